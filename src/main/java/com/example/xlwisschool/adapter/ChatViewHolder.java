package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundImageView;

/**
 * Holds the chat_item row views so a recycled row skips findViewById.
 */
public class ChatViewHolder
{
	final ChatAdapter adapter;
	RoundImageView chat_img;
	TextView chat_msg;
	ImageView chat_voice_play;
	ImageView chat_icon;

	public ChatViewHolder(ChatAdapter chatadapter, View view)
	{
		super();
		adapter = chatadapter;
		// chat_img is the round head image beside the message.
		chat_img = (RoundImageView)view.findViewById(R.id.chat_img);
		chat_msg = (TextView)view.findViewById(R.id.chat_msg);
		chat_voice_play = (ImageView)view.findViewById(R.id.chat_voice_play);
		chat_icon = (ImageView)view.findViewById(R.id.chat_icon);
	}
}
