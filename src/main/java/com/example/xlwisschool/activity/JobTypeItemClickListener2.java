package com.example.xlwisschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.xlwisschool.util.DialogUtil;

/**
 * Handles a pick in the job-type list; position indexes items, so items must match the listed
 * entries.
 */
class JobTypeItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

	final SecondThreeSActivity activity;
	JobTypeItemClickListener2(SecondThreeSActivity secondthreesactivity, String as[], TextView textview) {
		activity = secondthreesactivity;
		items = as;
		textView = textview;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		String s = items[position];
		DialogUtil.dismissDialog();
		// "求职秘籍" opens its own screen. Any other entry is written to textView and the data is
		// refreshed.
		if (s.equals("求职秘籍")) {
			activity.intent = new Intent(activity, OnlyTitleActivity.class);
			activity.intent.putExtra("title", "求职秘籍");
			activity.startActivity(activity.intent);
		} else {
			textView.setText(s);
			activity.loadJobPage();
		}
	}

	private final TextView textView;
	private final String items[];
}
