/*
 * Deletes a photo on the server off the UI thread using the activity's photoToDelete. On state "1"
 * the UI thread removes the entry at the given position from photoList and refreshes photoAdapter
 * if one is bound; any other state only shows the server message. The loading dialog closes either
 * way.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.PhotoService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class DeletePhotoTask extends AsyncTask<String, Void, InvokeResult> {

	final SelfPageActivity activity;
	/**
	 * Index in photoList to drop once the server confirms; the local list changes only on state
	 * "1".
	 */
	private int position;
	public DeletePhotoTask(SelfPageActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	protected InvokeResult requestDeletePhoto(String... args) {
		 return PhotoService.SendDeletePhoto(activity.photoToDelete);
	}

	protected void handleDeletePhotoResult(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast(result.msg,activity);
			activity.photoList.remove(position);
			if(activity.photoAdapter != null)
				activity.photoAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(result.msg,activity);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestDeletePhoto(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleDeletePhotoResult(result);
	}
}
