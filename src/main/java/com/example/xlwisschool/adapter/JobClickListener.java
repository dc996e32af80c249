/*
 * Starts JobManagerActivity for the job at the stored position, passing it as a Serializable extra
 * under "actm" through the adapter's intent and bundle fields, which each click replaces.
 */
package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.xlwisschool.activity.JobManagerActivity;

class JobClickListener implements View.OnClickListener {
	private final int position;
	final JobAdapter adapter;

	JobClickListener(JobAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Log.e("-----------------eee", "oclick");
		adapter.intent = new Intent(adapter.context,JobManagerActivity.class);
		adapter.bundle = new Bundle();
		// The job is taken from the list at click time.
		adapter.bundle.putSerializable("actm", adapter.jobs.get(position));
		adapter.intent.putExtras(adapter.bundle);
		adapter.context.startActivity(adapter.intent);
	}

}
