/*
 * Starts image picking from a chooser dialog: item 0 opens the app's own picker, and any other
 * item opens the system gallery.
 */
package com.example.xlwisschool.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.example.xlwisschool.photo.SelectPohtoActivity;

//选择照片监听器
	class PickPhotoListener implements DialogInterface.OnClickListener {

		final UserSayActivity activity;

		PickPhotoListener(UserSayActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == 0) {//从自定义相册中选图
				Intent intent = new Intent(activity.getApplicationContext(),SelectPohtoActivity.class);
				// Request codes 101 and 100 let the activity's result callback tell the two
				// sources apart.
				activity.startActivityForResult(intent,101);
			} else {//从系统相册中选图
				Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(albumIntent, 100);
			}
		}
		
	}
