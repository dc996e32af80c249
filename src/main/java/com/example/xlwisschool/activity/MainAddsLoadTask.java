/*
 * Loads the home-screen ads and feeds the banner gallery. On state "1" the static ad list is
 * replaced and shown through BannerAdapter. Otherwise the bundled banner images are decoded into
 * the activity's bitmap list and shown through BitmapGalleryAdapter.
 */
package com.example.xlwisschool.activity;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.example.xlwisschool.adapter.BannerAdapter;
import com.example.xlwisschool.adapter.BitmapGalleryAdapter;
import com.example.xlwisschool.model.out.AddResult;
import com.example.xlwisschool.service.UserService;

class MainAddsLoadTask extends AsyncTask<String, Integer, AddResult> {
  final MainActivity activity;

  MainAddsLoadTask(MainActivity activity) {
    this.activity = activity;
  }
  @Override
  protected AddResult doInBackground(String... params) {
    return UserService.SendAdds(activity.comBean);
  }

  @Override
  protected void onPostExecute(AddResult result) {
    super.onPostExecute(result);

    if(!result.state.equals("1")){
      // Cleared first so that repeated failures do not stack duplicate bitmaps. The old ads go,
      // so a tap on the bundled banner opens nothing.
      MainActivity.addItems=null;
      activity.bitmaps.clear();
      // Each bundled resource id is decoded on the UI thread into one bitmap.
      for(int bimapId:MainActivity.bannerImages){
        activity.bitmaps.add(BitmapFactory.decodeResource(activity.getResources(), bimapId));
      }
      activity.gallery.setAdapter(new BitmapGalleryAdapter(activity, activity.bitmaps,
          0));
      return;
    }else{
      // Stored statically so MainAdClickListener can look up the tapped ad.
      MainActivity.addItems=result.data;
      activity.gallery.setAdapter(new BannerAdapter(activity,MainActivity.addItems,0));
    }
  }

}
