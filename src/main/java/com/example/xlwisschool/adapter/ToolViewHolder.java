/*
 * Caches the tool_name text and tool_icon image of one row, looked up once when the row view is
 * inflated, together with a reference to its ToolAdapter.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class ToolViewHolder {
	TextView nameText;
	ImageView icon;
	final ToolAdapter adapter;
	public ToolViewHolder(ToolAdapter adapter, View view) {
		this.adapter = adapter;
		nameText = (TextView) view.findViewById(R.id.tool_name);
		icon = (ImageView) view.findViewById(R.id.tool_icon);
	}

}
