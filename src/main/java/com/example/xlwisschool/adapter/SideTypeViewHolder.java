/*
 * Caches the side_name and side_id text views of a sidetype_item row; SideTypeAdapter copies
 * side_id's text colours onto side_name for every row after the first.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class SideTypeViewHolder {
	TextView name;
	TextView id;
	final SideTypeAdapter adapter;
	public SideTypeViewHolder(SideTypeAdapter adapter,View view){
		this.adapter = adapter;
		name = (TextView)view.findViewById(R.id.side_name);
		id = (TextView)view.findViewById(R.id.side_id);
	}

}
