/*
 * Caches the five text views of an act_item row: title, school, state, phone and the manager link
 * that TravelAdapter wires to TravelClickListener; state is private, so the adapter never fills
 * it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class TravelViewHolder {
	TextView title;
	TextView school;
	private TextView state;
	TextView phone;
	TextView manager;
	final TravelAdapter adapter;
	
	public TravelViewHolder(TravelAdapter adapter,View view){
		this.adapter = adapter;
		title = (TextView)view.findViewById(R.id.act_title);
		school = (TextView)view.findViewById(R.id.act_school);
		state = (TextView)view.findViewById(R.id.act_state);
		phone = (TextView)view.findViewById(R.id.act_phone);
		manager = (TextView)view.findViewById(R.id.act_maner);
	}

}
