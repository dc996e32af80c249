/*
 * Creating it shows the content at once, at full width and wrapped height, at the bottom of
 * windowView's window. It is focusable, so it takes key input, and callers dismiss it through
 * window.
 */
package com.example.xlwisschool.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Holds the PopupWindow of the wheel date picker, shown at the bottom of the given window view.
 */
class DatePickerPopup {
	final PopupWindow window;

	DatePickerPopup(View content, View windowView) {
		window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.showAtLocation(windowView, Gravity.BOTTOM, 0, 0);
	}
}
