/*
 * Caches four text views of one act_item row for MarketAdapter, found by id once from the row
 * view, along with the owning adapter; this holder sets no place label.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class MarketViewHolder {
	TextView titleView;
	TextView schoolView;
	private TextView stateView;
	TextView phoneView;
	TextView managerView;
	final MarketAdapter adapter;
	public MarketViewHolder(MarketAdapter adapter,View convertView){
		this.adapter = adapter;
		titleView=(TextView) convertView.findViewById(R.id.act_title);
		schoolView = (TextView) convertView.findViewById(R.id.act_school);
		stateView= (TextView) convertView.findViewById(R.id.act_state);
		phoneView = (TextView) convertView.findViewById(R.id.act_phone);
		managerView = (TextView) convertView.findViewById(R.id.act_maner);
	}

}
