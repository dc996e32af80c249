/*
 * Caches the text views of one act_item row for InviteAdapter, looked up once by id from the row
 * view. The place label gets its fixed text here, once per inflated row, so binding never has to
 * touch it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class InviteViewHolder {
	TextView titleView;
	TextView schoolView;
	private TextView stateView;
	TextView phoneView;
	private TextView placeView;
	TextView managerView;
	final InviteAdapter adapter;
	public InviteViewHolder(InviteAdapter adapter,View convertView){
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
