/*
 * Shows the user's past prize exchanges, using the same view ids as PrizeActivity
 * (exchange_return, prize_list, prize_loading) inside its own prize_record layout. initViews
 * starts the loading animation and calls loadRecords. loadRecords stores the user id in prizeParam
 * and starts PrizeChangeTask with this activity. Unlike the prize list, no city is needed.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.PrizeRecordAdapter;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.model.input.PrizePara;
import com.example.xlwisschool.model.out.PrizeChangeResult;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.ArrayList;

/**
 * 积分兑换
 */
public class PrizeRecodeActivity extends Activity implements OnClickListener{
	private RelativeLayout returnLayout;
	PrizeChangeResult prizeResult;
	PrizePara prizeParam;
	ListView recordList;
	private ArrayList<PrizeBean> records;
	PrizeRecordAdapter recordAdapter;
	/**
	 * Filled from getUsername, while the request in loadRecords uses getUserId instead.
	 */
	private String userId=null;
	GifView loadingView;

	public void initViews(){
		returnLayout=(RelativeLayout)findViewById(R.id.exchange_return);
		returnLayout.setOnClickListener(this);
		recordList=(ListView)findViewById(R.id.prize_list);
		loadingView=(GifView)findViewById(R.id.prize_loading);
		loadingView.setGifImage(R.drawable.load);
		records=new ArrayList<PrizeBean>();
		
		userId = PrefsUtil.getInstance(this).getUsername();
		loadingView.setVisibility(View.VISIBLE);
		loadRecords();
	}
	
	public void loadRecords(){
		prizeParam=new PrizePara();
		// The id is read from preferences here, not from the userId field, which holds the
		// username.
		prizeParam.userid=PrefsUtil.getInstance(this).getUserId();
		new PrizeChangeTask(PrizeRecodeActivity.this).execute("");
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.exchange_return:
			// Removed from the application's activity collection before finishing, matching
			// addActivity in onCreate.
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
			
		default:
			break;
		
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.prize_record);
		//将Activity存入集合
		InitApplication.create(this).addActivity(this);
		//初始化View
		initViews();	
	}
}
