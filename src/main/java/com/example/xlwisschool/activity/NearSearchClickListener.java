package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class NearSearchClickListener implements View.OnClickListener{

	final FriendNearActivity activity;
	
	NearSearchClickListener(FriendNearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		// The typed text is kept in searchText and then passed to searchByUsername. Empty text is
		// passed as well.
		activity.searchText = activity.searchEdit.getText().toString();
		activity.searchByUsername(activity.searchText);
	}
}
