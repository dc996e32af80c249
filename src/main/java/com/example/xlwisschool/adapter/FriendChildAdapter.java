/*
 * Binds GroupAndChildBean contacts to myfriend_child_item rows, showing name, school, unread count
 * and avatar, and wires each row's send area to ChatClickListener. Rows are recycled with a
 * FriendChildViewHolder kept in the view's tag. holder and selectedItem are shared fields
 * overwritten by each getView call. chatIntent and chatBundle are filled by ChatClickListener when
 * a row is tapped.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.util.ImageLoader;

import java.util.List;

//联系人动态列表adapter
public class FriendChildAdapter extends BaseAdapter {
	FriendChildViewHolder holder;
	private ImageLoader imageLoader;// 加载图片
	Context context;
	List<GroupAndChildBean> items;
	Intent chatIntent;
	Bundle chatBundle;
	GroupAndChildBean selectedItem;

	public FriendChildAdapter(Context context, List<GroupAndChildBean> items) {
		this.context = context;
		this.items = items;
		imageLoader = new ImageLoader(context);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.myfriend_child_item, null);
			holder = new FriendChildViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendChildViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		// A null entry leaves the row exactly as it was last bound. A non-null entry must have a
		// non-null moreinfo.
		selectedItem = items.get(position);
		if (selectedItem != null) {// 如果有备注名，显示备注名，否则显示同学姓名
			// A non-empty remark wins; otherwise moreinfo.name is shown.
			if (selectedItem.remark != null
					&& !selectedItem.remark.equals("")) {
				holder.nameView.setText(selectedItem.remark.toString());
			} else if (selectedItem.moreinfo.name != null) {
				holder.nameView.setText(selectedItem.moreinfo.name.toString());
			}
			// School is cleared rather than skipped, so a recycled row does not keep the previous
			// contact's school.
			if (selectedItem.moreinfo.shool != null) {
				holder.schoolView.setText(selectedItem.moreinfo.shool);
			} else {
				holder.schoolView.setText("");
			}
			// "0" hides the badge and any other value, such as "3", is shown. A null noread leaves
			// the badge as the recycled row had it.
			if (selectedItem.noread != null) {
				if (selectedItem.noread.equals("0")) {
					holder.unreadView.setVisibility(View.GONE);
				} else {
					holder.unreadView.setText(selectedItem.noread);
					holder.unreadView.setVisibility(View.VISIBLE);
				}
			}
			if (selectedItem.moreinfo.head_image != null
					&& !selectedItem.moreinfo.head_image.equals("")) {
				imageLoader.displayImage(selectedItem.moreinfo.head_image,
						holder.avatarView);
			} else {
				holder.avatarView.setImageResource(R.drawable.user_chat_icon);
			}
			// A new listener on each bind keeps the captured position equal to this row's current
			// position.
			holder.sendLayout
					.setOnClickListener(new ChatClickListener(this, position));
		}
		return convertView;
	}
}
