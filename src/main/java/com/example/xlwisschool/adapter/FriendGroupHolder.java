/*
 * Holds the group_item_name TextView of a myfriend_group_item row so
 * FriendExpandableAdapter.getGroupView can set the header text on reuse without another lookup.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class FriendGroupHolder {

	FriendExpandableAdapter adapter;
	TextView groupName;
	public FriendGroupHolder(FriendExpandableAdapter friendExpandableAdapter,
			View convertView) {
		adapter=friendExpandableAdapter;
		groupName = (TextView)convertView.findViewById(R.id.group_item_name);
	}

}
