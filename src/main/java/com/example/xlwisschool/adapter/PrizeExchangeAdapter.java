/*
 * Binds PrizeBean items to prize_item rows, showing the name, the points needed and a thumbnail,
 * and gives each row's exchange button a PrizeExchangeClickListener. exchangePrize fills
 * pendingPrize with the stored user id and the prize id, then runs ExchangeTask, which reads that
 * field. A second exchange started before the first task reads it therefore replaces the request.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.util.ImageLoader;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.List;

/**
 * List adapter for prize rows. Each row's button starts an exchange for the prize shown in that
 * row.
 */
public class PrizeExchangeAdapter extends BaseAdapter{
	private ImageLoader imageLoader;
	Context context;
	List<PrizeBean> prizes;
	
	/**
	 * holder and item are fields reused across getView calls, so after binding they hold only the
	 * last bound row's values.
	 */
	PrizeExchangeViewHolder holder;
	private PrizeBean item;
	
	public PrizeExchangeAdapter(Context context,List<PrizeBean> prizes){
		this.context =  context;
		this.prizes = prizes;
		imageLoader = new ImageLoader(context);
		
	}
	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return prizes != null ? prizes.size() :0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this expects a non-null list and a position below getCount.
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		holder = null;
		// A row is inflated only when no recycled view is given. A reused row already carries its
		// holder in the tag, so findViewById is not repeated.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.prize_item, null);
			holder = new PrizeExchangeViewHolder(this,convertView);
			convertView.setTag(holder);
		}else{
			holder =  (PrizeExchangeViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		
		item = prizes.get(position);
		if(item != null){
			holder.name.setText(item.goods_name);
			holder.point.setText(item.needs_point);
			// A null or empty thumbnail URL falls back to the bundled icon, which is set as the
			// background. Each branch clears what the other sets, as the row may be recycled.
			if(item.thumb !=null && !item.thumb.equals("")){
				  holder.image.setBackgroundResource(0);
				  imageLoader.displayImage(item.thumb, holder.image);
			}else{
				holder.image.setImageDrawable(null);
				holder.image.setBackgroundResource(R.drawable.user_chat_icon); 
			}
			// A new listener is attached on every bind and replaces the one a recycled row
			// carried, so the button always acts on the row's current position.
			holder.changeButton.setOnClickListener(new PrizeExchangeClickListener(this,position));
		}
		
		return convertView;
	}
	
	PrizeBean pendingPrize;

	/**
	 * Builds the request from the stored user id and the given prize id. ExchangeTask reads
	 * pendingPrize later, off the main thread.
	 */
	public void exchangePrize(String prizeId) {
		pendingPrize = new PrizeBean();
		// The user id is read from PrefsUtil when the exchange starts, not taken from the prize
		// row.
		pendingPrize.userid = PrefsUtil.getInstance(context).getUserId();
		pendingPrize.id = prizeId;
		new ExchangeTask(this).execute("");
		
	}

}
