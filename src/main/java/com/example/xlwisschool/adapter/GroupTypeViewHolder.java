/*
 * Holds the type_name_tv text view of one type_item row, looked up once when the row is inflated.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class GroupTypeViewHolder {
	final GroupTypeAdapter adapter;
	TextView nameText;
	
	public GroupTypeViewHolder(GroupTypeAdapter adapter,View view){
		this.adapter = adapter;
		nameText = (TextView)view.findViewById(R.id.type_name_tv);
	}

}
