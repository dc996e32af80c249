/*
 * Shows one of three profile pages chosen by the "title" extra: settings, an editable basic-info
 * form, or the member center. All three live in one layout, and only the matching ScrollView is
 * made visible and given its click listeners. Every tap goes through one onClick switch on the
 * view id. The form is filled from the stored LoginInfo, unlocked by the alert text, and saved by
 * copying the fields into editInfo and running LandAlertTask. Choosing a city in
 * SelectPlaceActivity comes back through onActivityResult and starts a SchoolTask load, and
 * network-backed taps are throttled by the static SuspendableDelayThread.ready flag.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.ui.RoundImageView;
import com.example.xlwisschool.util.CacheCleaner;
import com.example.xlwisschool.util.DatePickerHelper;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.TypeSelector;
import com.example.xlwisschool.util.UpdateChecker;

import java.util.ArrayList;

public class SelfSetActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout;
	private RelativeLayout photoLayout;
	private RelativeLayout cacheLayout;//删除缓存
	private RelativeLayout aboutLayout;//关于我们
	private RelativeLayout serviceLayout;//服务类型
	private RelativeLayout updateLayout;//检查更新
	private RelativeLayout feedbackLayout;//意见反馈
	private RelativeLayout alertLayout;
	TextView alertView;
	TextView saveView;
	private ScrollView settingsScroll;
	private ScrollView memberScroll;
	private ScrollView basicScroll;
	private TextView titleView;
	ImageView switchImage;
	/**
	 * Mirrors the stored gesture flag and is re-read in every onResume; the photo tap sends "0"
	 * when it is true and "1" when it is false.
	 */
	boolean switchOn=false;
	
	private LayoutInflater inflater;
	private RoundImageView headImage;
	private Bitmap headBitmap;
    /**
     * A second, detached inflation of myself_set, not the view on screen; it is only handed to
     * DatePickerHelper.
     */
    private View rootView;
    private EditText usernameEdit;
    private EditText nickEdit;
	private EditText signEdit;
	private TextView sexView;
	private TextView birthdayView;
	private TextView cityView;
	private String selectedCity;
	TextView schoolView;
	private EditText deptEdit;
	private EditText classDateEdit;
	private TextView inSchoolView;
	private EditText educationEdit;
	private EditText marriageEdit;
	private EditText startEdit;
	/**
	 * Views switched between enabled and disabled by the alert and save taps; usernameEdit is not
	 * in the list, so the alert tap never unlocks it.
	 */
	private ArrayList<View> editViews;
	
	
	LoginInfo loginInfo;
	/**
	 * Points to the same object as loginInfo when a login is stored, so saveBasicInfo writes over
	 * the stored fields and keeps any it does not touch.
	 */
	LoginInfo editInfo;
	ComBean comBean;
	
	private Button callButton;
	
	private Intent intent;
	private String title;
	/**
	 * While this is null or empty, a tap on the school field loads schools instead of showing a
	 * list.
	 */
	String[] schoolNames;
	/**
	 * Built fresh by loadSchools with the chosen city just before SchoolTask runs; the task is
	 * given this activity.
	 */
	SchoolPara schoolPara;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_set);
		// Registers with the application's activity list; the return tap calls removeActivity
		// before finishing.
		InitApplication.create(this).addActivity(this);
		
		initViews();
	}
	
	
	/**
	 * 
	 * @function:初始化各控件
	 */
	public void initViews() {
		inflater = LayoutInflater.from(SelfSetActivity.this);
		rootView = inflater.inflate(R.layout.myself_set, null);		
		returnLayout = (RelativeLayout) findViewById(R.id.set_return);
		returnLayout.setOnClickListener(this);
		switchImage=(ImageView) findViewById(R.id.switch_iv);
		
		titleView=(TextView) findViewById(R.id.set_title);
		settingsScroll=(ScrollView) findViewById(R.id.myself_set_s);
		basicScroll=(ScrollView) findViewById(R.id.myself_basic_s);
		memberScroll=(ScrollView) findViewById(R.id.myself_member_s);
		// The caller must pass a "title" extra, because title.equals on a null would throw
		// NullPointerException.
		title=getIntent().getStringExtra("title");
		titleView.setText(title);
		// The three checks are independent; a title matching none runs no init, so no section's
		// listeners are set and its onClick cases never fire.
		if(title.equals("设置"))
		{
			settingsScroll.setVisibility(View.VISIBLE);
			basicScroll.setVisibility(View.GONE);
			memberScroll.setVisibility(View.GONE);
			initSettings();
		}
		if(title.equals("基本信息"))
		{
			settingsScroll.setVisibility(View.GONE);
			basicScroll.setVisibility(View.VISIBLE);
			memberScroll.setVisibility(View.GONE);
			initBasicInfo();

		}
		if(title.equals("会员中心"))
		{
			settingsScroll.setVisibility(View.GONE);
			basicScroll.setVisibility(View.GONE);
			memberScroll.setVisibility(View.VISIBLE);
			initMemberCenter();
		}
	}
	
	/**
	 * 
	 * 获取高校列表
	 * @param city
	 */
	void loadSchools(String city)
	{
		schoolPara=new SchoolPara();
		schoolPara.city=city;
		// The dialog is shown before the task starts; SchoolTask receives the activity and is
		// executed with a dummy empty-string argument.
		LoadingDialog.show(this, "正在获取高校数据,请稍等...");
		SchoolTask task =new SchoolTask(this);
		task.execute("");
	}
	
	/**************************************************
	 * 
	 * @function:设置
	 */
	public void initSettings() {
		photoLayout = (RelativeLayout) findViewById(R.id.about_photo);
		photoLayout.setOnClickListener(this);
		cacheLayout = (RelativeLayout) findViewById(R.id.delete_cach);
		cacheLayout.setOnClickListener(this);
		aboutLayout = (RelativeLayout) findViewById(R.id.about_us);
		aboutLayout.setOnClickListener(this);
		serviceLayout = (RelativeLayout) findViewById(R.id.service_type);
		serviceLayout.setOnClickListener(this);
		updateLayout = (RelativeLayout) findViewById(R.id.updata_data);
		updateLayout.setOnClickListener(this);
		feedbackLayout = (RelativeLayout) findViewById(R.id.sugges_back);
		feedbackLayout.setOnClickListener(this);
	}
	
	void requestPhotoSwitch(String is_look)
	{
		// comBean is a field so that LocalSwitchTask, which is given this activity, can read the
		// user id and the is_look value set here.
		comBean=new ComBean();
		comBean.userid=PrefsUtil.getInstance(this).getUserId();
		comBean.is_look=is_look;
		LoadingDialog.show(this, "正在请求数据,请稍等...");
		LocalSwitchTask task=new LocalSwitchTask(this);
		task.execute("");
	}

	/**************************************************
	 * 
	 * @function:基本信息
	 */
	public void initBasicInfo() {
		editViews=new ArrayList<View>();
		usernameEdit = (EditText) findViewById(R.id.username_tv);
		nickEdit = (EditText) findViewById(R.id.nick_tv);
		signEdit = (EditText) findViewById(R.id.sign_tv);
		sexView = (TextView) findViewById(R.id.sex_tv);
		sexView.setOnClickListener(this);
		birthdayView = (TextView) findViewById(R.id.birthday_tv);
		birthdayView.setOnClickListener(this);
		cityView = (TextView) findViewById(R.id.city_tv);
		cityView.setOnClickListener(this);
		// May be null when no login is stored; the form is then left empty and a blank LoginInfo
		// is edited instead.
		loginInfo = PrefsUtil.getInstance(this).getLoginInfo();
		// The form is saved over the stored login, so its other fields are kept.
		editInfo = loginInfo != null ? loginInfo : new LoginInfo();
		headImage = (RoundImageView) findViewById(R.id.userhead_iv);
		schoolView = (TextView) findViewById(R.id.school_tv);
		schoolView.setOnClickListener(this);
		deptEdit = (EditText) findViewById(R.id.dept_tv);
		classDateEdit = (EditText) findViewById(R.id.classdate_tv);
		inSchoolView = (TextView) findViewById(R.id.inschool_tv);
		inSchoolView.setOnClickListener(this);
		educationEdit = (EditText) findViewById(R.id.education_tv);
		marriageEdit = (EditText) findViewById(R.id.marry_tv);
		startEdit = (EditText) findViewById(R.id.start_tv);
		alertLayout=(RelativeLayout) findViewById(R.id.basic_alert_l);
		// The form starts in view mode: the alert text is visible and the save text hidden, and
		// the alert and save taps swap the two.
		alertLayout.setVisibility(View.VISIBLE);
		alertView=(TextView) findViewById(R.id.basic_alert_tv);
		alertView.setOnClickListener(this);
		alertView.setVisibility(View.VISIBLE);
		saveView=(TextView) findViewById(R.id.basic_sace_tv);
		saveView.setOnClickListener(this);
		saveView.setVisibility(View.GONE);
		
		editViews.add(nickEdit);
		editViews.add(signEdit);
		editViews.add(sexView);
		editViews.add(birthdayView);
		editViews.add(cityView);
		editViews.add(schoolView);
		editViews.add(deptEdit);
		editViews.add(classDateEdit);
		editViews.add(inSchoolView);
		editViews.add(educationEdit);
		editViews.add(marriageEdit);
		editViews.add(startEdit);

		if (loginInfo != null) {
			usernameEdit.setText(loginInfo.username);
			nickEdit.setText(loginInfo.name);
			signEdit.setText(loginInfo.personal_introduce);
			sexView.setText(loginInfo.sex);
			birthdayView.setText(loginInfo.birthday);
			cityView.setText(loginInfo.address);

			schoolView.setText(loginInfo.shool);
			deptEdit.setText(loginInfo.department);
			classDateEdit.setText(loginInfo.grade);

			inSchoolView.setText(loginInfo.enrollment_time);
			educationEdit.setText(loginInfo.education_back);
			marriageEdit.setText(loginInfo.emotional_state);
			startEdit.setText(loginInfo.constellation);
		}
		// Prefers the bitmap held in MainActivity; only the fallback loaded from prefs is kept in
		// headBitmap, so only that one is recycled on return.
		if (MainActivity.headBitmap != null) {
			headImage.setImageBitmap(MainActivity.headBitmap);
		} else {
			headBitmap = PrefsUtil.getInstance(SelfSetActivity.this)
					.getHeadImage();
			if (headBitmap != null) {
				headImage.setImageBitmap(headBitmap);
			}
		}
	}

	/**************************************************
	 * 
	 * @function:会员中心
	 */
	public void initMemberCenter() {
		callButton=(Button) findViewById(R.id.tmember_call);
		callButton.setOnClickListener(this);
	}

	//基本信息
	void saveBasicInfo()
	{
		// Every field is read back, including username, whose field stays disabled, so it writes
		// back the value loaded in initBasicInfo.
		editInfo.username = usernameEdit.getText().toString();
		editInfo.name = nickEdit.getText().toString();
		editInfo.personal_introduce = signEdit.getText().toString();
		editInfo.sex = sexView.getText().toString();

		editInfo.shool = schoolView.getText().toString();
		editInfo.birthday = birthdayView.getText().toString();
		editInfo.address = cityView.getText().toString();

		editInfo.department = deptEdit.getText().toString();
		editInfo.grade = classDateEdit.getText().toString();
		editInfo.enrollment_time = inSchoolView.getText().toString();
		editInfo.education_back = educationEdit.getText().toString();

		editInfo.constellation = startEdit.getText().toString();
		editInfo.emotional_state = marriageEdit.getText().toString();
		// The user id always comes from prefs, not from the loaded LoginInfo.
		editInfo.userid=PrefsUtil.getInstance(SelfSetActivity.this).getUserId();
		LoadingDialog.show(this, "正在修改信息,请稍等...");
		LandAlertTask task=new LandAlertTask(this);
		task.execute("");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Branches on resultCode, not requestCode; 20 is the code handled here for the city
		// returned by SelectPlaceActivity, which is started with request code 0, and data must
		// then carry a "city" extra.
		switch (resultCode) {
		case 20:
			selectedCity = data.getStringExtra("city");
			cityView.setText(selectedCity);
			
			// A new city immediately reloads the school list for it.
			loadSchools(selectedCity);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.delete_cach:
			CacheCleaner.clearCache(this);
			break;
		case R.id.about_us:
			intent = new Intent(this, UserAboutActivity.class);
			startActivity(intent);
			break;

		case R.id.service_type:
			intent = new Intent(this, UserHttpActivity.class);
			startActivity(intent);
			break;

		case R.id.updata_data:
			// This is a tap gate: the work runs only while SuspendableDelayThread.ready is set.
			// clearReady() is called before the work and a new SuspendableDelayThread(1000) is
			// started after it. The save and photo-switch taps use the same pattern.
			if(SuspendableDelayThread.ready)
			{
				SuspendableDelayThread.clearReady();
				LoadingDialog.show(this, "正在检查更新,请稍等...");
				UpdateChecker checker=new UpdateChecker(this);
				checker.checkUpdate("0");
				new SuspendableDelayThread(1000).start();
			}
			break;

		case R.id.sugges_back:
			intent = new Intent(this, UserFeedActivity.class);
			startActivity(intent);
			break;

		case R.id.set_return:
			// Unregisters first, then recycles headBitmap only when this activity loaded it
			// itself, leaving MainActivity's shared bitmap alone.
			InitApplication.create(this).removeActivity(this);
			if(headBitmap!=null)
			{
				headBitmap.recycle();
			}
			this.finish();
			break;
		case R.id.basic_alert_tv:
			// Unlocks every view in editViews and swaps the alert text for the save text.
			for(int i=0;i<editViews.size();i++)
			{
				editViews.get(i).setEnabled(true);
			}
			alertView.setVisibility(View.GONE);
			saveView.setVisibility(View.VISIBLE);
			break;
		case R.id.basic_sace_tv:
			if(SuspendableDelayThread.ready)
			{
				SuspendableDelayThread.clearReady();
				
				// Views are locked again before saving, so the form returns to view mode even
				// though the alert text is not shown again.
				for(int i=0;i<editViews.size();i++)
				{
					editViews.get(i).setEnabled(false);
				}
				saveBasicInfo();
				new SuspendableDelayThread(1000).start();
			}
			break;
		case R.id.about_photo:
			// Sends the opposite of the current state, for example "0" while the switch shows
			// open; switchOn itself is not changed here but only by the next onResume.
			if(switchOn)
			{
				if(SuspendableDelayThread.ready)
				{
					// Here the request is sent before clearReady, while the update and save taps
					// clear the flag first.
					requestPhotoSwitch("0");
					SuspendableDelayThread.clearReady();
					new SuspendableDelayThread(1000).start();
				}
			}
			else
			{
				
				if(SuspendableDelayThread.ready)
				{
					requestPhotoSwitch("1");
					SuspendableDelayThread.clearReady();
					new SuspendableDelayThread(1000).start();
				}
			}
			break;
		case R.id.sex_tv:
			// Shows AppConfig.genderNames in a list for the sex field.
			TypeSelector.showTypeList(this,sexView,AppConfig.genderNames);
			break;
		case R.id.birthday_tv:
			DatePickerHelper.showDatePicker(this,rootView,birthdayView);
			break;
		case R.id.city_tv:
			intent = new Intent(this, SelectPlaceActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.school_tv:
			// Needs a non-empty city first; for example, with a city set and schoolNames still
			// null, the tap calls loadSchools for that city instead of opening a list.
			if(cityView.getText()!=null&&!cityView.getText().toString().equals(""))
			{
				if(schoolNames==null||schoolNames.length==0)
				{
					loadSchools(cityView.getText().toString());
				}
				else
				{
					TypeSelector.showTypeList(this,schoolView,schoolNames);
				}
			}
			else
			{
				ToastUtil.showToast("对不起，请先选择城市", this);
			}
			break;
		case R.id.inschool_tv:
			DatePickerHelper.showDatePicker(this,rootView,inSchoolView);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so a change made on another screen shows in the switch image
		// when the user comes back.
		switchOn= PrefsUtil.getInstance(this).isGestureEnabled();
		if(switchOn)
		{
			switchImage.setBackgroundResource(R.drawable.switch_open);
		}
		else
		{
			switchImage.setBackgroundResource(R.drawable.switch_off);
		}
	}
}
