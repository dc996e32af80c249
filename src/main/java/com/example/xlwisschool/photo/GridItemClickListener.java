/*
 * Returns the tapped photo's path to the calling activity: builds an Intent with the path as the
 * "url" extra, sets it as result code 101 and finishes the hosting activity.
 */
package com.example.xlwisschool.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.xlwisschool.activity.UserSayActivity;

class GridItemClickListener implements View.OnClickListener {
	private final String path;
	final PhotoGridAdapter adapter;
	
	GridItemClickListener(PhotoGridAdapter adapter, String path) {
		this.adapter = adapter;
		this.path = path;
	}
	
	@Override
	public void onClick(View v) {
		this.adapter.clickIntent = new Intent(this.adapter.context, UserSayActivity.class);
		this.adapter.clickIntent.putExtra("url", this.path);
		((Activity)this.adapter.context).setResult(101, this.adapter.clickIntent);
		((Activity)this.adapter.context).finish();
	}

}
