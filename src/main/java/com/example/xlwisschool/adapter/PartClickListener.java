/*
 * Starts PartManagerActivity for the part at the stored position, handing it over as a
 * Serializable extra under "actm" via the adapter's intent and bundle fields, which each click
 * replaces.
 */
package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.xlwisschool.activity.PartManagerActivity;

class PartClickListener implements View.OnClickListener {
	private final int position;
	final PartAdapter adapter;

	PartClickListener(PartAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Log.e("-----------------eee", "oclick");
		adapter.intent = new Intent(adapter.context,PartManagerActivity.class);
		adapter.bundle = new Bundle();
		// The part is fetched from the list when clicked, not when bound.
		adapter.bundle.putSerializable("actm", adapter.parts.get(position));
		adapter.intent.putExtras(adapter.bundle);
		adapter.context.startActivity(adapter.intent);
	}

}
