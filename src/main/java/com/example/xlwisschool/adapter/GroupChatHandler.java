/*
 * Moves the chat adapter's prepared bigBitmap into its bigImage view on this handler's looper
 * thread; only messages whose what is 1 do this, and any other message changes nothing.
 */
package com.example.xlwisschool.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the constructing thread's looper; message 1 puts the adapter's bigBitmap into bigImage.
 */
class GroupChatHandler extends Handler
{
	final GroupChatAdapter adapter;

	GroupChatHandler(GroupChatAdapter chatAdapter)
	{
		super();
		adapter = chatAdapter;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		if (message.what == 1)
			adapter.bigImage.setImageBitmap(adapter.bigBitmap);
	}
}
