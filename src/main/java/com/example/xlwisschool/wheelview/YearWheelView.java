/*
 * Redirects WheelView's text size and padding to its own static fields, shared by all year wheels;
 * changes show on the next measure and draw.
 */
package com.example.xlwisschool.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The year column of the date picker: a WheelView with its own text size and side padding.
 */
public class YearWheelView extends WheelView {
	public static int textSize = 24;
	public static int padding = 0;

	public YearWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	int getTextSize() {
		return textSize;
	}

	@Override
	int getTextPadding() {
		return padding;
	}
}
