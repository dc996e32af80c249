/*
 * Item click handler for a DialogUtil list of job types in SecondThreeSActivity. It closes the
 * dialog first; one fixed label opens OnlyTitleActivity with that label as the title extra, and
 * any other item is written into the given TextView before loadJobPage reloads the page.
 */
package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.xlwisschool.util.DialogUtil;

class JobTypeItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

	final SecondThreeSActivity activity;
	JobTypeItemClickListener2(SecondThreeSActivity activity, String items[], TextView textView) {
		this.activity = activity;
		this.items = items;
		this.textView = textView;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// items must be in the same order as the list shown, since the clicked position indexes it
		// directly.
		String item = items[position];
		DialogUtil.dismissDialog();
		if (item.equals("求职秘籍")) {
			activity.intent = new Intent(activity, OnlyTitleActivity.class);
			activity.intent.putExtra("title", "求职秘籍");
			activity.startActivity(activity.intent);
		} else {
			textView.setText(item);
			activity.loadJobPage();
		}
	}

	private final TextView textView;
	private final String items[];
}
