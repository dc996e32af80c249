/*
 * Lists MarketInfo entries in act_item rows, using goods_name as the title, campus in the school
 * view and tel in the phone view. Each row's manager view gets a MarketClickListener for its
 * position, which later fills the intent and bundle fields and starts the next screen.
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
import com.example.xlwisschool.bean.MarketInfo;

import java.util.List;

public class MarketAdapter extends BaseAdapter{
	Context context;
	List<MarketInfo> markets;
	Intent intent;
	Bundle bundle;
	MarketViewHolder holder;
	private MarketInfo market;
	public MarketAdapter(Context context,List<MarketInfo> markets){
		this.context = context;
		this.markets = markets;

	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return markets.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return markets.get(position);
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
		// The holder is reused from the tag of a recycled row, so each row is inflated and
		// searched by id only once.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.act_item, null);
			holder = new MarketViewHolder(this,convertView);
			convertView.setTag(holder);
		}else {
			holder=(MarketViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		market = markets.get(position);
		if(market != null){
			holder.titleView.setText(market.goods_name);
			holder.schoolView.setText(market.campus);
			holder.phoneView.setText(market.tel);
			// Replaced on every bind so the click follows the row's current position rather than a
			// former one.
			holder.managerView.setOnClickListener(new MarketClickListener(this, position));
		}
		return convertView;
	}

}
