/*
 * Plays the voice clip of one chat row when tapped, using the row position captured at
 * construction to read that chat's path at click time.
 */
package com.example.xlwisschool.adapter;

import android.util.Log;
import android.view.View;

import com.example.xlwisschool.util.AudioPlayer;

class ChatVoiceClickListener
	implements android.view.View.OnClickListener
{
	final ChatAdapter adapter;
	private final int position;

	ChatVoiceClickListener(ChatAdapter chatAdapter, int position)
	{
		adapter = chatAdapter;
		this.position = position;
	}

	public void onClick(View view)
	{
		Log.e("----------------------------eee", adapter.chats.get(position).path);
		// Its return value is not used; only the call before play matters here.
		AudioPlayer.getInstance(adapter.context);
		AudioPlayer.play(adapter.chats.get(position).path);
	}
}
