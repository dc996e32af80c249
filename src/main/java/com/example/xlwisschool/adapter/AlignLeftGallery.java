/*
 * Gallery that reports item clicks as a single position callback: the overload wraps the given
 * listener in an AdapterView listener and forwards only the position.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * 标题画廊：点击某项时把位置交给OnPositionListener
 */
public class AlignLeftGallery extends Gallery {

	public AlignLeftGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Overloads rather than overrides, so the inherited setOnItemClickListener stays available;
	 * calling it later replaces this wrapper.
	 */
	public void setOnItemClickListener(final OnPositionListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onPositionSelected(position);
			}
		});
	}
}
