/*
 * Copies the wheel text size and padding from dimension resources into static fields of the wheel
 * views and sets WheelDatePicker.initialized, then constructs a picker for the given container and
 * target view. The picker object itself is not kept.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.wheelview.WheelView;
import com.example.xlwisschool.wheelview.YearWheelView;

/**
 * Shows the wheel date picker
 */
public class DatePickerHelper {

	public static void showDatePicker(Context context, View timeContainer, TextView target) {
		WheelDatePicker.initialized = true;
		YearWheelView.textSize = (int)context.getResources().getDimension(R.dimen.wheel_text_size);
		WheelView.textSize = (int)context.getResources().getDimension(R.dimen.wheel_text_size);
		YearWheelView.padding = (int)context.getResources().getDimension(R.dimen.wheel_padding);
		new WheelDatePicker(context, timeContainer, target);
		
	}
}
