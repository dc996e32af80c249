/*
 * Confirm handler in the photo delete dialog: it reads the photo at the long-pressed position from
 * photoList and passes that position and its id to deletePhoto, then closes the dialog.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class PhotoDeleteClickListener implements android.view.View.OnClickListener {

	final PhotoLongClickListener owner;
	private final int position;
	PhotoDeleteClickListener(PhotoLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.activity.deletePhoto(position, owner.activity.photoList.get(position).id);
		DialogUtil.dismissDialog();
	}
}
