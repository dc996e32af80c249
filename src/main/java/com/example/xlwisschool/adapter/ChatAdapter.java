/*
 * Feeds a chat list view: each ChatInfo becomes a chat_item row showing text, a voice button or an
 * image, chosen by its status, plus an avatar. The constructor prepares an ImageLoader, a big_img
 * view, a dialog and a ChatMessageHandler bound to this adapter before any row is drawn. getView
 * recycles rows through the ChatViewHolder stored in each view's tag, and gives voice and image
 * clicks listeners built from this adapter and the row position. The holder and item fields are
 * rewritten on every getView call, so they describe only the row bound last.
 */
package com.example.xlwisschool.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.FriendActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.bean.ChatInfo;
import com.example.xlwisschool.util.BitmapUtil;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.ImageLoader;

import java.util.List;

@SuppressLint("HandlerLeak")
public class ChatAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	Context context;
	List<ChatInfo> chats;
	ChatViewHolder holder;
	private Handler handler;
	Intent intent;
	Bitmap cachedBitmap;
	private Dialog dialog;
	private View bigView;
	private Bitmap bigBitmap;
	private boolean dialogShown = false;
	ImageView bigImage;

	ChatInfo item;

	/**
	 * The list is kept by reference, so the caller's later edits appear once notifyDataSetChanged
	 * redraws the list.
	 */
	public ChatAdapter(Context context, List<ChatInfo> chats) {
		this.context = context;
		this.chats = chats;
		imageLoader = new ImageLoader(context);
		// 获取LayoutInflater的实例
		inflater = LayoutInflater.from(context);
		// 加载大图布局
		bigView = inflater.inflate(R.layout.big_img, null);
		// 初始化对话框
		initDialog();
		// 初始化句柄
		handler = new ChatMessageHandler(this);

	}

	/**
	 * A touch outside or the back key cancels the dialog, and key events are also offered to
	 * DialogUtil.keyListener.
	 */
	public void initDialog() {
		dialog = new Dialog(context, R.style.dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setOnKeyListener(DialogUtil.keyListener);

	}

	@Override
	public int getCount() {
		return chats.size();
	}

	@Override
	public Object getItem(int position) {
		return chats.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		// A fresh row is inflated with no parent and tagged with a new holder; a recycled row
		// already carries its holder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.chat_item, null);
			holder = new ChatViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		item = chats.get(position);
		// 这里我们把每一项分成三个种类的布局：文本，语音，图片
		if (item != null) {
			// status must be non-null; a value other than "0", "1" or "2" changes no content view,
			// so a recycled row keeps what it last showed.
			if (item.status.equals("0")) {
				holder.messageText.setVisibility(View.VISIBLE);
				holder.voicePlay.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				// With null content the text view keeps the recycled row's old text.
				if (item.content != null) {
					holder.messageText.setText(item.content.toString());
				}
			} else if (item.status.equals("1")) {
				holder.messageText.setVisibility(View.GONE);
				holder.voicePlay.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.GONE);
				// A new listener on each bind ties the click to this row's current position.
				holder.voicePlay.setOnClickListener(new ChatVoiceClickListener(
						this, position));

			} else if (item.status.equals("2")) {
				holder.messageText.setVisibility(View.GONE);
				holder.voicePlay.setVisibility(View.GONE);
				holder.icon.setVisibility(View.VISIBLE);

				// selfImag "1" decodes a local file through BitmapUtil. "0" loads path through
				// ImageLoader. bigBitmap keeps only the last file decoded. selfImag must be
				// non-null.
				if (item.selfImag.equals("1")) {
					bigBitmap = BitmapUtil.decodeFileLimited(item.path);
					holder.icon.setImageBitmap(bigBitmap);
				} else if (item.selfImag.equals("0")) {
					imageLoader.displayImage(item.path, holder.icon);
				}

				holder.icon.setOnClickListener(new ChatImageClickListener(this,
						position));
			}

			// 对于头像，这里我们需要根据消息类型来区分
			if (item.head_img != null && !item.head_img.equals("")) {
				imageLoader.displayImage(item.head_img, holder.headImage);
			} else {
				// With no head_img, request "0" tries MainActivity.headBitmap, then
				// FriendActivity.userHeadBitmap, then the bundled icon, while "1" always uses the
				// bundled icon; request must be non-null here, and other values leave the recycled
				// avatar in place.
				if (item.request.equals("0")) {
					if (MainActivity.headBitmap != null) {
						holder.headImage.setImageBitmap(MainActivity.headBitmap);
					} else if (FriendActivity.userHeadBitmap != null) {
						holder.headImage.setImageBitmap(FriendActivity.userHeadBitmap);
					} else {
						holder.headImage.setImageBitmap( BitmapFactory.decodeResource(context.getResources(), R.drawable.user_chat_icon)); 
					}
				} else if (item.request.equals("1")) {
					holder.headImage.setImageBitmap( BitmapFactory.decodeResource(context.getResources(), R.drawable.user_chat_icon)); 
				}
			}
		}
		return convertView;
	}
}
