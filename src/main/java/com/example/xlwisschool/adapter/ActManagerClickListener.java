/*
 * Row click listener that opens ActManagerActivity, with the clicked entry of the adapter's
 * activities list serialized into the extras.
 */
package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.xlwisschool.activity.ActManagerActivity;

class ActManagerClickListener implements View.OnClickListener {
	final ActivityListAdapter adapter;
	private final int position;

	ActManagerClickListener(ActivityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Log.e("-----------------eee", "oclick");
		// The intent and bundle are shared adapter fields and are replaced on every click. The
		// position was fixed when getView built this listener.
		adapter.intent = new Intent(adapter.context, ActManagerActivity.class);// 创建intent，进入ActManagerActivity，显示活动详情
		adapter.bundle = new Bundle();
		// The activity bean travels under the key "actm".
		adapter.bundle.putSerializable("actm",
				adapter.activities.get(position));// 传递活动bean
		adapter.intent.putExtras(adapter.bundle);
		adapter.context.startActivity(adapter.intent);
	}

}
