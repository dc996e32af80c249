/*
 * Points hub that opens one of three pages. Each of the recharge, points and rules entries starts
 * SelfPointActivity with a different "title" extra ("积分充值", "我的积分", "积分规则"), so a single activity
 * serves all three pages. The return tap unregisters the activity from InitApplication and
 * finishes it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;

public class SelfShopPointActivity extends Activity implements View.OnClickListener {
	
	private RelativeLayout returnLayout;
	private LinearLayout rechargeLayout;
	private RelativeLayout pointLayout;
	private LinearLayout ruleLayout;
	
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_point);
		// Paired with removeActivity in the return tap.
		InitApplication.create(this).addActivity(this);
		initViews();
	}

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.point_return);
		returnLayout.setOnClickListener(this);
		rechargeLayout = (LinearLayout) findViewById(R.id.point_recharge_l);
		rechargeLayout.setOnClickListener(this);
		pointLayout = (RelativeLayout) findViewById(R.id.point_point_l);
		pointLayout.setOnClickListener(this);
		ruleLayout = (LinearLayout) findViewById(R.id.point_rule_l);
		ruleLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.point_return:
			InitApplication.create(this).removeActivity(this);
			this.finish();
			break;
		case R.id.point_point_l:
			// One intent field is reused by all three entries; only the title extra differs.
			intent=new Intent(this,SelfPointActivity.class);
			intent.putExtra("title", "我的积分");
			startActivity(intent);
			break;
		case R.id.point_recharge_l:
			intent=new Intent(this,SelfPointActivity.class);
			intent.putExtra("title", "积分充值");
			startActivity(intent);
			break;
		case R.id.point_rule_l:
			intent=new Intent(this,SelfPointActivity.class);
			intent.putExtra("title", "积分规则");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
