/*
 * Shows chat history as chart_record_item rows. A record with a non-empty mesay is the user's own
 * message, labelled with the stored nickname or user id; otherwise yousay is shown, labelled with
 * fname. type selects text ("0"), voice ("1") or an image URL ("2"), and the voice button gets a
 * ChatRecordClickListener that plays the same field. Rows recycle a ChatRecordViewHolder through
 * the view tag.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.ChatRecordBean;
import com.example.xlwisschool.util.ImageLoader;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.List;

public class ChatRecordAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	Context context;
	List<ChatRecordBean> records;
	
	ChatRecordViewHolder holder;
	private ChatRecordBean item;
	
	public ChatRecordAdapter(Context context,List<ChatRecordBean> records){
		this.context = context;
		this.records = records;
		imageLoader = new ImageLoader(context);
		
	}
	@Override
	public int getCount() {
		// A null list yields zero rows, so getItem and getView are not reached.
		return records != null ? records.size() :0;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.chart_record_item, null);
			holder = new ChatRecordViewHolder(this,convertView);
			convertView.setTag(holder);
		}else{
			holder =  (ChatRecordViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		
		item = records.get(position);
		if (item != null) {
			 // Example: mesay "hi" with type "0" and an empty stored nickname shows "<user id>说:"
			 // above the text "hi".
			 if(item.mesay!= null && !item.mesay.equals("")){
				// 判断是否有昵称，无昵称用用户ID
				 String name ;
				 String nicknameString = PrefsUtil.getInstance(context).getUsername();
				 if(nicknameString == null || nicknameString.equals("")){
					 name = PrefsUtil.getInstance(context).getUserId();
				 }else{
					 name = nicknameString;
				 }
				 holder.name.setText(name+"说:");
					Log.e("-------------ee", "type:"+item.type);
					Log.e("-------------ee", "mesay:"+item.mesay);
				 // type must be non-null; the three checks test exclusive values, so at most one
				 // runs, and any other type leaves the recycled views' visibility untouched.
				 if(item.type.equals("2")){
					 holder.contentImage.setVisibility(View.VISIBLE);
					 imageLoader.displayImage(item.mesay, holder.contentImage);
					 holder.voicePlay.setVisibility(View.GONE);
					  holder.content.setVisibility(View.GONE);
				 }
				  if(item.type.equals("0")){
					  holder.content.setText(item.mesay);
					  holder.voicePlay.setVisibility(View.GONE);
					  holder.contentImage.setVisibility(View.GONE);
					  holder.content.setVisibility(View.VISIBLE);
				  }
				  if(item.type.equals("1")){
					  holder.voicePlay.setVisibility(View.VISIBLE);
					  holder.contentImage.setVisibility(View.GONE);
					  holder.content.setVisibility(View.GONE);
				  }
			}else {
				// Here yousay carries the friend's text, image URL or audio path, just as mesay
				// does above.
				holder.name.setText(item.fname+"说:");
				if(item.type.equals("2")){
					 holder.contentImage.setVisibility(View.VISIBLE);
					 imageLoader.displayImage(item.yousay, holder.contentImage);
					 holder.voicePlay.setVisibility(View.GONE);
					  holder.content.setVisibility(View.GONE);
				 }
				  if(item.type.equals("0")){
					  holder.content.setText(item.yousay);
					  holder.voicePlay.setVisibility(View.GONE);
					  holder.contentImage.setVisibility(View.GONE);
					  holder.content.setVisibility(View.VISIBLE);
				  }
				  if(item.type.equals("1")){
					  holder.voicePlay.setVisibility(View.VISIBLE);
					  holder.contentImage.setVisibility(View.GONE);
					  holder.content.setVisibility(View.GONE);
				  }
			}
			// Any non-empty head_img is loaded by URL; otherwise the bundled icon is decoded again
			// on every bind.
			if(item.head_img != null && !item.head_img.equals("")){
				 imageLoader.displayImage(item.head_img, holder.headImage);
			}
			else{
				holder.headImage.setImageBitmap( BitmapFactory.decodeResource(context.getResources(), R.drawable.user_chat_icon)); 
			}
			 
			// The listener is set on every row, but the button is visible only for type "1".
			holder.voicePlay.setOnClickListener(new ChatRecordClickListener(this,position));
			holder.time.setText(item.gettime);
		}
		
		return convertView;
	}

}
