/*
 * Sends the adapter's pending add-friend request on a background thread and reports back through
 * the adapter's handler. It posts message 1 when the result's state is "1", and message 2 for any
 * other state or a null result.
 */
package com.example.xlwisschool.adapter;

import com.example.xlwisschool.service.UserService;

class AddFriendThread extends Thread {
	final AddFriendClickListener listener;

	AddFriendThread(AddFriendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.adapter.addFriendResult = UserService
				.SendAddFriend(listener.adapter.addFriendRequest);
		if (listener.adapter.addFriendResult != null) {
			if (listener.adapter.addFriendResult.state.equals("1")) {
				listener.adapter.handler.sendEmptyMessage(1);
			} else {
				listener.adapter.handler.sendEmptyMessage(2);
			}
		} else {
			listener.adapter.handler.sendEmptyMessage(2);
		}
	}
}
