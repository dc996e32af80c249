package com.example.xlwisschool.activity;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.example.xlwisschool.adapter.BannerAdapter;
import com.example.xlwisschool.adapter.BitmapGalleryAdapter;
import com.example.xlwisschool.model.out.AddResult;
import com.example.xlwisschool.service.UserService;

/**
 * Loads banner ads off the UI thread, then sets the gallery adapter on the UI thread.
 */
class LoadAddsTask extends AsyncTask<String, Integer, AddResult> {

        final MainAddActivity activity;

        LoadAddsTask(MainAddActivity activity) {
            this.activity = activity;
        }

        @Override
        protected AddResult doInBackground(String... params) {
            return UserService.SendSAdds(activity.comBean);
        }

        @Override
        protected void onPostExecute(AddResult result) {
            super.onPostExecute(result);
            // Any state other than "1" falls back to the bundled bannerImages resources; bitmaps
            // is cleared first so repeated loads don't stack images. The old ads go, so a tap on
            // the bundled banner opens nothing.
            if (!result.state.equals("1")) {
                activity.addList = null;
                activity.bitmaps.clear();
                for (int imageId : MainAddActivity.bannerImages) {
                    activity.bitmaps.add(BitmapFactory.decodeResource(
                            activity.getResources(), imageId));
                }
                activity.gallery.setAdapter(new BitmapGalleryAdapter(activity,
                        activity.bitmaps, 1));
            } else {
                // addList is replaced wholesale; AdItemClickListener reads it by pointIndex.
                activity.addList = result.data;
                activity.gallery.setAdapter(new BannerAdapter(activity,
                        activity.addList, 1));
            }
        }
    }
