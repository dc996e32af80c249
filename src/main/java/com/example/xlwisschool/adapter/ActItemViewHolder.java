/*
 * Caches the five text views of one list row so the row can be refilled without searching it
 * again; the constructor finds each by id in the given row view and keeps the owning
 * ActivityListAdapter.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class ActItemViewHolder {
	TextView titleView;
	TextView schoolView;
	
	TextView stateView;
	TextView phoneView;
	TextView managerView;
	
	final ActivityListAdapter adapter;
	public ActItemViewHolder(ActivityListAdapter adapter,View convertView){
		this.adapter = adapter;
		titleView=(TextView) convertView.findViewById(R.id.act_title);
		schoolView = (TextView) convertView.findViewById(R.id.act_school);
		stateView= (TextView) convertView.findViewById(R.id.act_state);
		phoneView = (TextView) convertView.findViewById(R.id.act_phone);
		managerView = (TextView) convertView.findViewById(R.id.act_maner);
	}

}
