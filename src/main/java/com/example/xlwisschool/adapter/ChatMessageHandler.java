/*
 * Bound to the looper of the thread that creates it; a message whose what is 1 puts the adapter's
 * cachedBitmap into bigImage.
 */
package com.example.xlwisschool.adapter;

import android.os.Handler;
import android.os.Message;

class ChatMessageHandler extends Handler
{
	final ChatAdapter adapter;

	ChatMessageHandler(ChatAdapter chatAdapter)
	{
		super();
		adapter = chatAdapter;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		if (message.what == 1)
			adapter.bigImage.setImageBitmap(adapter.cachedBitmap);
	}
}
