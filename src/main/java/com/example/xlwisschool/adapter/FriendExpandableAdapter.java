/*
 * Shows friends grouped under headers in an expandable list. groups.get(g) is header g and
 * children.get(g) holds its friends, so both lists must match by index. Rows are inflated once,
 * cached in FriendGroupHolder or FriendChildHolder through the view tag, and refilled on reuse
 * with name, school, unread badge and avatar. Each child's send button gets a
 * FriendChatClickListener that clears the friend's unread count, calls notifyDataSetChanged and
 * starts the chat screen, using this adapter's context, children, intent and bundle fields.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.util.ImageLoader;

import java.util.ArrayList;

public class FriendExpandableAdapter extends BaseExpandableListAdapter{

	Context context;
	ArrayList<GroupBean> groups;
	ArrayList<ArrayList<GroupAndChildBean>> children;
	FriendGroupHolder groupHolder;
	FriendChildHolder childHolder;
	private GroupBean group;
	private GroupAndChildBean child;
	private ImageLoader imageLoader;
	/**
	 * FriendChatClickListener writes intent and bundle on each click; no adapter method reads
	 * them.
	 */
	Intent intent;
	Bundle bundle;
	
	public FriendExpandableAdapter(Context context,ArrayList<GroupBean> groups,ArrayList<ArrayList<GroupAndChildBean>> children){
		this.context = context;
		this.groups = groups;
		this.children = children;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is the child's index inside its group, so the same id repeats across groups.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		childHolder=null;
		if(convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.myfriend_child_item, null);
			childHolder = new FriendChildHolder(FriendExpandableAdapter.this,convertView);
			convertView.setTag(childHolder);
		}
		else {
			childHolder=(FriendChildHolder)convertView.getTag();
			convertView.setTag(childHolder);
		}
		
		child = children.get(groupPosition).get(childPosition);
		if(child!=null){
			
			// A non-empty remark wins over moreinfo.name; when both are missing, the name keeps
			// the reused row's text.
			if(child.remark!=null&&!child.remark.equals(""))
				childHolder.name.setText(child.remark.toString());
			else if(child.moreinfo.name!=null)
				childHolder.name.setText(child.moreinfo.name.toString());
			// A null school leaves the view's current text in place.
			if(child.moreinfo.shool!=null)
				childHolder.school.setText(child.moreinfo.shool);
			// noread "0" hides the badge; any other string, for example "3", is shown as it is and
			// made visible; a null noread leaves the badge as the reused row had it.
			if(child.noread!=null){
				if(child.noread.equals("0"))
					childHolder.msgCount.setVisibility(View.GONE);
				else
				{
					childHolder.msgCount.setText(child.noread);
					childHolder.msgCount.setVisibility(View.VISIBLE);
				}
			}
			// A null or empty head_image shows the bundled user_chat_icon drawable in place of a
			// loaded image.
			if(child.moreinfo.head_image!=null&&!child.moreinfo.head_image.equals(""))
				imageLoader.displayImage(child.moreinfo.head_image, childHolder.avatar);
			else
				childHolder.avatar.setImageResource(R.drawable.user_chat_icon);
			
			// The listener gets both positions and the parent ViewGroup, and resolves the friend
			// from children when clicked.
			childHolder.sendButton.setOnClickListener(new FriendChatClickListener(this, groupPosition, childPosition, parent));
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		groupHolder=null;
		if(convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.myfriend_group_item, null);
			groupHolder = new FriendGroupHolder(FriendExpandableAdapter.this,convertView);
			convertView.setTag(groupHolder);
		}
		else {
			groupHolder=(FriendGroupHolder)convertView.getTag();
			convertView.setTag(groupHolder);
		}
		// A null group leaves the header text from the reused row.
		group = groups.get(groupPosition);
		if(group!=null){
			
			groupHolder.groupName.setText(group.group_name);
			
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
