/*
 * Runs the photo page request on a background thread and applies the result on the UI thread. On
 * state "1", after addPhotos, it creates a PhotoAdapter and binds it to cameraGrid if none exists,
 * or else notifies the existing one. A null photoAdapter is therefore how AlbumItemClickListener
 * forces a fresh adapter when another album opens.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.PhotoAdapter;
import com.example.xlwisschool.model.out.GetAblumResult;
import com.example.xlwisschool.service.PhotoService;
import com.example.xlwisschool.util.LoadingDialog;

/**
 * Loads photos for addPhotoPara and passes them to addPhotos; the grid adapter is built over
 * photoList.
 */
class PhotoListTask extends AsyncTask<String, Void, GetAblumResult> {
    final SelfPageActivity activity;

    PhotoListTask(SelfPageActivity activity) {
        super();
        this.activity = activity;
    }

    protected GetAblumResult requestPhotoList(String... args) {
        return PhotoService.SendPhotoList(activity.addPhotoPara);
    }

    protected void handlePhotoListResult(GetAblumResult result) {
        super.onPostExecute(result);
        // Only state "1" touches the list; otherwise the grid stays as it was, but the loading
        // dialog still closes.
        if (result.state.equals("1")) {
            activity.addPhotos(result.data);
            if (activity.photoAdapter == null) {
                activity.photoAdapter = new PhotoAdapter(activity, activity.photoList);
                activity.cameraGrid.setAdapter(activity.photoAdapter);
            } else {
                activity.photoAdapter.notifyDataSetChanged();
            }
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected GetAblumResult doInBackground(String... params) {
        return requestPhotoList(params);
    }

    @Override
    protected void onPostExecute(GetAblumResult result) {
        handlePhotoListResult(result);
    }
}
