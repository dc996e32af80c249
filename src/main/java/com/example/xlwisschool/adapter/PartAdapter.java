/*
 * Lists PartInfo entries in act_item rows with job name, address and phone, and binds each row's
 * manager view to a PartClickListener for its position. The intent and bundle fields are filled
 * only by that listener on click, which then starts the next screen from this adapter's context.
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
import com.example.xlwisschool.bean.PartInfo;

import java.util.List;

public class PartAdapter extends BaseAdapter{
	Context context;
	List<PartInfo> parts;
	Intent intent;
	Bundle bundle;
	PartViewHolder holder;
	private PartInfo part;
	public PartAdapter(Context context,List<PartInfo> parts){
		this.context = context;
		this.parts = parts;

	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return parts.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return parts.get(position);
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
		// Only a row with no view to reuse is inflated; a recycled one brings its PartViewHolder
		// back through the tag.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.act_item, null);
			holder = new PartViewHolder(this,convertView);
			convertView.setTag(holder);
		}else {
			holder=(PartViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		part = parts.get(position);
		if(part != null){
			holder.titleView.setText(part.job_name);
			holder.schoolView.setText(part.job_address);
			holder.phoneView.setText(part.job_phone);
			// Set anew on each bind so a recycled row's click opens the part now at its position.
			holder.managerView.setOnClickListener(new PartClickListener(this, position));
		}
		return convertView;
	}

}
