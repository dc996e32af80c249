/*
 * Binds FriendBean users to myfriendnear_item rows with name, school, avatar and user id, plus an
 * add button per row. A tap runs AddFriendClickListener, which fills addFriendRequest.
 * AddFriendThread then stores addFriendResult and posts to handler, and FriendListHandler shows
 * the outcome. These request fields are shared by all rows, so a later tap overwrites the pending
 * request and result.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.FriendBean;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.util.ImageLoader;

import java.util.List;

//联系人列表adapter
public class FriendListAdapter extends BaseAdapter {
	FriendViewHolder holder;
	private ImageLoader imageLoader;
	AddFriendBean addFriendRequest;
	InvokeResult addFriendResult;
	Context context;
	FriendBean selectedFriend;
	String friendUserId;
	List<FriendBean> friends;

	public FriendListAdapter(Context context, List<FriendBean> friendBeans) {
		this.context = context;
		friends = friendBeans;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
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
					R.layout.myfriendnear_item, null);
			holder = new FriendViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		selectedFriend = friends.get(position);
		if (selectedFriend != null) {
			// name must be non-null here, while school is passed as is.
			holder.nameView.setText(selectedFriend.name.toString());
			holder.schoolView.setText(selectedFriend.shool);
			if (selectedFriend.head_image != null
					&& !selectedFriend.head_image.equals("")) {
				imageLoader.displayImage(selectedFriend.head_image,
						holder.avatarView);
			} else {
				holder.avatarView.setImageResource(R.drawable.user_chat_icon);
			}
			// The same userid is what AddFriendClickListener sends as the friend id.
			holder.userCodeView.setText(selectedFriend.userid);
			holder.addButton.setOnClickListener(new AddFriendClickListener(
					this, position));
		}
		return convertView;
	}

	/**
	 * Handler() binds to the Looper of the thread that builds the adapter. Constructing the
	 * adapter on the UI thread therefore lets AddFriendThread's messages update the UI.
	 */
	Handler handler = new FriendListHandler(this);
}
