/*
 * Caches the name, content, time, avatar, image and voice views of one chart_record_item row,
 * looked up once when ChatRecordAdapter inflates it. friend_child_img is cast to RoundImageView,
 * so the layout must declare that class there.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundImageView;

public class ChatRecordViewHolder {
	RoundImageView headImage;
	TextView name;
	TextView content;
	TextView time;
	ImageView contentImage;
	ImageView voicePlay;

	final ChatRecordAdapter adapter;

	public ChatRecordViewHolder(ChatRecordAdapter adapter, View view) {
		this.adapter = adapter;
		name = (TextView) view.findViewById(R.id.chat_record_name);
		content = (TextView) view.findViewById(R.id.chat_record_content);
		time = (TextView) view.findViewById(R.id.chat_record_time);
		headImage = (RoundImageView) view.findViewById(R.id.friend_child_img);
		contentImage =(ImageView) view.findViewById(R.id.content_img);
		voicePlay = (ImageView) view.findViewById(R.id.chat_voice_play);
	}

}
