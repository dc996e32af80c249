/*
 * Lets the user publish a new activity: when the send bar is tapped, the form fields are read,
 * title, contact person and phone must be filled, and the values go into an ActivitySendPara with
 * the stored user id and school before ActivitySendTask runs. The two date views open
 * DatePickerHelper. The screen registers with InitApplication on create and removes itself when
 * the return bar is tapped.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.ActivitySendPara;
import com.example.xlwisschool.util.DatePickerHelper;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 发起活动
 */
public class ActivitySendActivity extends Activity implements View.OnClickListener{

	private RelativeLayout backLayout;
	private RelativeLayout sendLayout;
	private EditText titleEdit;
	private EditText personEdit;
	private EditText numberEdit;
	private EditText phoneEdit;
	private EditText detailEdit;
	private TextView startDateView;
	private TextView endDateView;
	private String titleText;
	private String personText;
	private String numberText;
	private String phoneText;
	private String detailText;
	private String endDateText;
	private String startDateText;

    /**
     * Rebuilt on each accepted send; the task gets only this activity and one empty string, so the
     * request data is kept here on the activity.
     */
    ActivitySendPara sendPara;
    private LayoutInflater inflater;
    private int limit = 180;
    private int state = 0;
    private View rootView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws when the title feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_send);
		InitApplication.create(this).addActivity(this);
		// Runs after setContentView, since every findViewById inside needs the layout already set.
		initViews();
        inflater = LayoutInflater.from(this);
        // A separate inflation of the same layout, not attached to the window; it is only handed
        // to DatePickerHelper together with the view to fill.
        rootView = inflater.inflate(R.layout.activity_send, null);
	}
	
	public void initViews(){
		backLayout = (RelativeLayout)findViewById(R.id.activity_return);
		backLayout.setOnClickListener(this);

		titleEdit = (EditText)findViewById(R.id.activity_title);
		personEdit = (EditText)findViewById(R.id.activity_person);
		numberEdit = (EditText)findViewById(R.id.activity_number);
		phoneEdit = (EditText)findViewById(R.id.activity_phone);
		detailEdit = (EditText)findViewById(R.id.activity_det);
		
		endDateView = (TextView)findViewById(R.id.activity_data);
		endDateView.setOnClickListener(this);
		
		startDateView = (TextView)findViewById(R.id.activity_startdata);
		startDateView.setOnClickListener(this);
		
		sendLayout = (RelativeLayout)findViewById(R.id.activity_send_l);
		sendLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.activity_return:
				InitApplication.create(this).removeActivity(this);
	        	finish();
		        break;
			case R.id.activity_send_l:
				// ready is static and is also checked by the chat send button, so clearing it
				// before sendInfo makes any further tap on either screen skip the send while it
				// stays false.
				if(SuspendableDelayThread.ready){//防止重复点击
					SuspendableDelayThread.clearReady();
					sendInfo();
					new SuspendableDelayThread(1000).start();
				}
				break;
			case R.id.activity_startdata:
				// Each date view passes itself as the target; sendInfo later reads the dates as
				// whatever text the two views show at that moment.
				DatePickerHelper.showDatePicker(ActivitySendActivity.this, rootView, startDateView);
				break;
			case R.id.activity_data:
				DatePickerHelper.showDatePicker(ActivitySendActivity.this, rootView, endDateView);
				break;
		}
		
	}
	
    void sendInfo(){
    	titleText = titleEdit.getText().toString();
    	personText = personEdit.getText().toString();
    	numberText = numberEdit.getText().toString();
    	phoneText = phoneEdit.getText().toString();
    	detailText = detailEdit.getText().toString();//活动详情  非必须
    	endDateText = endDateView.getText().toString();
    	startDateText = startDateView.getText().toString();
    	// Checked in the order title, person, phone, and only the first empty one gets a toast;
    	// for example, a filled title with empty person and phone shows only the contact person
    	// message. Number, details and both dates are sent even when empty.
    	if(titleText == null || titleText.equals("")){
    		ToastUtil.showToast("对不起标题不能为空", this);
    		return;
    	}else if(personText == null || personText.equals("")){
    		ToastUtil.showToast("对不起请输入联系人", this);
    		return;
    	}else if(phoneText == null || phoneText.equals("")){
    		ToastUtil.showToast("对不起联系方式不能为空", this);
    		return;
    	}else{
    		LoadingDialog.show(this, "正在发布信息...");
    		sendPara = new ActivitySendPara();
    		// User id and school come from PrefsUtil, not from the form.
    		sendPara.userid = PrefsUtil.getInstance(this).getUserId();
    		sendPara.act_title = titleText;
    		sendPara.act_content = detailText;
    		sendPara.act_person = personText;
    		sendPara.act_number = numberText;
    		sendPara.act_phone = phoneText;
    		sendPara.act_startdate = startDateText;
    		sendPara.act_overdate = endDateText;
    		sendPara.act_school = PrefsUtil.getInstance(this).getUserSchool();
    		new ActivitySendTask(ActivitySendActivity.this).execute(new String[]{""}); 
    	}

    }
}
