/*
 * Shows the points centre, where the "title" intent extra both sets the header text and picks one
 * of three panels: balance, recharge or rules. The back button unregisters the activity from
 * InitApplication and finishes it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;

public class SelfPointActivity extends Activity implements OnClickListener{
	private RelativeLayout backButton;
	private TextView titleView;
	//获取传来的title
	private String titleText;
	//积分充值
	private ScrollView rechargeView;
	//积分面板
	private LinearLayout pointLayout;
	//积分细则
	private LinearLayout ruleLayout;
	public void initViews(){
		backButton=(RelativeLayout) findViewById(R.id.pcentre_return);
		backButton.setOnClickListener(this);
		// A missing extra leaves titleText null, so the first equals call throws; a title matching
		// none of the three leaves the panels as the layout sets them.
		titleText=getIntent().getStringExtra("title");
		titleView=(TextView) findViewById(R.id.pcenter_title);
		titleView.setText(titleText);
		pointLayout=(LinearLayout) findViewById(R.id.pcenter_point_l);
		rechargeView=(ScrollView) findViewById(R.id.pcenter_recharge);
		ruleLayout=(LinearLayout) findViewById(R.id.point_rule_l);
		// Each matching branch shows exactly one panel and hides the other two.
		if(titleText.equals("我的积分")){
			pointLayout.setVisibility(View.VISIBLE);
			rechargeView.setVisibility(View.GONE);
			ruleLayout.setVisibility(View.GONE);
		}
		if(titleText.equals("积分充值")){
			pointLayout.setVisibility(View.GONE);
			rechargeView.setVisibility(View.VISIBLE);
			ruleLayout.setVisibility(View.GONE);
		}
		if(titleText.equals("积分规则")){
			pointLayout.setVisibility(View.GONE);
			rechargeView.setVisibility(View.GONE);
			ruleLayout.setVisibility(View.VISIBLE);
		}
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_point_center);
		InitApplication.create(this).addActivity(SelfPointActivity.this);
		initViews();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pcentre_return:
			// This case has no break and falls into default, which only breaks.
			InitApplication.create(this).removeActivity(SelfPointActivity.this);
			finish();
		default:
			break;
		}
	}
}
