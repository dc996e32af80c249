/*
 * Adapter for chat message rows. getView recycles rows through GroupChatViewHolder, shows one of
 * three content widgets based on status, and attaches per-position voice and image click listeners
 * that receive this adapter. The constructor prepares, once per adapter, an enlarged-image view, a
 * dialog and a GroupChatHandler. Message and head images load through one ImageLoader shared by
 * all rows.
 */
package com.example.xlwisschool.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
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

/**
 * Chat rows: status picks text (0), voice (1) or image (2), and the head image falls back through
 * several sources.
 */
public class GroupChatAdapter  extends BaseAdapter
{
	Bitmap bigBitmap;
	ImageView bigImage;
	ChatInfo currentItem;
	GroupChatViewHolder holder;
	private View bigView;
	private Dialog dialog;
	private Handler handler;
	Intent intent;
	/**
	 * Holds the last bitmap decoded from a local file; each status "2" row with selfImag "1"
	 * replaces it.
	 */
	private Bitmap bitmap;
	private boolean loaded = false;
	Context context;
	List<ChatInfo> items;
	/**
	 * Created with the adapter's context and used for both message images and head images.
	 */
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	/**
	 * Inflating bigView and building the dialog here means both exist before any row is bound. The
	 * list is kept by reference, not copied.
	 */
	public GroupChatAdapter(Context context, List<ChatInfo> items)
	{
		this.context = context;
		this.items = items;
		imageLoader = new ImageLoader(context);
		inflater = LayoutInflater.from(context);
		// bigView is inflated once here and reused, not per row.
		bigView = inflater.inflate(R.layout.big_img, null);
		initDialog();
		// Created on the constructing thread, so its messages run on that thread.
		handler = new GroupChatHandler(this);
	}
	
	/**
	 * Replaces dialog with a new one on each call; back-key handling comes from DialogUtil's
	 * shared keyListener.
	 */
	public void initDialog()
	{
		// setCancelable lets back dismiss the dialog; setCanceledOnTouchOutside lets an outside
		// tap dismiss it.
		dialog = new Dialog(context, R.style.dialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setOnKeyListener(DialogUtil.keyListener);
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		// The tag holder is reused whenever the list hands back a recycled row.
		holder = null;
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.chat_item, null);
			holder = new GroupChatViewHolder(this, view);
			view.setTag(holder);
		} else
		{
			holder = (GroupChatViewHolder)view.getTag();
			view.setTag(holder);
		}
		// holder and currentItem are shared fields, overwritten by every getView call.
		currentItem = items.get(position);
		if (currentItem != null)
		{
			// status must be non-null. A value other than 0, 1 or 2 leaves the visibility a
			// recycled row already had.
			if (currentItem.status.equals("0"))
			{
				holder.messageText.setVisibility(View.VISIBLE);
				holder.voicePlay.setVisibility(View.GONE);
				holder.icon.setVisibility(View.GONE);
				// A null content keeps the previous text of a recycled row.
				if (currentItem.content != null)
					holder.messageText.setText(currentItem.content.toString());
			} else
			if (currentItem.status.equals("1"))
			{
				holder.messageText.setVisibility(View.GONE);
				holder.voicePlay.setVisibility(View.VISIBLE);
				holder.icon.setVisibility(View.GONE);
				// A new listener per bind captures this row's position.
				holder.voicePlay.setOnClickListener(new GroupChatVoiceClickListener(this, position));
			} else
			if (currentItem.status.equals("2"))
			{
				holder.messageText.setVisibility(View.GONE);
				holder.voicePlay.setVisibility(View.GONE);
				holder.icon.setVisibility(View.VISIBLE);
				// selfImag must be non-null: 1 decodes the file at path, 0 loads it through
				// imageLoader, and other values keep the recycled image.
				if (currentItem.selfImag.equals("1"))
				{
					// Decoded again on every bind of this row, because the bitmap field keeps only
					// the latest decode.
					bitmap = BitmapUtil.decodeFileLimited(currentItem.path);
					holder.icon.setImageBitmap(bitmap);
				} else
				if (currentItem.selfImag.equals("0"))
					imageLoader.displayImage(currentItem.path, holder.icon);
				Log.e("-----------------------eee", "getpath:" + currentItem.path);
				// Re-created per bind with this position, like the voice listener above.
				holder.icon.setOnClickListener(new GroupChatImageClickListener(this, position));
			}
			Log.e("----------------------eee", "imageurl:" + currentItem.head_image);
			// Empty head_image with request 0 tries MainActivity.headBitmap, then
			// FriendActivity.userHeadBitmap, then the bundled icon. Request 1 uses only the icon,
			// and request must be non-null.
			if (currentItem.head_image == null || currentItem.head_image.equals(""))
			{
				// For example, an empty head_image with request "0", a null
				// MainActivity.headBitmap and a set FriendActivity.userHeadBitmap shows the friend
				// bitmap. A request other than "0" or "1" keeps the recycled head image.
				if (currentItem.request.equals("0"))
				{
					if (MainActivity.headBitmap != null)
						holder.headImage.setImageBitmap(MainActivity.headBitmap);
					else
					if (FriendActivity.userHeadBitmap != null)
						holder.headImage.setImageBitmap(FriendActivity.userHeadBitmap);
					else
						holder.headImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.user_chat_icon));
				} else
				if (currentItem.request.equals("1"))
					holder.headImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.user_chat_icon));
			} else
			{
				// A non-empty head_image goes to imageLoader whatever request says.
				imageLoader.displayImage(currentItem.head_image, holder.headImage);
			}
		}
		return view;
	}

}
