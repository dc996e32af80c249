/*
 * Caches the avatar, name, school and send-button views of a discuss_child_item row, found once
 * when DiscussExpandableAdapter inflates it, so later binds of a reused row skip the lookups.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundImageView;

public class DiscussChildHolder {

	DiscussExpandableAdapter adapter;
	RoundImageView avatar;
	TextView name;
	TextView school;
	private TextView tagId;//用来判断是哪个适配器的列表项
	RelativeLayout sendButton;
	public DiscussChildHolder(DiscussExpandableAdapter discussExpandableAdapter,
			View convertView) {
		adapter=discussExpandableAdapter;
		avatar=(RoundImageView)convertView.findViewById(R.id.friend_child_img);
		name=(TextView)convertView.findViewById(R.id.friend_child_name);
		school=(TextView)convertView.findViewById(R.id.friend_child_school);
		tagId=(TextView)convertView.findViewById(R.id.tag_id);
		// Written once at inflation, so every row built through this holder carries the marker
		// value "1".
		tagId.setText("1");
		sendButton =(RelativeLayout)convertView.findViewById(R.id.friend_child_send);
	}

}
