/*
 * Lists PrizeInfo records as rows showing the prize name and its inputtime, reusing rows through a
 * PrizeViewHolder kept in each view's tag. The row at position 0 gets the main_orange color as its
 * background.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.PrizeInfo;

import java.util.List;

public class PrizeAdapter extends BaseAdapter{
	
	private Context context;
	private List<PrizeInfo> prizes;
	PrizeViewHolder holder;
	private PrizeInfo prize;
	public PrizeAdapter(Context context,List<PrizeInfo> prizes){
		this.context = context;
		this.prizes = prizes;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// A null list yields zero rows.
		return prizes != null ? prizes.size() : 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return prizes.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.myself_point_item, null);
			holder = new PrizeViewHolder(this,convertView);
			convertView.setTag(holder);
		}else {
			holder=(PrizeViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		prize = prizes.get(position);
		if(prize != null){
			holder.operationView.setText(prize.prize_name);
			holder.timeView.setText(prize.inputtime);
		}
		// The background is set on both branches because rows are recycled: a view that was row 0
		// keeps the color unless reset, and resource 0 clears the background.
		if(position == 0){
			convertView.setBackgroundResource(R.color.main_orange);
		}else{
			convertView.setBackgroundResource(0);
		}
		return convertView;
	}

}
