/*
 * Created by a DiscussLongClickListener. A tap only closes the dialog held by DialogUtil and
 * touches nothing else.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class DismissClickListener implements View.OnClickListener{

	final DiscussLongClickListener parent;
	
	DismissClickListener(DiscussLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}
}
