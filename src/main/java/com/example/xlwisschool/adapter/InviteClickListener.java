/*
 * Opens InviteManagerActivity for one invite: on click it builds an intent, puts the invite at the
 * stored position into a bundle under the key "actm", and starts the activity from the adapter's
 * context.
 */
package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.xlwisschool.activity.InviteManagerActivity;

class InviteClickListener implements View.OnClickListener {
	private final int position;
	final InviteAdapter adapter;

	InviteClickListener(InviteAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Log.e("-----------------eee", "oclick");
		adapter.intent = new Intent(adapter.context,InviteManagerActivity.class);
		adapter.bundle = new Bundle();
		// The invite is read from the list when clicked, not when the row was bound.
		adapter.bundle.putSerializable("actm", adapter.invites.get(position));
		adapter.intent.putExtras(adapter.bundle);
		adapter.context.startActivity(adapter.intent);
	}

}
