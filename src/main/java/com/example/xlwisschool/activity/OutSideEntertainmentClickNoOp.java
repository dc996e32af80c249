/*
 * Row listener for one OutSideActivity list whose taps do nothing. The activity passed to the
 * constructor is kept but never read.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Item clicks on this list are accepted and ignored; tapping a row has no effect.
 */
class OutSideEntertainmentClickNoOp implements OnItemClickListener {
	final OutSideActivity activity;

	OutSideEntertainmentClickNoOp(OutSideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
