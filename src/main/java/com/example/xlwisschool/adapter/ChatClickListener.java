/*
 * Row click listener that opens ChatActivity with the clicked contact serialized under the key
 * "friend".
 */
package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.xlwisschool.activity.ChatActivity;

class ChatClickListener implements View.OnClickListener {// 每个item的onclick事件
	final FriendChildAdapter adapter;
	private final int position;

	ChatClickListener(FriendChildAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// noread is cleared before serializing, so the chat receives "0" and the next getView
		// hides this row's unread badge.
		adapter.items.get(position).noread = "0";
		adapter.chatIntent = new Intent(adapter.context, ChatActivity.class);
		adapter.chatBundle = new Bundle();
		adapter.chatBundle.putSerializable("friend",
				adapter.items.get(position));
		adapter.chatIntent.putExtras(adapter.chatBundle);
		adapter.context.startActivity(adapter.chatIntent);
	}

}
