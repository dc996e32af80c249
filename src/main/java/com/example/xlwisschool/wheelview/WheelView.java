/*
 * Draws five rows, each two text sizes high, centred on currentItem. Vertical drags become
 * whole-item steps through setCurrentItem, which clamps the index and notifies the listener. Sizes
 * come from getTextSize and getTextPadding, which YearWheelView overrides.
 */
package com.example.xlwisschool.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel of text items: the current item sits in the middle, dragging up or down moves
 * one item per item height.
 */
public class WheelView extends View {
	/**
	 * Static, so one value applies to every WheelView; YearWheelView reads its own field instead.
	 */
	public static int textSize = 24;
	private static final int VISIBLE_ITEMS = 5;
	private NumericWheelAdapter adapter;
	private int currentItem;
	private OnWheelChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	int getTextSize() {
		return textSize;
	}

	int getTextPadding() {
		return 0;
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setOnWheelChangedListener(OnWheelChangedListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Needs an adapter set first. Out-of-range indexes are pinned to the ends, so 15 on a
		// 12-item wheel gives 11. A new adapter does not reset the index.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			invalidate();
			if (listener != null) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	private int itemHeight() {
		return getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getTextSize() * 4 + getTextPadding() * 2, widthMeasureSpec);
		// With text size 24 a row is 48 px, so the wheel is 240 px tall and asks for 96 px of
		// width.
		setMeasuredDimension(width, itemHeight() * VISIBLE_ITEMS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		paint.setTextSize(getTextSize());
		int middle = VISIBLE_ITEMS / 2;
		for (int i = 0; i < VISIBLE_ITEMS; i++) {
			int index = currentItem - middle + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			paint.setColor(i == middle ? Color.BLACK : Color.GRAY);
			// Each row's baseline sits a third of the text size below its centre: for size 24 and
			// i = 2 that is 96 + 24 + 8 = 128.
			float baseline = itemHeight() * i + itemHeight() / 2 + getTextSize() / 3;
			canvas.drawText(adapter.getItemText(index), getWidth() / 2, baseline, paint);
		}
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, itemHeight() * middle, getWidth(), itemHeight() * middle, paint);
		canvas.drawLine(0, itemHeight() * (middle + 1), getWidth(), itemHeight() * (middle + 1), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && adapter != null) {
			// Dragging up gives positive steps, which move to later items. The int cast truncates,
			// so a 100 px drag with 48 px rows is 2 steps.
			int steps = (int) ((lastY - event.getY()) / itemHeight());
			if (steps != 0) {
				// Only whole steps are taken off lastY, so the 4 px left over counts toward the
				// next move.
				lastY -= steps * itemHeight();
				setCurrentItem(currentItem + steps);
			}
		}
		return true;
	}
}
