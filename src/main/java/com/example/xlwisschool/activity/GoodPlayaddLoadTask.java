package com.example.xlwisschool.activity;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.example.xlwisschool.adapter.BannerAdapter;
import com.example.xlwisschool.adapter.BitmapGalleryAdapter;
import com.example.xlwisschool.model.out.AddResult;
import com.example.xlwisschool.service.UserService;

/**
 * Loads the banner ads. When state is not "1" it falls back to bundled banner images.
 */
class GoodPlayaddLoadTask extends AsyncTask<String, Integer, AddResult> {
  final GoodPlayaddActivity activity;

  GoodPlayaddLoadTask(GoodPlayaddActivity activity) {
    this.activity = activity;
  }
  @Override
  protected AddResult doInBackground(String... args) {
    return UserService.SendTAdds(activity.comBean);
  }

  @Override
  protected void onPostExecute(AddResult result) {
    super.onPostExecute(result);

    if(!result.state.equals("1")){
      // Cleared first so that repeated failures do not stack duplicate bitmaps in the static list.
      // The old ads go, so a tap on the bundled banner opens nothing.
      GoodPlayaddActivity.addBeans=null;
      GoodPlayaddActivity.bitmaps.clear();
      for(int imageId:GoodPlayaddActivity.bannerImages){
        GoodPlayaddActivity.bitmaps.add(BitmapFactory.decodeResource(activity.getResources(), imageId));
      }
      activity.gallery.setAdapter(new BitmapGalleryAdapter(activity,GoodPlayaddActivity.bitmaps,2));
      return;
    }else{
      // Replaces the static ad list that the ad click listener reads by currentPoint.
      GoodPlayaddActivity.addBeans=result.data;
      activity.gallery.setAdapter(new BannerAdapter(activity,GoodPlayaddActivity.addBeans,2));
    }
  }

}
