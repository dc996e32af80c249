/*
 * Shows help text. onCreate binds the back button and the help text view, shows a loading dialog
 * and starts HelpLoadTask with this activity. The back button removes the activity from
 * InitApplication's tracking and finishes it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.util.LoadingDialog;

/** 描    述 ：这个界面呈现的是帮助信息
 */

public class HelpActivity extends Activity implements View.OnClickListener{

	private RelativeLayout returnLayout; //返回按钮
	/**
	 * Found in initViews; it is package-visible rather than private, unlike returnLayout.
	 */
	TextView contentView; 
	
	void loadHelpData()
	{
		// The dialog is shown before the task starts, so it is already on screen while the help
		// data loads.
		LoadingDialog.show(this, "正在获取帮助数据...");
		new HelpLoadTask(this).execute("");
	}
	public void initViews()
	{
		returnLayout=(RelativeLayout)findViewById(R.id.thelp_return);
		returnLayout.setOnClickListener(this); //设置返回监听
		contentView=(TextView) findViewById(R.id.help_content);
		loadHelpData();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.thelp_return:
			InitApplication.create(this).removeActivity(this); //在管理中清除掉此Activity的索引
			finish(); //退出本Activity
			break;
		default:
			break;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示标题
        setContentView(R.layout.trust_help); //设置本Acitivity对应的视图
        InitApplication.create(HelpActivity.this).addActivity(this); //在管理中添加本Activity的索引
        initViews(); //初始化界面控件
    }
}
