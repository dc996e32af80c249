/*
 * Builds the date popup from wheel_date_picker: a year wheel from 1950 to ten years past today, a
 * month wheel 01 to 12, and a day wheel that updateDays rebuilds whenever the year or month turns.
 * Wheel indexes map directly to Calendar fields: year is FIRST_YEAR plus the index, the month
 * index equals Calendar.MONTH, and the day is the index plus one.
 */
package com.example.xlwisschool.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.wheelview.NumericWheelAdapter;
import com.example.xlwisschool.wheelview.OnWheelChangedListener;
import com.example.xlwisschool.wheelview.WheelView;
import com.example.xlwisschool.wheelview.YearWheelView;

import java.util.Calendar;

/**
 * Year/month/day wheels in a popup at the bottom of the screen, starting at today. Confirm
 * (DatePickerConfirmListener) writes the date into the target view; cancel only closes.
 */
public class WheelDatePicker implements View.OnClickListener, OnWheelChangedListener {
	static final int FIRST_YEAR = 1950;
	static boolean initialized;
	DatePickerPopup popupWindow;
	String monthText, dayText, yearText;
	YearWheelView yearWheel;
	WheelView monthWheel;
	WheelView dayOfMonthWheel;
	NumericWheelAdapter yearAdapter;
	View anchorView;

	/**
	 * timeContainer may be a view that is not on screen, so the popup is shown on the activity's
	 * own window.
	 */
	public WheelDatePicker(Context context, View timeContainer, TextView target) {
		anchorView = target;
		View view = LayoutInflater.from(context).inflate(R.layout.wheel_date_picker, null);
		Calendar today = Calendar.getInstance();
		yearWheel = (YearWheelView) view.findViewById(R.id.wheel_year);
		yearAdapter = new NumericWheelAdapter(FIRST_YEAR, today.get(Calendar.YEAR) + 10, "%d");
		yearWheel.setAdapter(yearAdapter);
		// For example, in 2024 the adapter holds 1950 to 2034 (85 items) and index 74 is selected.
		yearWheel.setCurrentItem(today.get(Calendar.YEAR) - FIRST_YEAR);
		monthWheel = (WheelView) view.findViewById(R.id.wheel_month);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		monthWheel.setCurrentItem(today.get(Calendar.MONTH));
		dayOfMonthWheel = (WheelView) view.findViewById(R.id.wheel_day);
		// Must run before dayOfMonthWheel.setCurrentItem, because setCurrentItem clamps against
		// the adapter's item count and needs an adapter.
		updateDays();
		dayOfMonthWheel.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
		// Attached only after the initial selections. A change fired earlier would run updateDays
		// against a day wheel that has not been looked up yet.
		yearWheel.setOnWheelChangedListener(this);
		monthWheel.setOnWheelChangedListener(this);
		view.findViewById(R.id.wheel_sure).setOnClickListener(new DatePickerConfirmListener(this));
		view.findViewById(R.id.wheel_cancel).setOnClickListener(this);
		popupWindow = new DatePickerPopup(view, ((Activity) context).getWindow().getDecorView());
	}

	/** The day wheel offers as many days as the chosen month of the chosen year has. */
	void updateDays() {
		Calendar month = Calendar.getInstance();
		month.clear();
		// clear() leaves no time-of-day fields behind. The month index is already 0-based as
		// Calendar expects, so index 1 in 2024 gives February with 29 days.
		month.set(FIRST_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		dayOfMonthWheel.setAdapter(new NumericWheelAdapter(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));
		// Re-selecting the same index clamps it to the new length: day 31 (index 30) becomes day
		// 29 (index 28) when February 2024 is chosen.
		dayOfMonthWheel.setCurrentItem(dayOfMonthWheel.getCurrentItem());
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		updateDays();
	}

	@Override
	public void onClick(View v) {
		popupWindow.window.dismiss();
	}
}
