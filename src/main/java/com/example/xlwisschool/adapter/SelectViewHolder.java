/*
 * Holds the single text view of one select row, found by id once, and the SelectAdapter that owns
 * it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class SelectViewHolder {
	TextView nameView;
	final SelectAdapter adapter;
	public SelectViewHolder(SelectAdapter adapter,View convertView){
		this.adapter = adapter;
		nameView = (TextView) convertView.findViewById(R.id.select_name);
	}

}
