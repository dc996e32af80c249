/*
 * Holds the avatar, name and school views found in a friend_request_item row. acceptView and
 * refuseView are left null here and are set by FriendRequestAdapter.getView right after
 * construction.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class FriendRequestViewHolder {
	public TextView acceptView;
	public TextView refuseView;
	final FriendRequestAdapter adapter;
	ImageView avatarView;
	public TextView nameView;
	public TextView schoolView;

	public FriendRequestViewHolder(FriendRequestAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.avatarView = (ImageView) convertView
				.findViewById(R.id.friend_request_img);
		this.nameView = (TextView) convertView
				.findViewById(R.id.friend_request_name);
		this.schoolView = (TextView) convertView
				.findViewById(R.id.friend_request_school);
	}
}
