/*
 * Fetches the album list off the UI thread with PhotoService.SendGetPhotoGroup(albumQuery), then
 * on the UI thread replaces albumList and binds a new AlbumAdapter to photoGridView when the state
 * is "1". The loading dialog is dismissed whatever the state.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.AlbumAdapter;
import com.example.xlwisschool.model.out.GetAblumResult;
import com.example.xlwisschool.service.PhotoService;
import com.example.xlwisschool.util.LoadingDialog;

class AlbumListTask extends AsyncTask<String, Void, GetAblumResult> {

	final SelfPageActivity activity;
	AlbumListTask(SelfPageActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Called from doInBackground, so it runs on the background thread; albumQuery must already be
	 * set when the task is executed.
	 */
	protected GetAblumResult requestAlbumList(String... args) {
		return PhotoService.SendGetPhotoGroup(activity.albumQuery);
	}

	protected void handleAlbumListResult(GetAblumResult result) {
		super.onPostExecute(result);
		// Any other state keeps the previous list and adapter on screen.
		if (result.state.equals("1")) {
			activity.albumList = result.data;
			// A new adapter is bound to the new list every time, even an empty one.
			activity.albumAdapter = new AlbumAdapter(activity,activity.albumList);
			activity.photoGridView.setAdapter(activity.albumAdapter);
		} 
		LoadingDialog.dismiss();
	}

	@Override
	protected GetAblumResult doInBackground(String... params) {
		return requestAlbumList(params);
	}

	@Override
	protected void onPostExecute(GetAblumResult result) {
		handleAlbumListResult(result);
	}
}
