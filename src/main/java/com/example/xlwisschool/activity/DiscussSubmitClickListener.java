/*
 * Confirms group creation. The dialog is closed, each selected member's dis_id is copied into
 * friendIds in list order, and the ids are passed with the typed group name to createDiscuss.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class DiscussSubmitClickListener implements View.OnClickListener{

	final DiscussAddActivity activity;
	
	DiscussSubmitClickListener(DiscussAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		// The array is sized to the member count, so an empty selection gives a zero-length array.
		activity.friendIds = new String[DiscussAddActivity.discussMembers.size()];
		for(int i=0;i < DiscussAddActivity.discussMembers.size();i++){
			activity.friendIds[i] = DiscussAddActivity.discussMembers.get(i).dis_id;
		}
		activity.createDiscuss(activity.groupNameEdit.getText().toString(),activity.friendIds);
	}
}
