/*
 * Shows each GroupBean's group_name in its own type_item row, in list order, recycling rows
 * through the GroupTypeViewHolder kept in each view's tag; item ids are plain positions.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GroupBean;

import java.util.ArrayList;

public class GroupTypeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GroupBean> groups;
	GroupTypeViewHolder holder;
	public GroupTypeAdapter(Context context,ArrayList<GroupBean> groups){
		this.context = context;
		this.groups = groups;
	}
	@Override
	public int getCount() {
		// groups must be non-null; it is read live, not copied.
		return groups.size();
	}

	@Override
	public Object getItem(int position) {		
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.type_item, null);
			holder = new GroupTypeViewHolder(this,convertView);
			convertView.setTag(holder);
		}else{
			holder = (GroupTypeViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		// A null entry skips setText, so a recycled row keeps its old name; group_name itself must
		// be non-null.
		if(groups.get(position) != null){
			holder.nameText.setText(groups.get(position).group_name.toString());
		}
		return convertView;
	}

}
