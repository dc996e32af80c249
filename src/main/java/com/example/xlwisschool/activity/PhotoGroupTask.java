/*
 * Loads the user's group albums: loginInfo goes to PhotoService.SendGetPhotoGroup off the UI
 * thread, and a successful result fills the photo grid. The loading dialog is dismissed whatever
 * the state.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.AlbumAdapter;
import com.example.xlwisschool.model.out.GetAblumResult;
import com.example.xlwisschool.service.PhotoService;
import com.example.xlwisschool.util.LoadingDialog;

//异步任务:群相册
	class PhotoGroupTask extends AsyncTask<String, Void, GetAblumResult> {

		final UserBaseMsgActivity activity;

		PhotoGroupTask(UserBaseMsgActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected GetAblumResult doInBackground(String... params) {
			return PhotoService.SendGetPhotoGroup(activity.loginInfo);
		}

		@Override
		protected void onPostExecute(GetAblumResult result) {
			super.onPostExecute(result);
			// Any other state leaves the grid and ablumList as they were and shows no message.
			if (result.state.equals("1")) {
				// The server list replaces ablumList outright, with a new adapter bound to it.
				activity.ablumList = result.data;
				activity.albumAdapter = new AlbumAdapter(activity, activity.ablumList);
				activity.photoGrid.setAdapter(activity.albumAdapter);
			}
			LoadingDialog.dismiss();
		}

	}
