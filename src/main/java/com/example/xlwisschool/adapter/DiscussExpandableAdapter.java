/*
 * Backs an expandable list of groups and their members, used to pick members for a discussion
 * group. groups supplies the headers and children.get(g) the rows under header g, so both lists
 * must match by index. Rows are inflated once, cached in DiscussGroupHolder or DiscussChildHolder
 * through the view tag, and refilled on reuse. Each child's send button gets a DiscussJoinListener
 * that reads this adapter's children, handler, mode and context to post the chosen member. One
 * ImageLoader, made in the constructor, loads avatars for all rows.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.util.ImageLoader;

import java.util.ArrayList;

public class DiscussExpandableAdapter extends BaseExpandableListAdapter{
	
	Context context;
	ArrayList<GroupBean> groups;
	/**
	 * children.get(g) holds the rows for groups.get(g); an outer list shorter than groups makes
	 * getChildrenCount throw IndexOutOfBoundsException for that group.
	 */
	ArrayList<ArrayList<GroupAndChildBean>> children;
	DiscussGroupHolder groupHolder;
	DiscussChildHolder childHolder;
	private GroupBean group;
	private GroupAndChildBean child;
	private ImageLoader imageLoader;
	/**
	 * handler and mode are package-visible because DiscussJoinListener reads them; mode "1" or "0"
	 * picks which member list it checks against the cap.
	 */
	Handler handler;
	String mode;
	
	public DiscussExpandableAdapter(Context context,ArrayList<GroupBean> groups,ArrayList<ArrayList<GroupAndChildBean>> children,Handler handler,String mode){
		this.context = context;
		this.groups = groups;
		this.children = children;
		this.handler = handler;
		imageLoader = new ImageLoader(context);
		this.mode = mode;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	/**
	 * The id is the child's index inside its group, so the same id repeats across groups.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		childHolder=null;
		if(convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.discuss_child_item, null);
			childHolder = new DiscussChildHolder(DiscussExpandableAdapter.this,convertView);
			convertView.setTag(childHolder);
		}
		else {
			childHolder=(DiscussChildHolder)convertView.getTag();
			convertView.setTag(childHolder);
		}
		
		
		child = children.get(groupPosition).get(childPosition);
		if(child!=null){
			// A non-empty remark wins over moreinfo.name; when both are missing, the name view
			// keeps whatever text the reused row had.
			if(child.remark!=null&&!child.remark.equals(""))
				childHolder.name.setText(child.remark.toString());
			else if(child.moreinfo.name!=null)
				childHolder.name.setText(child.moreinfo.name.toString());
			
			// Cleared to "" when absent, so a reused row never shows another member's school.
			if(child.moreinfo.shool!=null)
				childHolder.school.setText(child.moreinfo.shool);
			else
				childHolder.school.setText("");
			// A null or empty head_image falls back to the bundled user_chat_icon drawable and
			// starts no image load.
			if(child.moreinfo.head_image!=null&&!child.moreinfo.head_image.equals("")){
				imageLoader.displayImage(child.moreinfo.head_image, childHolder.avatar);
			}else{
				childHolder.avatar.setImageResource(R.drawable.user_chat_icon);
			}
			// The listener holds both positions and looks up the member in children at click time.
			childHolder.sendButton.setOnClickListener(new DiscussJoinListener(this, groupPosition, childPosition));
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
			convertView=LayoutInflater.from(context).inflate(R.layout.discuss_group_item, null);
			groupHolder = new DiscussGroupHolder(DiscussExpandableAdapter.this,convertView);
			convertView.setTag(groupHolder);
		}
		else {
			groupHolder=(DiscussGroupHolder)convertView.getTag();
			convertView.setTag(groupHolder);
		}
		// A null group leaves the header text as the reused row had it.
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
