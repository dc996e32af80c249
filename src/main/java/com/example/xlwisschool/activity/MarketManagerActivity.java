/*
 * Shows one market record passed in the starting Intent under the key "actm" and lets the user
 * delete it. onResume reads the record each time the screen comes to the front and copies its
 * non-null fields into the views that initViews found. The delete button sends the record's id to
 * a background task behind a loading dialog. The return button removes the screen from the app's
 * activity list and finishes it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.bean.MarketInfo;
import com.example.xlwisschool.util.LoadingDialog;

public class MarketManagerActivity extends Activity implements OnClickListener {
	private RelativeLayout returnLayout;
	private LinearLayout messageLayout;
	private TextView titleView;
	private TextView typeView;
	private TextView priceView;
	private TextView lostTimeView;
	private TextView phoneView;
	private TextView deleteView;
	/**
	 * Read again from the Intent in each onResume; it is null when the extra is absent.
	 */
	private MarketInfo marketInfo;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.act_return);
		returnLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.act_title);
		titleView = (TextView) findViewById(R.id.act_title);
		typeView = (TextView) findViewById(R.id.market_type);
		priceView = (TextView) findViewById(R.id.market_price);
		lostTimeView = (TextView) findViewById(R.id.market_losttime);
		phoneView = (TextView) findViewById(R.id.market_phone);
		deleteView = (TextView) findViewById(R.id.act_delete);
		messageLayout = (LinearLayout) findViewById(R.id.act_msg_l);
		deleteView = (TextView) findViewById(R.id.act_delete);
		deleteView.setOnClickListener(this);
	}
	
	/**
	 * Holds the id of the record to delete; the task receives only this activity and an empty
	 * argument.
	 */
	ComBean comBean;
	void deleteMarket(String aticleId) {
		comBean = new ComBean();
		comBean.id = aticleId;
		LoadingDialog.show(this, "\u6b63\u5728\u5220\u9664\u6570\u636e,\u8bf7\u7a0d\u7b49...");
		new MarketDeleteTask(this).execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_return:
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.act_delete:
			// Uses the id of the record that onResume loaded before the screen became clickable.
			deleteMarket(marketInfo.id);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.market_manager);
		// Registers the screen with the app's activity list; the return button removes it again.
		InitApplication.create(this).addActivity(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		marketInfo = (MarketInfo) getIntent().getSerializableExtra("actm");
		// Any field that is null keeps whatever text the layout already shows.
		if (marketInfo != null) {
			if (marketInfo.goods_name != null)
				titleView.setText(marketInfo.goods_name);
			if (marketInfo.goods_type != null)
				typeView.setText(marketInfo.goods_type);
			if (marketInfo.price != null)
				priceView.setText(marketInfo.price);
			if (marketInfo.failure_time != null)
				lostTimeView.setText(marketInfo.failure_time);
			if (marketInfo.tel != null)
				phoneView.setText(marketInfo.tel);
		}
	}

}
