/*
 * Caches the sign_change_tv and sign_time_tv text views of one row, found once per inflated view
 * and kept alongside its SignAdapter.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class SignViewHolder {
	TextView changeText;
	TextView timeText;
	final SignAdapter adapter;
	
	public SignViewHolder(SignAdapter adapter, View view){
		this.adapter = adapter;
		changeText = (TextView)view.findViewById(R.id.sign_change_tv);
		timeText = (TextView)view.findViewById(R.id.sign_time_tv);
	}

}
