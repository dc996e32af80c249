/*
 * Caches the views found once in a myfriendnear_item row so FriendListAdapter can rebind a
 * recycled row. It holds the avatar, name, school, user code, and the LinearLayout that acts as
 * the add button and gets an AddFriendClickListener. Each id must exist in that layout with the
 * cast type, or construction fails.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class FriendViewHolder {
    final FriendListAdapter adapter;
    ImageView avatarView;
    TextView nameView;
    TextView schoolView;
    LinearLayout addButton;
    TextView userCodeView;
    private TextView addStateView;

    public FriendViewHolder(FriendListAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.avatarView = (ImageView) convertView
                .findViewById(R.id.friend_img);
        this.nameView = (TextView) convertView
                .findViewById(R.id.friend_name_tv);
        this.schoolView = (TextView) convertView
                .findViewById(R.id.friend_school_tv);
        this.addButton = (LinearLayout) convertView
                .findViewById(R.id.friend_add);
        userCodeView = (TextView) convertView.findViewById(R.id.user_code);
        addStateView = (TextView) convertView
                .findViewById(R.id.friend_add_state);
    }
}
