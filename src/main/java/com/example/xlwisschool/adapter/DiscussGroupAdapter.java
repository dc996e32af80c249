/*
 * Lists discussion groups by name with their member count against a fixed 20, shown as "(n/20)".
 * Rows are reused through the tagged holder, and a null group list gives zero rows.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.DiscussGroup;

import java.util.List;

public class DiscussGroupAdapter extends BaseAdapter
{
	DiscussGroupViewHolder holder;
	private DiscussGroup currentGroup;
	private Context context;
	private List<DiscussGroup> groups;
	private StringBuilder sb;

	public DiscussGroupAdapter(Context context, List<DiscussGroup> groupList)
	{
		this.context = context;
		groups = groupList;
		sb = new StringBuilder();
	}

	public int getCount()
	{
		return groups != null ? groups.size() : 0;
	}
	
	public Object getItem(int position)
	{
		return groups.get(position);
	}
	

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		holder = null;
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.discuss_item, null);
			holder = new DiscussGroupViewHolder(this, view);
			view.setTag(holder);
		} else
		{
			holder = (DiscussGroupViewHolder)view.getTag();
			view.setTag(holder);
		}
		currentGroup = groups.get(position);
		// A null group leaves the reused row's previous name and count on screen.
		if (currentGroup != null)
		{
			Log.e("------------------eee", "size:" + currentGroup.member_info.size());
			sb.append(currentGroup.group_name);
			holder.nameText.setText(currentGroup.group_name);
			// A group with 7 entries in member_info shows "(7/20)"; the 20 is fixed text, not read
			// from the group.
			holder.numberText.setText("(" + currentGroup.member_info.size() + "/20)");
		}
		return view;
	}
	
}
