/*
 * Maps wheel index i to the text of min + i. The range is inclusive, so 1 to 12 gives 12 items,
 * and with "%02d" index 0 shows as 01.
 */
package com.example.xlwisschool.wheelview;

/**
 * Items of a wheel: the numbers from min to max, shown with a String.format pattern.
 */
public class NumericWheelAdapter {
	private final int min;
	private final int max;
	private final String format;

	public NumericWheelAdapter(int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	public int getItemsCount() {
		return max - min + 1;
	}

	public String getItemText(int index) {
		return String.format(format, min + index);
	}
}
