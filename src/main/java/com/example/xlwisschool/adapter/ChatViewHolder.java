/*
 * Holds the head image, message text, voice play icon and extra icon of one chat row, each looked
 * up once from the inflated row.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundImageView;

public class ChatViewHolder
{
	final ChatAdapter adapter;
	RoundImageView headImage;
	TextView messageText;
	ImageView voicePlay;
	ImageView icon;

	public ChatViewHolder(ChatAdapter chatAdapter, View view)
	{
		super();
		adapter = chatAdapter;
		// chat_img is the round head image beside the message, called headImage here.
		headImage = (RoundImageView)view.findViewById(R.id.chat_img);
		// findViewById gives null when the row layout lacks that id, so a field can be null for
		// such a layout.
		messageText = (TextView)view.findViewById(R.id.chat_msg);
		voicePlay = (ImageView)view.findViewById(R.id.chat_voice_play);
		icon = (ImageView)view.findViewById(R.id.chat_icon);
	}
}
