/*
 * Lists TravelInfo entries as act_item rows with title, school and phone, recycling
 * TravelViewHolder through the view tag. Each row's manager text gets a TravelClickListener that
 * opens TravelManagerActivity for that entry, writing this adapter's intent and bundle fields as
 * it does.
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
import com.example.xlwisschool.bean.TravelInfo;

import java.util.List;

public class TravelAdapter extends BaseAdapter {
	Context context;
	List<TravelInfo> travels;
	TravelViewHolder holder;
	Intent intent;
	Bundle bundle;
	
	private TravelInfo item;
	/**
	 * The list is kept by reference; intent and bundle stay null until the first manager click.
	 */
	public TravelAdapter(Context context, List<TravelInfo> travels) {
		this.context = context;
		this.travels = travels;

	}

	@Override
	public int getCount() {

		return travels.size();
	}

	@Override
	public Object getItem(int position) {

		return travels.get(position);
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
					R.layout.act_item, null);
			holder = new TravelViewHolder(this,convertView);
			convertView.setTag(holder);
		} else {
			holder = (TravelViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}

	
		item = travels.get(position);
		// A null entry leaves the recycled row's text and listener in place.
		if (item != null) {		
			holder.title.setText(item.travel_title);
			holder.school.setText(item.travel_school);
			holder.phone.setText(item.travel_phone);			
			// A fresh listener on each bind captures the current position.
			holder.manager.setOnClickListener(new TravelClickListener(this,position));
		}

		return convertView;
	}

	
}
