/*
 * Shows one job posting passed in the launching Intent and lets the user delete it. onCreate binds
 * the seven detail views and the back and delete buttons. onResume reads the InviteInfo under the
 * extra key actm and copies each non-null field into its view. Tapping delete puts the posting id
 * in requestBean, shows a loading dialog and starts InviteDeleteTask with this activity.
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
import com.example.xlwisschool.bean.InviteInfo;
import com.example.xlwisschool.util.LoadingDialog;

/**
 * 描      述 ：招聘信息管理界面
 */

public class InviteManagerActivity extends Activity implements View.OnClickListener{
	
	private RelativeLayout returnLayout; //返回按钮
	
	private TextView nameView;     //——联系人姓名
	private TextView phoneView;   //——联系人电话
	private TextView numberView; //——招聘人数
	private TextView placeView; //——工作地点
	private TextView positionView; //——职位描述
	private TextView payView; //——薪资待遇
	private TextView experienceView; //——经验
	
	private TextView deleteView; //删除按钮
	
	/**
	 * A new bean is made on each delete, so every request carries only the id of the posting
	 * shown.
	 */
	ComBean requestBean; //请求Bean
	
	/**
	 * Set in onResume from the launching Intent and read by the delete click for its id.
	 */
	private InviteInfo inviteInfo;
	
	public void initViews()
	{
		returnLayout=(RelativeLayout)findViewById(R.id.company_return);
		returnLayout.setOnClickListener(this);
		
		nameView=(TextView)findViewById(R.id.company_name);
		phoneView=(TextView)findViewById(R.id.company_phone);
		numberView=(TextView)findViewById(R.id.company_number);
		placeView=(TextView)findViewById(R.id.company_place);
		positionView=(TextView)findViewById(R.id.company_position);
		payView=(TextView)findViewById(R.id.company_pay);
		experienceView=(TextView)findViewById(R.id.company_experience);
		
		deleteView=(TextView)findViewById(R.id.company_delete);
		deleteView.setOnClickListener(this);
		
	}
	void deleteInvite(String id)
	{
		requestBean=new ComBean();
		// Only id is set on the bean; its other fields keep their defaults.
		requestBean.id=id;
		LoadingDialog.show(this, "正在删除数据,请稍等...");
		new InviteDeleteTask(this).execute("");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.company_return:
			InitApplication.create(this).removeActivity(this); //从管理中删除本Activity的索引
			finish(); //退出本Activity
			break;
		case R.id.company_delete:
			deleteInvite(inviteInfo.id); //删除当前招聘信息
			break;
		default:
			break;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示标题
        setContentView(R.layout.invite_manager); //设置本Acitivity对应的视图
        InitApplication.create(InviteManagerActivity.this).addActivity(this); //添加本Activity的索引到管理
        initViews(); //初始化界面控件
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// This is read on every resume, not only in onCreate, so returning to the screen reloads
    	// the same Intent data; getIntent stays the launching Intent unless setIntent changes it.
    	inviteInfo=(InviteInfo) getIntent().getSerializableExtra("actm"); //设置当前招聘信息对象
    	// With no actm extra the views keep the text from the invite_manager layout. Each field is
    	// checked on its own, so a null field leaves only its own view unchanged.
    	if (inviteInfo!=null) {
    		if (inviteInfo.job_name!=null) {
    			nameView.setText(inviteInfo.job_name); //——联系人姓名
			}
    		if (inviteInfo.job_phone!=null) {
    			phoneView.setText(inviteInfo.job_phone);//——联系人电话
			}
    		if (inviteInfo.job_number!=null) {
    			numberView.setText(inviteInfo.job_number);//——招聘人数
			}
			if (inviteInfo.job_address!=null) {
				placeView.setText(inviteInfo.job_address);//——工作地点
			}
			if (inviteInfo.job_position!=null) {
				positionView.setText(inviteInfo.job_position);//——职位描述
			}
			if (inviteInfo.job_pay!=null) {
				payView.setText(inviteInfo.job_pay);//——薪资待遇
			}
			if (inviteInfo.job_experience!=null) {
				experienceView.setText(inviteInfo.job_experience);//——经验
			}
		}
    	
    }
}
