/*
 * Runs the scratch-card lottery screen. initViews builds a Text_Rubbler in code, giving it
 * rubbleHandler, and adds it to the layout. It then calls loadDraw, which shows a loading dialog
 * and starts RubblerTimesTask. The draw button calls startDraw, which starts RubblerDrawTask,
 * unless timesView shows exactly "0". Both paths first replace drawBean with a new one holding the
 * stored user id, and the tasks receive this activity rather than parameters.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.DrawBean;
import com.example.xlwisschool.guaguale.Text_Rubbler;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

public class RubblerActivity extends Activity implements OnClickListener {
	private RelativeLayout rubblerLayout;
	private RelativeLayout returnLayout;
	private RelativeLayout recordLayout;
	private Button pointButton;
	TextView pointView;
	TextView timesView;
	Text_Rubbler rubbler;
	
	Button drawButton;
	DrawBean drawBean;
	int remaining;
	String pendingText;
	
	private Intent nextIntent;
	/**
	 * Passed to the Text_Rubbler so the scratch view can post messages back to this activity.
	 */
	private Handler rubbleHandler = new RubblerHandler(this);

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.guagua_return);
		returnLayout.setOnClickListener(this);
		recordLayout = (RelativeLayout) findViewById(R.id.guagua_recod);
		recordLayout.setOnClickListener(this);
		pointButton = (Button) findViewById(R.id.point_sure);
		pointButton.setOnClickListener(this);
		timesView = (TextView) findViewById(R.id.guagua_times);
		pointView = (TextView) findViewById(R.id.guagua_point);
		drawButton = (Button) findViewById(R.id.guagua_sure);
		drawButton.setOnClickListener(this);
		rubblerLayout = (RelativeLayout) findViewById(R.id.rubbler_layout);
		/* 刮奖界面的刮刮乐 */

		LayoutParams lp = new LayoutParams(350, 100);
		// The view is built in code, not inflated, so its size and text are set here.
		rubbler = new Text_Rubbler(this, rubbleHandler);
		// 设置灰色区域的大小
		rubbler.setLayoutParams(new LayoutParams(300, 100));
		rubbler.setText("谢谢惠顾");
		rubbler.setTextColor(Color.BLACK);
		rubbler.setTextSize(20);
		rubbler.setGravity(Gravity.CENTER);
		// 设置擦除笔的粗细
		rubbler.beginRubbler(0xFFF1812F, 10, 2f);
		// addView applies lp, so the view is laid out at 350 by 100 pixels instead of the 300 by
		// 100 set above.
		rubblerLayout.addView(rubbler, lp);
		// Runs last so the scratch view exists before the load task starts.
		loadDraw();
	}
	
	/*开始抽奖*/
	void startDraw(){
		LoadingDialog.show(this, "正在进行抽奖...");
		// A fresh bean per draw. The user id comes from PrefsUtil, and the task reads it through
		// this activity.
		drawBean=new DrawBean();
		drawBean.userid=PrefsUtil.getInstance(this).getUserId();
		new RubblerDrawTask(this).execute("");
	}
	
	/*加载抽奖*/
	void loadDraw(){
		LoadingDialog.show(this, "正在加载...");
		drawBean=new DrawBean();
		drawBean.userid=PrefsUtil.getInstance(this).getUserId();
		new RubblerTimesTask(this).execute("");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.guagua_return:
			/** 当前类结束加载页面时 */
			InitApplication init = InitApplication.create(this);
			init.removeActivity(this);
			finish();
			break;
		case R.id.guagua_recod:
			nextIntent=new Intent(this,MyPrizeRecordActivity.class);
			startActivity(nextIntent);
			break;
		case R.id.point_sure:
			nextIntent=new Intent(this,PrizeActivity.class);
			startActivity(nextIntent);
			break;
		case R.id.guagua_sure:
			//判断还有抽奖机会才能进行抽奖，否则提示还没抽奖机会
			if(timesView.getText().equals("0")){
				ToastUtil.showToast("对不起抽奖次数为0,无法进行抽奖", this);
				return;
			}
			startDraw();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rubbler);
		/** 当前类开始加载页面时 */
		InitApplication init = InitApplication.create(this);
		init.addActivity(this);
		// Called after setContentView, which every findViewById inside needs.
		initViews();
	}
}
