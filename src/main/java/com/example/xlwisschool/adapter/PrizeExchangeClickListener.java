/*
 * Click handler bound to one prize row; on click it passes that prize's id to
 * adapter.exchangePrize, reading prizes at click time rather than at bind time.
 */
package com.example.xlwisschool.adapter;

import android.view.View;

class PrizeExchangeClickListener implements View.OnClickListener {
	private final int position;
	final PrizeExchangeAdapter adapter;

	PrizeExchangeClickListener(PrizeExchangeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.exchangePrize(adapter.prizes.get(position).id);
	}
}
