/*
 * Fills tool_item grid cells from ToolsBean items, setting each cell's name text and using its
 * icon resource as the background. Recycled cells are reused through the holder stored in their
 * tag.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.ToolsBean;

import java.util.ArrayList;

//工具箱grid的adapter
public class ToolAdapter extends BaseAdapter {
	/**
	 * holder is a field shared by all getView calls, so after each call it refers only to the most
	 * recently bound cell.
	 */
	ToolViewHolder holder;
	private ArrayList<ToolsBean> items;
	private Context context;

	public ToolAdapter(Context context, ArrayList<ToolsBean> data) {
		this.context = context;
		this.items = data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tool_item, null);
			holder = new ToolViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ToolViewHolder) convertView.getTag();
		}
		holder.nameText.setText(items.get(position).name);
		// The icon is set on every bind, which overwrites whatever a recycled cell showed before.
		holder.icon.setBackgroundResource(items.get(position).icon);
		return convertView;
	}

}
