/*
 * Caches the avatar, name, school, send-button and unread-count views of a myfriend_child_item
 * row, found once at inflation, so FriendExpandableAdapter.getChildView can refill a reused row
 * directly.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundImageView;

public class FriendChildHolder {

	FriendExpandableAdapter adapter;
	RoundImageView avatar;
	TextView name;
	TextView school;
	RelativeLayout sendButton;
	TextView msgCount;
	public FriendChildHolder(FriendExpandableAdapter friendExpandableAdapter,
			View convertView) {
		adapter=friendExpandableAdapter;
		avatar=(RoundImageView)convertView.findViewById(R.id.friend_child_img);
		name=(TextView)convertView.findViewById(R.id.friend_child_name);
		school=(TextView)convertView.findViewById(R.id.friend_child_school);
		sendButton =(RelativeLayout)convertView.findViewById(R.id.friend_child_send);
		msgCount=(TextView)convertView.findViewById(R.id.friend_msg_number);
	}

}
