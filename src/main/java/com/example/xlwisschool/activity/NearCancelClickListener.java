/*
 * Cancel handler on the nearby-friends screen. A tap only closes the dialog held by DialogUtil.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class NearCancelClickListener implements View.OnClickListener{

	final FriendNearActivity activity;
	
	NearCancelClickListener(FriendNearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}
}
