/*
 * Opens MarketManagerActivity for one market entry: on click it builds a new intent and bundle on
 * the adapter, stores the entry at the saved position as a Serializable under "actm", and starts
 * the activity from the adapter's context.
 */
package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.xlwisschool.activity.MarketManagerActivity;

class MarketClickListener implements View.OnClickListener {
	private final int position;
	final MarketAdapter adapter;

	MarketClickListener(MarketAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Log.e("-----------------eee", "oclick");
		adapter.intent = new Intent(adapter.context,MarketManagerActivity.class);
		adapter.bundle = new Bundle();
		adapter.bundle.putSerializable("actm", adapter.markets.get(position));
		adapter.intent.putExtras(adapter.bundle);
		adapter.context.startActivity(adapter.intent);
	}

}
