/*
 * Opens BitImageActivity for the chat image at a fixed row position, passing the image path as the
 * "title" extra. Taps act only while SuspendableDelayThread's static ready flag is set. Each
 * launch clears the flag and starts a 1000 ms delay thread, so taps that arrive while the flag is
 * clear are dropped.
 */
package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.view.View;

import com.example.xlwisschool.activity.BitImageActivity;
import com.example.xlwisschool.util.SuspendableDelayThread;

class GroupChatImageClickListener
	implements android.view.View.OnClickListener
{
	final GroupChatAdapter adapter;
	private final int position;

	GroupChatImageClickListener(GroupChatAdapter chatAdapter, int position)
	{
		adapter = chatAdapter;
		this.position = position;
	}

	/**
	 * Taps count only while the static ready flag is set; each launch calls clearReady and starts a
	 * 1000 ms delay thread.
	 */
	public void onClick(View view)
	{
		if (SuspendableDelayThread.ready)
		{
			// The remote netpath wins. A null or empty netpath sends the local path as the title
			// extra instead.
			if (adapter.items.get(position).netpath == null || adapter.items.get(position).netpath.equals(""))
			{
				// adapter.intent is one shared field that every tap overwrites, so after any tap
				// it holds the last intent sent.
				adapter.intent = new Intent(adapter.context, BitImageActivity.class);
				adapter.intent.putExtra("title", adapter.items.get(position).path);
				adapter.context.startActivity(adapter.intent);
			} else
			{
				adapter.intent = new Intent(adapter.context, BitImageActivity.class);
				adapter.intent.putExtra("title", adapter.items.get(position).netpath);
				adapter.context.startActivity(adapter.intent);
			}
			SuspendableDelayThread.clearReady();
			(new SuspendableDelayThread(1000)).start();
		}
	}
}
