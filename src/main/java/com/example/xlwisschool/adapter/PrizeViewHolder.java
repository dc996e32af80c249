/*
 * Keeps the operation and time text views of one prize row, found by id once, with the
 * PrizeAdapter that built it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class PrizeViewHolder{
	TextView operationView;
	TextView timeView;
	final PrizeAdapter adapter;
	public PrizeViewHolder(PrizeAdapter adapter,View convertView){
		this.adapter = adapter;
		operationView = (TextView) convertView.findViewById(R.id.point_opration);
		timeView = (TextView) convertView.findViewById(R.id.point_time);
	}

}
