/*
 * Plays the voice clip of a chat row when its play view is tapped, using the item's local path.
 */
package com.example.xlwisschool.adapter;

import android.util.Log;
import android.view.View;

import com.example.xlwisschool.util.AudioPlayer;

class GroupChatVoiceClickListener
	implements android.view.View.OnClickListener
{
	final GroupChatAdapter adapter;
	private final int position;

	GroupChatVoiceClickListener(GroupChatAdapter chatAdapter, int position)
	{
		adapter = chatAdapter;
		this.position = position;
	}

	/**
	 * Looks up the item at click time by the bind-time position, so removing rows before the click
	 * shifts which clip plays.
	 */
	public void onClick(View view)
	{
		Log.e("----------------------------eee", adapter.items.get(position).path);
		// The instance returned by getInstance is not kept; play is then called statically with
		// the path alone.
		AudioPlayer.getInstance(adapter.context);
		AudioPlayer.play(adapter.items.get(position).path);
	}
}
