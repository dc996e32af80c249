/*
 * Loads one page of album photos for UserBaseMsgActivity. On state "1" the returned data is passed
 * to addPhotos on the activity, whose photoList the grid adapter wraps. The adapter is created on
 * the first success after photoAdapter has been nulled and only notified after that. Any other
 * state leaves the list and the grid unchanged.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.PhotoAdapter;
import com.example.xlwisschool.model.out.GetAblumResult;
import com.example.xlwisschool.service.PhotoService;
import com.example.xlwisschool.util.LoadingDialog;

//异步任务:列表相册
	class UserPhotoListTask extends AsyncTask<String, Void, GetAblumResult> {

		final UserBaseMsgActivity activity;

		UserPhotoListTask(UserBaseMsgActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected GetAblumResult doInBackground(String... params) {
			// Reads activity.photoPara off the UI thread, so the caller must fill it before
			// execute().
			return PhotoService.SendPhotoList(activity.photoPara);
		}

		@Override
		protected void onPostExecute(GetAblumResult albumResult) {
			super.onPostExecute(albumResult);
			if (albumResult.state.equals("1")) {
				activity.addPhotos(albumResult.data);
				// The adapter is built once over activity.photoList; later results only refresh
				// it.
				if (activity.photoAdapter == null) {
					activity.photoAdapter = new PhotoAdapter(activity, activity.photoList);
					activity.cameraGrid.setAdapter(activity.photoAdapter);
				} else {
					activity.photoAdapter.notifyDataSetChanged();
				}
			}
			// Runs on success and failure alike, so the dialog never stays up.
			LoadingDialog.dismiss();
		}

	}
