/*
 * Caches the thumbnail, name and points views of a prize_record_item row for PrizeRecordAdapter;
 * changeButton is private, so only this class can reach it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class PrizeRecordViewHolder {
	TextView name;
	TextView point;
	private TextView changeButton;
	ImageView image;
	final PrizeRecordAdapter adapter;
	
	public PrizeRecordViewHolder(PrizeRecordAdapter adapter, View view){
		this.adapter = adapter;
		image = (ImageView) view.findViewById(R.id.prize_img);
		name = (TextView)view.findViewById(R.id.prize_name_tv);
		point = (TextView)view.findViewById(R.id.prize_point_tv);
		changeButton = (TextView)view.findViewById(R.id.prize_change_bt);
	}

}
