/*
 * Lists prizes that can be exchanged for points in the user's current city and links to the
 * exchange record screen. initViews wires the two buttons, starts the GIF loading animation and
 * calls loadPrizeList. That method starts PrizeQueryTask only when MainActivity.currentCity holds
 * a non-empty city, which it puts in the changeBean field. Otherwise it shows a toast and hides
 * the animation, because no request is started.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.PrizeExchangeAdapter;
import com.example.xlwisschool.bean.ChangePrizeBean;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.model.out.PrizeChangeResult;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

/**
 * 积分兑换
 */
public class PrizeActivity extends Activity implements OnClickListener{
	private RelativeLayout returnLayout;
	private RelativeLayout recordLayout;
	PrizeChangeResult prizeResult;
	ChangePrizeBean changeBean;
	private Intent intent;
	ListView prizeList;
	private ArrayList<PrizeBean> prizes;
	PrizeExchangeAdapter prizeAdapter;
	private String userId=null;
	GifView loadingView;

	public void initViews(){
		returnLayout=(RelativeLayout)findViewById(R.id.exchange_return);
		returnLayout.setOnClickListener(this);
		recordLayout=(RelativeLayout)findViewById(R.id.prize_recod);
		recordLayout.setOnClickListener(this);
		prizeList=(ListView)findViewById(R.id.prize_list);
		loadingView=(GifView)findViewById(R.id.prize_loading);
		loadingView.setGifImage(R.drawable.load);
		prizes=new ArrayList<PrizeBean>();
		
		userId = PrefsUtil.getInstance(this).getUsername();
		// Made visible before loading begins; loadPrizeList hides it again when no city is known.
		loadingView.setVisibility(View.VISIBLE);
		loadPrizeList();
	}
	
	public void loadPrizeList(){
		changeBean=new ChangePrizeBean();
		// Both null and the empty string count as no city; for example, currentCity "" takes the
		// toast branch.
		if(MainActivity.currentCity != null && !MainActivity.currentCity.equals("")){
			changeBean.city=MainActivity.currentCity;
			new PrizeQueryTask(PrizeActivity.this).execute("");
		}else{
			ToastUtil.showToast("对不起，还未获取到您的城市信息", PrizeActivity.this);
			loadingView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.exchange_return:
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.prize_recod:
			// Opens the record screen on top; this activity is neither finished nor removed from
			// the collection, so going back returns here.
			intent=new Intent(this,PrizeRecodeActivity.class);
			startActivity(intent);
			break;
			
		default:
			break;
		
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.prize);
		//将Activity存入集合
		InitApplication.create(this).addActivity(this);
		//初始化View
		initViews();	
	}
}
