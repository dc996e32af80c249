/*
 * Shows one job-seeker record from the launching Intent and lets the user delete it. onCreate
 * binds the back and delete buttons and seven detail views. onResume takes the JobInfo under the
 * extra key actm and writes each non-null field to its view. The delete tap puts the record's id
 * in requestBean, shows a loading dialog and starts JobDeleteTask with this activity.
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
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.bean.JobInfo;
import com.example.xlwisschool.util.LoadingDialog;

/**
 * 描      述 ：求职信息管理
 */

public class JobManagerActivity extends Activity implements View.OnClickListener{
	
	private RelativeLayout returnLayout; //返回按钮

	private TextView nameView;     //——姓名
	private TextView sexView;     //——性别
	private TextView phoneView;   //——联系电话
	private TextView placeView; //——地点
	private TextView positionView; //——应聘职位
	private TextView payView; //——期望薪资
	private TextView experienceView; //——工作经验
	
	private TextView deleteView; //删除按钮
	
	/**
	 * A new bean is made for each delete and carries only the id of the record on screen.
	 */
	ComBean requestBean; //请求Bean
	
	/**
	 * Set in onResume; the delete click reads its id.
	 */
	private JobInfo jobInfo;
	
	public void initViews()
	{
		returnLayout=(RelativeLayout)findViewById(R.id.job_return);
		returnLayout.setOnClickListener(this); //设置返回监听
		
		nameView=(TextView) findViewById(R.id.job_name);
		sexView=(TextView) findViewById(R.id.job_sex);
		phoneView=(TextView) findViewById(R.id.job_phone);
		placeView=(TextView) findViewById(R.id.job_place);
		positionView=(TextView) findViewById(R.id.job_position);
		payView=(TextView) findViewById(R.id.job_pay);
		experienceView=(TextView) findViewById(R.id.job_experience);
		
		deleteView=(TextView)findViewById(R.id.job_delete); //删除按钮
		deleteView.setOnClickListener(this);//设置删除监听
	}
	
	void deleteJob(String id)
	{
		requestBean=new ComBean();
		// The bean is complete before the dialog and the task start, since only the id is set.
		requestBean.id=id;
		LoadingDialog.show(this, "正在删除数据,请稍等...");
		new JobDeleteTask(this).execute("");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.job_return:
			InitApplication.create(this).removeActivity(this); //从管理中移除本Activity的索引
			finish(); //退出本Activity
			break;
		case R.id.job_delete:
			// jobInfo comes from onResume, which Android runs before the screen takes taps.
			deleteJob(jobInfo.id);
			break;
		default:
			break;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示标题
        setContentView(R.layout.job_manager); //设置本Acitivity对应的视图
        InitApplication.create(JobManagerActivity.this).addActivity(this); //添加本Activity索引到管理
        initViews(); //初始化界面控件
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	/**
    	 * 显示求职信息
    	 */
    	jobInfo=(JobInfo) getIntent().getSerializableExtra("actm"); //设置当前求职信息对象
    	// jobInfo is read again from the launching Intent on each resume. With no actm extra, or a
    	// null field, a view keeps the text from the job_manager layout, and each field is checked
    	// on its own.
    	if (jobInfo!=null) {
    		if (jobInfo.job_name!=null) {
    			nameView.setText(jobInfo.job_name);//——姓名
			}
    		if (jobInfo.job_sex!=null) {
    			sexView.setText(jobInfo.job_sex);//——性别
			}
    		if (jobInfo.job_phone!=null) {
    			phoneView.setText(jobInfo.job_phone);//——联系电话
			}
			if (jobInfo.job_address!=null) {
				placeView.setText(jobInfo.job_address);//——地点
			}
			if (jobInfo.job_position!=null) {
				positionView.setText(jobInfo.job_position);// ——应聘职位
			}
			if (jobInfo.job_pay!=null) {
				payView.setText(jobInfo.job_pay);//——期望薪资
			}
			if (jobInfo.job_experience!=null) {
				experienceView.setText(jobInfo.job_experience);//——工作经验
			}
		}
    	
    }
}
