/*
 * Shows exchanged prizes as prize_record_item rows with each PrizeBean's goods_name, needs_point
 * and thumbnail, recycling a PrizeRecordViewHolder through the view tag. Thumbnails load by URL
 * through ImageLoader, with the bundled icon as fallback.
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

import java.util.List;

public class PrizeRecordAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	private Context context;
	private List<PrizeBean> records;

	PrizeRecordViewHolder holder;
	private PrizeBean item;

	public PrizeRecordAdapter(Context context, List<PrizeBean> records) {
		this.context = context;
		this.records = records;
		// One ImageLoader per adapter serves every row's thumbnail.
		imageLoader = new ImageLoader(context);

	}

	@Override
	public int getCount() {
		// A null list gives zero rows rather than a crash.
		return records != null ? records.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are plain positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.prize_record_item, null);
			holder = new PrizeRecordViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (PrizeRecordViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}

		item = records.get(position);
		// A null entry sets nothing, so a recycled row keeps the previous prize's name, points and
		// image.
		if (item != null) {
			holder.name.setText(item.goods_name);
			holder.point.setText(item.needs_point);
			
			// A null or empty thumbnail URL gets the bundled icon as background instead. Each
			// branch clears what the other sets, as the row may be recycled.
			if(item.thumb !=null && !item.thumb.equals("")){
				  holder.image.setBackgroundResource(0);
				  imageLoader.displayImage(item.thumb, holder.image);
			}else{
				holder.image.setImageDrawable(null);
				holder.image.setBackgroundResource(R.drawable.user_chat_icon); 
			}
		}

		return convertView;
	}

}
