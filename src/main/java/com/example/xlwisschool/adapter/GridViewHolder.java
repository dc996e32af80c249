/*
 * Caches a grid cell's title and icon views so GridItemAdapter can rebind a cell without repeated
 * lookups. Unlike GridItemViewHolder, it registers no delete icon.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class GridViewHolder {
	final GridItemAdapter adapter;
	TextView titleView;
	ImageView iconView;

	public GridViewHolder(GridItemAdapter adapter, View convertView) {
		this.adapter = adapter;
		titleView = (TextView) convertView.findViewById(R.id.gride_title);
		iconView = (ImageView) convertView.findViewById(R.id.gride_icon);
	}
}
