/*
 * Form for publishing a job posting. Text fields are typed in. Sex, position and salary are picked
 * through TypeSelector, the job type through showOptionPicker, and the work place by launching
 * SelectPlaceActivity and reading its "city" result. On send, readInputs copies each view's text
 * into string fields, then submitJob checks four required ones, fills a JobSendPara and starts
 * JobMsgTask with this activity. A shared ready flag on SuspendableDelayThread drops repeated send
 * taps for a second.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.TypeAdapter;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.JobSendPara;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.TypeSelector;

/**
 * @Description: TODO(发布招聘界面)
 */
public class PublishJobInforActivity extends Activity implements
		OnClickListener {
	JobSendPara jobSendParam;
	private Intent intent;
	private RelativeLayout returnLayout;
	private RelativeLayout sendLayout;
	EditText personalNameInput;
	TextView sexView;
	EditText exceptionPeopleInput;
	private EditText phoneInput;
	private TextView typeView;
	private TextView addressView;
	private TextView positionView;
	private EditText workExperienceInput;
	private EditText personalDescInput;
	/**
	 * Snapshots of the form, refreshed by readInputs on each send attempt; they do not follow the
	 * views while the user types.
	 */
	private String jobName, sex, phone, type, position, pay, worktime,
			introduce, address, people, partPay, man;
	EditText partPayInput;
	EditText manInput;
	TextView salaryView, personalTab;
	public LayoutInflater inflater = null;
	/**
	 * "1" selects the personal-name message, any other value the company-name message.
	 * JobTypeItemClickListener sets it from the picked job type.
	 */
	String employerType = "2";
	/**
	 * @Description: TODO(初始化界面View)
	 * @return void
	 */
	 
	private void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.job_return);
		returnLayout.setOnClickListener(this);
		 

		 
		 
		personalTab = (TextView) findViewById(R.id.tv_personal);
		sendLayout = (RelativeLayout) findViewById(R.id.job_send_l);
		sendLayout.setOnClickListener(this);

		 

		personalNameInput = (EditText) findViewById(R.id.job_personal_name);
		sexView = (TextView) findViewById(R.id.job_sex);
		sexView.setOnClickListener(this);
		exceptionPeopleInput = (EditText) findViewById(R.id.job_exception_pepole);
		phoneInput = (EditText) findViewById(R.id.job_phone);
		typeView = (TextView) findViewById(R.id.job_type);
		typeView.setOnClickListener(this);
		addressView = (TextView) findViewById(R.id.job_address);
		addressView.setOnClickListener(this);
		positionView = (TextView) findViewById(R.id.job_exception_work);
		positionView.setOnClickListener(this);
		salaryView = (TextView) findViewById(R.id.et_exception_salary);
		salaryView.setOnClickListener(this);
		workExperienceInput = (EditText) findViewById(R.id.job_work_experience);
		personalDescInput = (EditText) findViewById(R.id.job_personal_desc);
		partPayInput = (EditText) findViewById(R.id.job_partpay);
		manInput = (EditText) findViewById(R.id.job_man);
		 

	}

	/**
	 * @Description: TODO(各项输入框中输入数据)
	 * @return void 　　
	 */
	private void readInputs() {
		// Every field except partPay and man is trimmed, so a name of only spaces becomes "" and
		// fails validation, while spaces in partPay or man pass through unchanged.
		jobName = personalNameInput.getText().toString().trim();
		sex = sexView.getText().toString().trim();
		phone = phoneInput.getText().toString().trim();
		type = typeView.getText().toString().trim();
		position = positionView.getText().toString().trim();
		pay = salaryView.getText().toString().trim();
		worktime = workExperienceInput.getText().toString().trim();
		introduce = personalDescInput.getText().toString().trim();
		address = addressView.getText().toString().trim();
		people = exceptionPeopleInput.getText().toString().trim();
		partPay = partPayInput.getText().toString();
		man = manInput.getText().toString();

	}

	/**
	 * @Description: TODO(发布招聘信息)
	 * @return void
	 */
	void submitJob() {
		readInputs();

		// Checks run in the order name, phone, address, position and stop at the first empty one,
		// so only one toast appears; for example, an empty phone and an empty address show only
		// the phone message. Sex, type, pay, experience, description, people, partPay and man may
		// be empty.
		if (jobName == null || jobName.equals("")) {
			if (employerType.equals("1")) {
				ToastUtil.showToast("对不起个人名称不能为空", this);
			} else {
				ToastUtil.showToast("对不起公司名不能为空", this);
			}
			return;
		}

		if (phone == null || phone.equals("")) {
			ToastUtil.showToast("对不起联系方式不能为空", this);
			return;
		}

		if (address == null || address.equals("")) {
			ToastUtil.showToast("对不起工作地点不能为空", this);
			return;
		}

		if (position == null || position.equals("")) {
			ToastUtil.showToast("对不起请先填写职位", this);
			return;
		}
		// Shown only after validation has passed, so a rejected form never opens the dialog.
		LoadingDialog.show(this, "正在发布信息...");
		// A new parameter object is built on each submit; JobMsgTask receives only an empty
		// string, so the values travel in this field.
		jobSendParam = new JobSendPara();
		// userid comes from stored preferences, not from the form.
		jobSendParam.userid = PrefsUtil.getInstance(this).getUserId();
		jobSendParam.job_name = jobName;
		jobSendParam.job_sex = sex;
		jobSendParam.job_phone = phone;
		jobSendParam.job_type = type;
		jobSendParam.job_position = position;
		jobSendParam.job_pay = pay;
		jobSendParam.job_worktime = worktime;
		jobSendParam.job_introduce = introduce;
		jobSendParam.job_address = address;
		jobSendParam.job_people = people;
		jobSendParam.job_partpay = partPay;
		 
		jobSendParam.job_man = man;
		new JobMsgTask(PublishJobInforActivity.this).execute("");
	}

	/**
	 * @Description: TODO(显示型号列表)
	 *
	 */
	public void showOptionPicker(Context context, TextView view,
			String[] optionList) {
		// The picker's content comes from the type layout, and each entry of optionList becomes
		// one row of TypeAdapter.
		inflater = LayoutInflater.from(context);
		View popView = inflater.inflate(R.layout.type, null);
		ListView typeListView = (ListView) popView.findViewById(R.id.type_list);
		TypeAdapter typeAdapter = new TypeAdapter(context, optionList);
		typeListView.setAdapter(typeAdapter);
		DialogUtil.showDialog(context, popView);
		// The listener is given this activity, the option list and the target view, which lets it
		// update employerType as well as the picked field.
		typeListView.setOnItemClickListener(new JobTypeItemClickListener(this,
				optionList, view));

	}

	/**
	 * @Description: TODO(选择地址转化)
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return void
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 20 is handled and requestCode is ignored; any other result, such as the
		// user backing out, leaves the address unchanged.
		if (resultCode == 20) {
			// A result of 20 is expected to carry an intent with the "city" string extra.
			String cityName = data.getStringExtra("city");
			addressView.setText(cityName);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.job_return:
			// 将Activity移出集合
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
	 
		 
		case R.id.job_sex:
			// Sex, position and salary go through TypeSelector, while the job type goes through
			// showOptionPicker below.
			TypeSelector.showTypeList(this, sexView, AppConfig.genderNames);
			break;
		case R.id.job_send_l:
			// Taps are ignored while ready is false. clearReady() is called before submitJob, and the
			// delay thread is started with 1000 even when validation fails. So every accepted tap
			// is followed by the same wait.
			if (SuspendableDelayThread.ready == true) {
				SuspendableDelayThread.clearReady();
				submitJob();
				new SuspendableDelayThread(1000).start();
			}
			break;
		case R.id.job_type:
			showOptionPicker(PublishJobInforActivity.this, typeView,
					AppConfig.jobTypeNames);
			break;
		case R.id.job_address:
			// 切换到选择地点界面
			intent = new Intent(this, SelectPlaceActivity.class);
			// 开启一个forResult阻塞界面，等待子界面city参数的获取
			startActivityForResult(intent, 0);
			break;
		case R.id.job_exception_work:
			TypeSelector.showTypeList(this, positionView,
					AppConfig.jobCategories);
			break;
		case R.id.et_exception_salary:
			TypeSelector.showTypeList(this, salaryView, AppConfig.salaryRanges);
			// There is no default branch, so clicks from any other view pass through the switch
			// with no effect.
			break;	 

		}
	}

	/**
	 * @Description: TODO(创建时调用)
	 * @param savedInstanceState
	 * @return void
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, and initViews needs the publish_job_infor layout already
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.publish_job_infor);
		// 将Activity存入集合
		InitApplication.create(this).addActivity(this);
		// 初始化View
		initViews();
	}

}
