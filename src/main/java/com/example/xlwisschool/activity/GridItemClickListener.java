/*
 * Opens the screen for a tapped tile on MainAddActivity's grid. The tile name picks the target
 * activity class and is also passed on as the "title" extra. Only one name leads to
 * SecondThreeSActivity; every other name, listed here or not, opens OnlyTitleActivity.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class GridItemClickListener implements AdapterView.OnItemClickListener {
	final MainAddActivity activity;

	GridItemClickListener(MainAddActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes gridItems directly, so the grid must show its items in the same
		// order as gridItems.
		String titleName = activity.gridItems.get(position).name;
		if (titleName.equals("职场专区")) {
			activity.intent = new Intent(activity, SecondThreeSActivity.class);
		}else if(titleName.equals("校园介绍")){
			activity.intent = new Intent(activity, OnlyTitleActivity.class);
		}else if(titleName.equals("考试讯息")){
			activity.intent = new Intent(activity, OnlyTitleActivity.class);
		}else if(titleName.equals("招生专线")){
			activity.intent = new Intent(activity, OnlyTitleActivity.class);
		}else if(titleName.equals("校园动态")){
			activity.intent = new Intent(activity, OnlyTitleActivity.class);
		}else{
			activity.intent= new Intent(activity, OnlyTitleActivity.class);
		}
		// The tile name is passed as the "title" extra; position is the tapped position in gridItems.
		activity.intent.putExtra("title",
				activity.gridItems.get(position).name);
		activity.startActivity(activity.intent);
	}
}
