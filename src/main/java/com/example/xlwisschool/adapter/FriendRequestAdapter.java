/*
 * Lists incoming friend requests with avatar, name, school and accept/refuse views, and sends the
 * user's reply. A tap goes through FriendRequestClickListener to respondToRequest, which stores
 * the reply in loginInfo and starts AcceptRequestTask. On success the task writes the row's tag
 * and refreshes this adapter. Rows are drawn from this adapter's own requests list, while the
 * listener and the task index FriendActivity.requestList, both by the same row position.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.FriendRequestBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.util.ImageLoader;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.List;

public class FriendRequestAdapter extends BaseAdapter {
	FriendRequestViewHolder holder;
	private ImageLoader imageLoader;// 加载图片
	Context context;
	private List<FriendRequestBean> requests;
	FriendRequestBean selectedRequest;
	LoginInfo loginInfo;

	public FriendRequestAdapter(Context context, List<FriendRequestBean> requests) {
		this.context = context;
		this.requests = requests;
	}

	/**
	 * 加入应答
	 * 
	 * @param requestNo
	 * @param status
	 * @param position
	 */
	void respondToRequest(String requestNo, String status, int position) {
		// loginInfo is one shared field that AcceptRequestTask reads in its background step.
		// requestNo is the requester's userid and becomes the friend field; status is "1" to
		// accept or "2" to refuse.
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefsUtil.getInstance(context).getUserId();
		loginInfo.friend = requestNo;
		loginInfo.status = status;
		new AcceptRequestTask(this, status, position)
				.execute("");
	}

	@Override
	public int getCount() {
		return requests.size();
	}

	@Override
	public Object getItem(int position) {
		return requests.get(position);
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
					R.layout.friend_request_item, null);
			holder = new FriendRequestViewHolder(this, convertView);
			// The accept and refuse views are found here rather than in the holder, and they reach
			// recycled rows through the tag.
			holder.acceptView = (TextView) convertView
					.findViewById(R.id.request_accept);
			holder.refuseView = (TextView) convertView
					.findViewById(R.id.request_refuse);
			convertView.setTag(holder);
		} else {
			holder = (FriendRequestViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		// Listeners are replaced on each bind so they carry this row's current position.
		holder.acceptView.setOnClickListener(new FriendRequestClickListener(
				this, position));
		holder.refuseView.setOnClickListener(new FriendRequestClickListener(
				this, position));
		imageLoader = new ImageLoader(context);
		selectedRequest = requests.get(position);
		if (selectedRequest != null) {
			if (selectedRequest.moreinfo.head_image != null
					&& !selectedRequest.moreinfo.head_image.equals("")) {
				imageLoader.displayImage(selectedRequest.moreinfo.head_image,
						holder.avatarView);// 加载图片
			} else {
				// Fallback avatar when head_image is empty, in which case sex must be non-null.
				if (selectedRequest.moreinfo.sex.equals("男")) {
					holder.avatarView.setImageResource(R.drawable.boy);// 如果头像为空且性别为男，默认图片为男生头像
				} else if (selectedRequest.moreinfo.sex.equals("女")) {
					holder.avatarView.setImageResource(R.drawable.girl);// 如果头像为空且性别为女，默认图片为女生头像
				} else {
					holder.avatarView
							.setImageResource(R.drawable.user_chat_icon);
				}
			}
			// An open request shows 接受 and 拒绝; a refused one shows 已拒绝 in place of 接受.
			holder.refuseView.setVisibility(View.VISIBLE);
			holder.acceptView.setText(selectedRequest.request_status.equals("2")
					|| selectedRequest.tag.equals("2") ? "已拒绝" : "接受");
			// The refuse view was reset to visible first because a recycled row may still hide it
			// from another request. Cases: request_status "2" shows 已拒绝 with refuse hidden; tag
			// "1" keeps 接受 but hides refuse; status "1" with tag "0" shows both.
			if (selectedRequest.request_status.equals("2")) {
				holder.refuseView.setVisibility(View.GONE);
			}
			// A tag of "1" or "2" is written by AcceptRequestTask after a successful reply and
			// hides the refuse button; "0" leaves it shown.
			if (!selectedRequest.tag.equals("0")) {
				if (selectedRequest.tag.equals("1")) {
					holder.refuseView.setVisibility(View.GONE);
				} else if (selectedRequest.tag.equals("2")) {
					holder.refuseView.setVisibility(View.GONE);
				}
			}
			holder.nameView.setText(selectedRequest.moreinfo.name);
			holder.schoolView.setText(selectedRequest.moreinfo.shool);
		}
		return convertView;
	}
}
