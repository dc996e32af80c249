/*
 * Opens a detail screen for a tapped banner ad in MainAddActivity. It reads the ad from the
 * activity's shared addList and launches DetailActivity through the activity's intent field.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AdItemClickListener implements AdapterView.OnItemClickListener {
	final MainAddActivity activity;

	AdItemClickListener(MainAddActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the tapped ad, only when its alt is non-null; alt becomes the "address" extra.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The position is taken modulo addList.size(), so a gallery position past the end
			// wraps around; with 3 ads, position 7 maps to index 1. A null addList raises
			// NullPointerException, which is caught, so nothing opens.
			if (activity.addList.get(position % activity.addList.size()).alt != null) {
				activity.intent = new Intent(activity, DetailActivity.class);
				activity.intent.putExtra("address", activity.addList.get(position % activity.addList.size()).alt);
				activity.intent.putExtra("geturl", "广告");
				activity.startActivity(activity.intent);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}
}
