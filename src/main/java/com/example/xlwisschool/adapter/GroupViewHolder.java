/*
 * Holds the group-name text view of one row, found once by id, with the GroupAdapter that created
 * it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class GroupViewHolder {
	TextView nameView;
	final GroupAdapter adapter;
	public GroupViewHolder(GroupAdapter adapter, View convertView){
		this.adapter = adapter;
		nameView = (TextView) convertView.findViewById(R.id.group_name_tv);
	}

}
