/*
 * Cancel button handler for the photo delete confirmation dialog: it only closes the dialog
 * through DialogUtil and deletes nothing.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class PhotoCancelClickListener implements android.view.View.OnClickListener {

	final PhotoLongClickListener owner;
	PhotoCancelClickListener(PhotoLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		DialogUtil.dismissDialog();
	}
}
