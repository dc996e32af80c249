/*
 * Uploads a photo for SelfPageActivity with PhotoService.SendLoadPhoto(uploadParams) off the UI
 * thread. On state "1" the UI thread wraps the returned thumb and id in a new AblumBean, appends
 * it to photoList and refreshes the PhotoAdapter or creates one on cameraGrid. Any other state
 * shows msg, and the loading dialog closes in both cases.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.PhotoAdapter;
import com.example.xlwisschool.bean.AblumBean;
import com.example.xlwisschool.model.out.PhotoItemResult;
import com.example.xlwisschool.service.PhotoService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class UploadPhotoTask extends AsyncTask<String, Void, PhotoItemResult> {

	final SelfPageActivity activity;
	UploadPhotoTask(SelfPageActivity selfPageActivity) {
		super();
		activity = selfPageActivity;
	}

	protected PhotoItemResult requestUploadPhoto(String... args) {
		return PhotoService.SendLoadPhoto(activity.uploadParams);
	}

	protected void handleUploadPhotoResult(PhotoItemResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast("上传照片成功", activity);
			// tempAlbum is an activity field replaced on each successful upload; the bean added to
			// photoList is that same object.
			activity.tempAlbum = new AblumBean();
			activity.tempAlbum.thumb = result.data.thumb;
			activity.tempAlbum.id = result.data.id;
			activity.photoList.add(activity.tempAlbum);
			// A null adapter means no photo grid is bound yet, e.g. just after
			// AlbumItemClickListener cleared it, so one is built over photoList.
			if (activity.photoAdapter != null)
				activity.photoAdapter.notifyDataSetChanged();
			else {
				activity.photoAdapter = new PhotoAdapter(activity,activity.photoList);
				activity.cameraGrid.setAdapter(activity.photoAdapter);
			}
		} else {
			ToastUtil.showToast(result.msg, activity);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected PhotoItemResult doInBackground(String... params) {
		return requestUploadPhoto(params);
	}

	@Override
	protected void onPostExecute(PhotoItemResult result) {
		handleUploadPhotoResult(result);
	}
}
