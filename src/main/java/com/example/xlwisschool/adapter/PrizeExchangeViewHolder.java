/*
 * Finds the image, name, points and exchange views of one prize_item row. PrizeExchangeAdapter
 * keeps the holder as the row's tag and refills these views on each bind.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

/**
 * Caches the views of one prize_item row, so getView does not look them up again when the row is
 * reused.
 */
public class PrizeExchangeViewHolder {
	TextView name;
	TextView point;
	TextView changeButton;
	ImageView image;
	final PrizeExchangeAdapter adapter;
	
	public PrizeExchangeViewHolder(PrizeExchangeAdapter adapter,View view){
		this.adapter = adapter;
		image = (ImageView) view.findViewById(R.id.prize_img);
		name = (TextView)view.findViewById(R.id.prize_name_tv);
		point = (TextView)view.findViewById(R.id.prize_point_tv);
		// prize_change_bt is cast to TextView, so in the layout it must be a TextView or a
		// subclass such as Button.
		changeButton = (TextView)view.findViewById(R.id.prize_change_bt);
	}

}
