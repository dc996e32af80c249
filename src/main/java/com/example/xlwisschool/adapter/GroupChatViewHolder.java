/*
 * Looks up the head image, message text, voice play icon and chat icon of one chat_item row once.
 * The adapter can then refill them on every bind without calling findViewById again.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundImageView;

/**
 * Row views of chat_item for GroupChatAdapter, looked up once per inflated row.
 */
public class GroupChatViewHolder
{
	final GroupChatAdapter adapter;
	RoundImageView headImage;
	TextView messageText;
	ImageView voicePlay;
	ImageView icon;

	public GroupChatViewHolder(GroupChatAdapter chatAdapter, View view)
	{
		super();
		adapter = chatAdapter;
		// chat_img holds the sender's round head image, called headImage here.
		headImage = (RoundImageView)view.findViewById(R.id.chat_img);
		messageText = (TextView)view.findViewById(R.id.chat_msg);
		voicePlay = (ImageView)view.findViewById(R.id.chat_voice_play);
		icon = (ImageView)view.findViewById(R.id.chat_icon);
	}
}
