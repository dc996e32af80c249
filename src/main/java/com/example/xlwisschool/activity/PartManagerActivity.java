/*
 * Displays one part-time job record and lets the user delete it. onResume reads a PartInfo from
 * the intent extra "actm" and copies each non-null field into its TextView, so missing fields keep
 * whatever text the layout gives them. Tapping delete passes the stored record's id to deletePart,
 * which shows a loading dialog and starts PartDeleteTask with this activity.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.bean.PartInfo;
import com.example.xlwisschool.util.LoadingDialog;

public class PartManagerActivity extends Activity implements OnClickListener{
	private RelativeLayout returnLayout;
	/**
	 * Set only in onResume, so it is read again from the launching intent each time the screen
	 * comes back to the foreground.
	 */
	private PartInfo partInfo;
	private TextView nameView, phoneView, numberView ,placeView,positionView,payView,experienceView,deleteView;
	public void initViews(){
		returnLayout=(RelativeLayout)findViewById(R.id.part_return);
		returnLayout.setOnClickListener(this);
		
		nameView=(TextView)findViewById(R.id.part_name);
		phoneView=(TextView)findViewById(R.id.part_phone);
		numberView=(TextView)findViewById(R.id.part_number);
		placeView=(TextView)findViewById(R.id.part_place);
		positionView=(TextView)findViewById(R.id.part_position);
		payView=(TextView)findViewById(R.id.part_pay);
		experienceView=(TextView)findViewById(R.id.part_experience);
		deleteView=(TextView)findViewById(R.id.part_delete);
		deleteView.setOnClickListener(this);
	}
	
	/**
	 * Holds the id of the record being deleted; the id is stored here rather than passed to
	 * execute, whose only argument is an empty string.
	 */
	ComBean comBean;
	void deletePart(String id){
		comBean=new ComBean();
		comBean.id=id;
		LoadingDialog.show(this, "正在删除数据,请稍等...");
		new PartDeleteTask(PartManagerActivity.this).execute("");
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.part_return:
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
			
		case R.id.part_delete:
			// Uses the record loaded in the most recent onResume.
			deletePart(partInfo.id);
			break;
		default:break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.part_manager);
		//将Activity存入集合
		InitApplication.create(this).addActivity(this);
		//初始化View
		initViews();	
	}
	@Override
	protected void onResume() {
		super.onResume();
		partInfo=(PartInfo)this.getIntent().getSerializableExtra("actm");
		// With no extra, every view keeps its layout text.
		if(partInfo!=null){
			if(partInfo.job_name!=null){
				nameView.setText(partInfo.job_name);
			}
			if(partInfo.job_phone!=null){
				phoneView.setText(partInfo.job_phone);
			}
			if(partInfo.job_number!=null){
				numberView.setText(partInfo.job_number);
			}
			if(partInfo.job_address!=null){
				placeView.setText(partInfo.job_address);
			}
			if(partInfo.job_position!=null){
				positionView.setText(partInfo.job_position);
			}
			if(partInfo.job_pay!=null){
				payView.setText(partInfo.job_pay);
			}
			if(partInfo.job_experience!=null){
				experienceView.setText(partInfo.job_experience);
			}
		}
	}
}
