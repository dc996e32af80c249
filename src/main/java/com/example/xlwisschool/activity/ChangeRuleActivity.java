/*
 * Shows the reward rules. onCreate sets the layout and registers with InitApplication. initViews
 * finds the views, shows the loading GIF and calls loadRules, which starts RuleLoadTask with this
 * activity. The return bar unregisters and finishes the screen.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.PrizeBean;
import com.example.xlwisschool.model.out.RuleResult;

import java.util.ArrayList;

/**
 * 奖励规则
 */
public class ChangeRuleActivity extends Activity implements View.OnClickListener{

	private RelativeLayout returnLayout;
	RuleResult ruleResult;
	private ArrayList<PrizeBean> prizes;
	GifView loadingView;//加载动画
	TextView contentView;//加载的内容
	
    public void initViews(){
    	returnLayout = (RelativeLayout)findViewById(R.id.rule_return);
    	returnLayout.setOnClickListener(this);
    	loadingView = (GifView)findViewById(R.id.rule_loading);
    	loadingView.setGifImage(R.drawable.load);
    	contentView = (TextView)findViewById(R.id.rule_content);
    	// Created before loadRules, so the list already exists, empty, when RuleLoadTask starts.
    	prizes = new ArrayList<PrizeBean>();
		loadingView.setVisibility(View.VISIBLE);
    	loadRules();
    }
	
    
    public void loadRules() {
    	// The task receives only this activity and a single empty string as input.
    	new RuleLoadTask(this).execute(new String[]{""});
        
    } 
    
    /**
     * 绑定监听事件
     */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.rule_return:
				InitApplication.create(this).removeActivity(this);
		        finish();
		        break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.change_rule);
		InitApplication.create(this).addActivity(this);
		// initViews also starts the load, so the rules are requested once per onCreate.
		initViews();
	}

}
