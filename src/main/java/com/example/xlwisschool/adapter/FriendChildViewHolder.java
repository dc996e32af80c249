/*
 * Caches the views of an inflated myfriend_child_item row so FriendChildAdapter can rebind a
 * recycled row without searching again. It keeps the avatar, name, school, unread count and the
 * send area that takes ChatClickListener. Each id must exist with the cast type, so
 * friend_child_img must be a RoundImageView.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundImageView;

public class FriendChildViewHolder {

    final FriendChildAdapter adapter;
    RoundImageView avatarView;
    TextView nameView;
    TextView schoolView;
    RelativeLayout sendLayout;
    TextView unreadView;

    public FriendChildViewHolder(FriendChildAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.avatarView = (RoundImageView) convertView
                .findViewById(R.id.friend_child_img);
        this.nameView = (TextView) convertView
                .findViewById(R.id.friend_child_name);
        this.schoolView = (TextView) convertView
                .findViewById(R.id.friend_child_school);
        this.sendLayout = (RelativeLayout) convertView
                .findViewById(R.id.friend_child_send);
        unreadView = (TextView) convertView
                .findViewById(R.id.friend_msg_number);
    }
}
