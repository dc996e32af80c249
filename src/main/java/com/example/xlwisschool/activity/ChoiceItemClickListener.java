/*
 * Handles a pick from a list dialog on OnlyTitleActivity. The chosen string is shown in the target
 * view and the dialog is closed. The activity's pickerMode then decides which travel filter the
 * string replaces: school, sex or tag. Finally the travel list is reloaded with all current
 * filters.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.example.xlwisschool.util.DialogUtil;

class ChoiceItemClickListener implements OnItemClickListener {
	private final String[] items;
	private final TextView targetView;

	final OnlyTitleActivity activity;

	ChoiceItemClickListener(OnlyTitleActivity activity, String[] items, TextView targetView) {
		this.activity = activity;
		this.items = items;
		this.targetView = targetView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String item = items[position];
		targetView.setText(item);
		DialogUtil.dismissDialog();
		// Modes other than 0, 1 and 2 change no filter, but the list is still reloaded below.
		switch (activity.pickerMode) {
		case 0:
			activity.school = item;
			break;
		case 1:
			activity.travelSex = item;
			break;
		case 2:
			activity.travelTag = item;
			break;
		default:
			break;
		}
		activity.loadTravelList(activity.travelPage, activity.travelStart, activity.school, activity.travelSex, activity.travelTag, activity.tel);
	}
}
