/*
 * Builds an add-friend request for the clicked row and stores it on the adapter: the current
 * user's id from PrefsUtil, the row's userid as friend, and status "0". It then hands the request
 * to AddFriendThread.
 */
package com.example.xlwisschool.adapter;

import android.view.View;

import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.util.PrefsUtil;

class AddFriendClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	private final int position;

	AddFriendClickListener(FriendListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.friendUserId = adapter.friends.get(position).userid;
		adapter.addFriendRequest = new AddFriendBean();
		adapter.addFriendRequest.userid = PrefsUtil.getInstance(adapter.context)
				.getUserId();
		adapter.addFriendRequest.friend = adapter.friendUserId;
		adapter.addFriendRequest.status = "0";
		new AddFriendThread(this).start();
	}
}
