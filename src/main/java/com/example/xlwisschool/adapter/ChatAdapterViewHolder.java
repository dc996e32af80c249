package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundImageView;

/**
 * Row views of chat_item for ChatAdapter2, looked up once per inflated row.
 */
public class ChatAdapterViewHolder
{
	final ChatAdapter2 adapter;
	RoundImageView headImage;
	TextView messageText;
	ImageView voicePlay;
	ImageView icon;

	public ChatAdapterViewHolder(ChatAdapter2 chatadapter2, View view)
	{
		super();
		adapter = chatadapter2;
		// chat_img holds the sender's round head image, called headImage here.
		headImage = (RoundImageView)view.findViewById(R.id.chat_img);
		messageText = (TextView)view.findViewById(R.id.chat_msg);
		voicePlay = (ImageView)view.findViewById(R.id.chat_voice_play);
		icon = (ImageView)view.findViewById(R.id.chat_icon);
	}
}
