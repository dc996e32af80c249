/*
 * On a tap, packs the travel at the bound position into a Bundle as a Serializable and starts
 * TravelManagerActivity from the adapter's context.
 */
package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.xlwisschool.activity.TravelManagerActivity;

class TravelClickListener implements View.OnClickListener {
	private final int position;
	final TravelAdapter adapter;

	TravelClickListener(TravelAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Log.e("-----------------eee", "oclick");
		// adapter.context should be an Activity, since startActivity from other contexts without
		// FLAG_ACTIVITY_NEW_TASK throws.
		adapter.intent = new Intent(adapter.context, TravelManagerActivity.class) ;
		adapter.bundle = new Bundle();
		// The travel is passed under key "actm".
		adapter.bundle.putSerializable("actm", adapter.travels.get(position));
		adapter.intent.putExtras(adapter.bundle);
		adapter.context.startActivity(adapter.intent);
		
	}
}
