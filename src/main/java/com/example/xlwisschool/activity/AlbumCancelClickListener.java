/*
 * Cancel button handler for the album delete confirmation dialog: it only closes the dialog
 * through DialogUtil and deletes nothing.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class AlbumCancelClickListener implements android.view.View.OnClickListener {

	final AlbumLongClickListener owner;
	AlbumCancelClickListener(AlbumLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		DialogUtil.dismissDialog();
	}
}
