/*
 * Caches the text views of one act_item row for JobAdapter, found by id once from the row view.
 * The place label is given its fixed text here, once per inflated row, so getView never sets it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class JobViewHolder {
	TextView titleView;
	TextView schoolView;
	private TextView stateView;
	TextView phoneView;
	private TextView placeView;
	TextView managerView;
	final JobAdapter adapter;
	public JobViewHolder(JobAdapter adapter,View convertView){
		this.adapter = adapter;
		titleView=(TextView) convertView.findViewById(R.id.act_title);
		schoolView = (TextView) convertView.findViewById(R.id.act_school);
		stateView= (TextView) convertView.findViewById(R.id.act_state);
		phoneView = (TextView) convertView.findViewById(R.id.act_phone);
		managerView = (TextView) convertView.findViewById(R.id.act_maner);
		placeView = (TextView) convertView.findViewById(R.id.act_place);
		placeView.setText("地点");
	}

}
