package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

/**
 * Only closes the current DialogUtil dialog.
 */
class DismissClickListener implements View.OnClickListener{

	final DiscussLongClickListener activity;
	
	DismissClickListener(DiscussLongClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}
}
