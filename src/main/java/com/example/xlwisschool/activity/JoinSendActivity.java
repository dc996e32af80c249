/*
 * Signs the user up for an activity whose id, title and type arrive as Intent extras. The user
 * picks a city in SelectPlaceActivity, and its result starts a school load for that city; the
 * school view then offers schoolNames in a TypeSelector list. On submit the name, school and phone
 * are checked in that order. If all are filled, a JoinBean is built and ActJoinTask is started.
 * The static SuspendableDelayThread.ready flag guards the submit against repeat taps.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.JoinBean;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.TypeSelector;

/**描      述 ：活动报名界面
 */

public class JoinSendActivity extends Activity implements View.OnClickListener{
	
	private LayoutInflater inflater ; //实例化布局

	private Intent selectIntent; //启动本界面的意图，也用于打开城市选择界面
	
	private RelativeLayout returnLayout; //返回按钮
	private TextView titleView; //显示活动标题
	private EditText nameEdit; //联系人姓名
	private EditText phoneEdit; //联系人电话
	private TextView cityView; // 选择城市
	TextView schoolView; //所属学校
	
	private String activityTitle; //活动标题
	private String travelId;  //活动Id
	
	private String userId;//保存用户自己的id
	private String userName;//保存用户姓名
	private String school;//保存用户学校
	private String phone;//保存用户联系电话
	private String joinType; //活动类型
	
	JoinBean joinBean; //这个是Bean 用于保存报名参加活动的信息，包括用户信息和活动信息
	
	private RelativeLayout sendLayout; //确定提交按钮
	private View marketView;
	
	SchoolPara schoolPara; //要请求的学校信息的数据
	String[] schoolNames; //可选的学校名称

	public void initViews()
	{
		returnLayout=(RelativeLayout)findViewById(R.id.join_return);
		returnLayout.setOnClickListener(this);
		nameEdit=(EditText)findViewById(R.id.join_name);
		phoneEdit=(EditText) findViewById(R.id.join_phone);
		schoolView=(TextView)findViewById(R.id.join_school);
		schoolView.setOnClickListener(this);
		cityView=(TextView)findViewById(R.id.join_city);
		cityView.setOnClickListener(this);
		titleView=(TextView)findViewById(R.id.join_acttitle);
		titleView.setText(activityTitle);
		sendLayout=(RelativeLayout)findViewById(R.id.join_send_l);
		sendLayout.setOnClickListener(this);
	}
	/**
	 * 开始加载所选城市的学校
	 * @param city
	 */
	void loadSchools(String city)
	{
		schoolPara=new SchoolPara();
		// The city goes into a new SchoolPara on each call and is set before the dialog and
		// SchoolLoadTask start.
		schoolPara.city=city;
		LoadingDialog.show(this, "正在获取高校数据,请稍等...");
		new SchoolLoadTask(this).execute("");
	}
	
	
	/**
	 * 收集数据，开始执行报名任务
	 */
	void submitJoin()
	{
		userId=PrefsUtil.getInstance(this).getUserId();
		userName=nameEdit.getText().toString();
		school=schoolView.getText().toString();
		phone=phoneEdit.getText().toString();
		// The checks run name, then school, then phone; the first empty one shows its toast and
		// nothing is sent. Example: a name entered with no school gives the school toast, even if
		// the phone is also empty.
		if (userName!=null&&!userName.equals("")) {
			if (school!=null&&!school.equals("")) {
				if (phone!=null&&!phone.equals("")) {
					LoadingDialog.show(this, "正在参加到活动...");
					joinBean=new JoinBean();
					// userid is read from PrefsUtil again here instead of being taken from userId
					// above; both come from the same call.
					joinBean.userid=PrefsUtil.getInstance(this).getUserId();
					joinBean.username=userName;
					joinBean.school=school;
					joinBean.phone=phone;
					joinBean.travel_id=travelId;
					// travelId and joinType are the values read from the launching Intent in
					// onCreate, and are null if those extras were absent.
					joinBean.type=joinType;
					new ActJoinTask(this).execute("");
				}
				else {
					ToastUtil.showToast("对不起联系方式不能为空", this);
				}
			}
			else {
				ToastUtil.showToast("对不起请先选择学校", this);
			}
		}
		else {
			ToastUtil.showToast("对不起用户名不能为空", this);
		}
		
	}
	  /**
     * 在SelectPlaceActivity返回时更新控件文字内容
     */
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	// Only result code 20 is handled; any other result leaves the city view and the school
	    	// list as they were.
	    	if (20==resultCode) {
				String currentPlace=data.getStringExtra("city");
				cityView.setText(currentPlace);
				loadSchools(currentPlace); //开始根据该城市加载高校数据
			}
	    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.join_return:
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.join_send_l:
			//防止重复提交：延时线程结束前忽略再次点击
			if (SuspendableDelayThread.ready) {
	    		SuspendableDelayThread.clearReady();
	    		submitJoin(); //收集数据，发出报名请求
	    		new SuspendableDelayThread(1000).start();
			}
			break;
		case R.id.join_city:
			selectIntent=new Intent(this, SelectPlaceActivity.class); //打开城市选择界面
	    	startActivityForResult(selectIntent, 0);
			break;
		case R.id.join_school:
			// The list opens only when the school view already has text; an empty view shows the
			// toast instead.
			if (schoolView.getText().toString()!=null&&!schoolView.getText().toString().equals("")) {
				TypeSelector.showTypeList(this, schoolView, schoolNames); //显示可选的学校名称列表
			}
			else {
				ToastUtil.showToast("请先选择学校", this);
			}
			break;
		default:
			break;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(this);
        setContentView(R.layout.join_send);
        InitApplication.create(JoinSendActivity.this).addActivity(this);
    	// The extras are read before initViews, which copies activityTitle into titleView; in the
    	// reverse order the title would be null.
    	selectIntent=getIntent();
    	travelId=selectIntent.getStringExtra("getid");
    	activityTitle=selectIntent.getStringExtra("gettitle");
    	joinType=selectIntent.getStringExtra("gettype");
        initViews();
        // Inflated with no parent and not added to any layout.
        marketView=inflater.inflate(R.layout.market_send, null);
    }
}
