package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.view.View;

import com.example.xlwisschool.activity.BitImageActivity;
import com.example.xlwisschool.util.SuspendableDelayThread;

class ChatImageClickListener
	implements android.view.View.OnClickListener
{
	final ChatAdapter adapter;
	private final int position;

	ChatImageClickListener(ChatAdapter chatAdapter, int position)
	{
		adapter = chatAdapter;
		this.position = position;
	}

	public void onClick(View view)
	{
		// Taps are gated by the static ready flag; after a launch, clearReady is called and a 1000 ms
		// delay thread started, so taps while ready is false are ignored.
		if (SuspendableDelayThread.ready)
		{
			// A null or empty netpath falls back to the local path as the title extra.
			if (adapter.chats.get(position).netpath == null || adapter.chats.get(position).netpath.equals(""))
			{
				adapter.intent = new Intent(adapter.context, BitImageActivity.class);
				adapter.intent.putExtra("title", adapter.chats.get(position).path);
				adapter.context.startActivity(adapter.intent);
			} else
			{
				adapter.intent = new Intent(adapter.context, BitImageActivity.class);
				adapter.intent.putExtra("title", adapter.chats.get(position).netpath);
				adapter.context.startActivity(adapter.intent);
			}
			SuspendableDelayThread.clearReady();
			(new SuspendableDelayThread(1000)).start();
		}
	}
}
