/*
 * Handles taps on a request row's accept and refuse views and sends each one through
 * FriendRequestAdapter.respondToRequest. The requester's userid is taken from
 * FriendActivity.requestList at the same position.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.FriendActivity;
import com.example.xlwisschool.util.SuspendableDelayThread;

class FriendRequestClickListener implements View.OnClickListener {
	final FriendRequestAdapter adapter;
	public int position;

	public FriendRequestClickListener(FriendRequestAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Accept is sent only while SuspendableDelayThread.ready is true; clearReady() and the delay
		// thread started with 2000 gate repeated taps.
		if (view.getId() == R.id.request_accept
				&& SuspendableDelayThread.ready) {
			adapter.respondToRequest(
					FriendActivity.requestList.get(position).userid, "1",
					position);
			SuspendableDelayThread.clearReady();
			new SuspendableDelayThread(2000).start();
		}

		// Refuse updates the row at once, before the server answers, and is not held back by the
		// ready flag. The accept view is found through the refuse view's direct parent.
		if (view.getId() == R.id.request_refuse) {
			view.setVisibility(View.GONE);
			((TextView) ((View) view.getParent()).findViewById(R.id.request_accept)).setText("已拒绝");
			adapter.respondToRequest(
					FriendActivity.requestList.get(position).userid, "2",
					position);
		}
	}

}
