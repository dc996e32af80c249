/*
 * Deletes an album on the server off the UI thread using the activity's albumToDelete. On state
 * "1" the UI thread removes the entry at the given position from albumList and refreshes
 * albumAdapter if one is bound; any other state only shows the server message. The loading dialog
 * closes either way.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.PhotoService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class DeleteAlbumTask extends AsyncTask<String, Void, InvokeResult> {

	final SelfPageActivity activity;
	/**
	 * Index in albumList to drop once the server confirms; the local list changes only on state
	 * "1".
	 */
	private int position;
	public DeleteAlbumTask(SelfPageActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	protected InvokeResult requestDeleteAlbum(String... args) {
		 return PhotoService.SendDeleteAblum(activity.albumToDelete);
	}

	protected void handleDeleteAlbumResult(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast(result.msg,activity);
			activity.albumList.remove(position);
			if(activity.albumAdapter != null)
				activity.albumAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(result.msg,activity);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestDeleteAlbum(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleDeleteAlbumResult(result);
	}
}
