/*
 * Confirm handler for the dialog that holds the activity's groupNameInput field: a non-empty name
 * closes the dialog and is passed to createAlbum, while an empty one shows a toast instead.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.ToastUtil;

class AlbumCreateClickListener implements android.view.View.OnClickListener {

	final SelfPageActivity activity;
	AlbumCreateClickListener(SelfPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String name = activity.groupNameInput.getText().toString();
		if (name != null && !name.equals("")) {
			DialogUtil.dismissDialog();
			activity.createAlbum(name);
		} else {
			// The dialog stays open in this branch so the user can type a name and press again.
			ToastUtil.showToast("\u8BF7\u5148\u8F93\u5165\u76F8\u518C\u540D\u79F0", activity);
		}
	}
}
