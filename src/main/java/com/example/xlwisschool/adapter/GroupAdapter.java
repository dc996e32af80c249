/*
 * Shows a list of GroupBean entries as rows of group names. getView reuses an offered row and its
 * GroupViewHolder from the view tag, inflating a new row only when none is given, then writes
 * group_name into it.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GroupBean;

import java.util.List;

public class GroupAdapter extends BaseAdapter{
	private Context context;
	private List<GroupBean> groups;
	GroupViewHolder holder;
	private GroupBean group;
	public GroupAdapter(Context context,List<GroupBean> groups){
		this.context = context;
		this.groups = groups;

	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// A null list counts as empty, so the widget asks for no rows; getItem and getView still
		// index the list directly.
		return groups != null ? groups.size() : 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.group_item, null);
			holder = new GroupViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		group = groups.get(position);
		// A null entry leaves the row's text as it was.
		if(group != null){
			holder.nameView.setText(group.group_name);
		}
		
		return convertView;
	}

}
