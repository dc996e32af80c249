/*
 * Item click handler for a DialogUtil list of school names in SecondThreeSActivity: the picked
 * name is written into the given TextView, the dialog is closed and loadSchoolPage is called with
 * that same name.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.xlwisschool.util.DialogUtil;

class SchoolItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SecondThreeSActivity activity;
	SchoolItemClickListener(SecondThreeSActivity secondThreeSActivity, String names[], TextView textView) {
		activity = secondThreeSActivity;
		items = names;
		this.textView = textView;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// names must be in the same order as the list shown, since the clicked position indexes it
		// directly.
		String school = items[position];
		textView.setText(school);
		DialogUtil.dismissDialog();
		activity.loadSchoolPage(school);
	}

	private final String items[];
	private final TextView textView;
}
