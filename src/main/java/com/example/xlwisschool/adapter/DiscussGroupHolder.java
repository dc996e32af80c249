/*
 * Holds the group-name TextView of a discuss_group_item row, found once when the row is inflated
 * and reused by DiscussExpandableAdapter.getGroupView on later binds.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class DiscussGroupHolder {

	DiscussExpandableAdapter adapter;
	TextView groupName;
	
	public DiscussGroupHolder(DiscussExpandableAdapter discussExpandableAdapter,View convertView) {
		adapter=discussExpandableAdapter;
		groupName = (TextView)convertView.findViewById(R.id.group_item_name);
	}

}
