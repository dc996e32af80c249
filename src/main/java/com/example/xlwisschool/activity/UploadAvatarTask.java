/*
 * Uploads a new head image for SelfActivity with UserService.SendLoadImg(uploadParams) off the UI
 * thread. On state "1" the UI thread shows avatarBitmap in headImage, stores it in MainActivity's
 * static headBitmap and saves it through PrefsUtil. On failure it shows a toast with the server
 * message and changes nothing, and the loading dialog closes either way.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

class UploadAvatarTask extends AsyncTask<String, Void, InvokeResult> {

	final SelfActivity activity;
	UploadAvatarTask(SelfActivity selfActivity) {
		super();
		activity = selfActivity;
	}

	protected InvokeResult requestUpload(String... args) {
		return UserService.SendLoadImg(activity.uploadParams);
	}

	protected void handleUploadResult(InvokeResult result) {
		super.onPostExecute(result);
		if (result.state.equals("1")) {
			ToastUtil.showToast("上传头像成功", activity);
			// The image shown is the local avatarBitmap, not anything returned by the server, so
			// it must be set before the task runs.
			activity.headImage.setImageBitmap(activity.avatarBitmap);
			MainActivity.headBitmap = activity.avatarBitmap;
			PrefsUtil.getInstance(activity).setHeadImage(activity.avatarBitmap);
		} else {
			ToastUtil.showToast("上传失败:" + result.msg, activity);
		}
		LoadingDialog.dismiss();
	}

	@Override
	protected InvokeResult doInBackground(String... params) {
		return requestUpload(params);
	}

	@Override
	protected void onPostExecute(InvokeResult result) {
		handleUploadResult(result);
	}
}
