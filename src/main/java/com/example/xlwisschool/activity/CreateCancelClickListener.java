/*
 * Cancel button handler that only closes the current DialogUtil dialog; the activity it holds is
 * not used by onClick.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class CreateCancelClickListener implements android.view.View.OnClickListener {

	final SelfPageActivity activity;
	CreateCancelClickListener(SelfPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		DialogUtil.dismissDialog();
	}
}
