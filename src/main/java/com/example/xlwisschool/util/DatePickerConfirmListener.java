/*
 * Handles the date picker's confirm click: it closes the popup and, once
 * WheelDatePicker.initialized is set, writes the selected date into the anchor view as year text,
 * month and day.
 */
package com.example.xlwisschool.util;

import android.view.View;
import android.widget.TextView;

//选日期的确定按钮监听
class DatePickerConfirmListener implements View.OnClickListener {
	final WheelDatePicker dialog;

	DatePickerConfirmListener(WheelDatePicker wheelDatePicker) {
		this.dialog = wheelDatePicker;
	}

	public void onClick(View v) {
		// The popup closes even when the picker is not initialized, and in that case the anchor
		// text is left unchanged.
		dialog.popupWindow.window.dismiss();
		if(WheelDatePicker.initialized){
			// Wheel items are zero-based, so these strings hold indexes rather than calendar
			// values.
			dialog.monthText = dialog.monthWheel.getCurrentItem()+"";
			dialog.dayText = dialog.dayOfMonthWheel.getCurrentItem()+"";
			dialog.yearText = dialog.yearWheel.getCurrentItem()+"";
			
			dialog.yearAdapter.getItemText(dialog.yearWheel.getCurrentItem());
			// Adding 1 turns index 0 into month 1.
			int month = Integer.parseInt(dialog.monthText) + 1;
			int day = Integer.parseInt(dialog.dayText) + 1;
			
			// The four exclusive branches zero-pad month and day below 10. For example, month
			// index 2 and day index 8 give "-03-09" after the year text. The anchor view must be a
			// TextView.
			if (month < 10 && day < 10) {
				((TextView) dialog.anchorView).setText(dialog.yearAdapter
						.getItemText(dialog.yearWheel.getCurrentItem()) + "-" + "0" + month + "-"
						+ "0" + day);
			}
			if (month < 10 && day >= 10) {
				((TextView) dialog.anchorView).setText(dialog.yearAdapter
						.getItemText(dialog.yearWheel.getCurrentItem()) + "-" + "0" + month + "-"
						+  day);
			}
			if (month >= 10 && day < 10) {
				((TextView) dialog.anchorView).setText(dialog.yearAdapter
						.getItemText(dialog.yearWheel.getCurrentItem()) + "-" +  month + "-"
						+ "0" + day);
			}
			if (month >= 10 && day >= 10) {
				((TextView) dialog.anchorView).setText(dialog.yearAdapter
						.getItemText(dialog.yearWheel.getCurrentItem()) + "-" +  month + "-"
						+  day);
			}
		}
	}
}
