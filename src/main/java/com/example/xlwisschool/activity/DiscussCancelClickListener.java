/*
 * When a cancel button on the group-add screen is tapped, only the dialog held by DialogUtil is
 * closed. Nothing else changes.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class DiscussCancelClickListener implements View.OnClickListener{

	final DiscussAddActivity activity;
	
	DiscussCancelClickListener(DiscussAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}
}
