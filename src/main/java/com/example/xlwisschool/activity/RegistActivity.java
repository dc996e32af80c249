/*
 * Runs the sign-up form: it reads the typed fields, a place chosen on SelectPlaceActivity, a
 * school and up to three tag checkboxes, and sends them to RegistTask. Picking a place (result
 * code 20) calls loadSchools, which shows a loading dialog and starts RegistSchoolTask. The school
 * field opens a picker only once schoolNames is non-null. On submit, collectTags gathers checked
 * labels, the checks run in a fixed order with a toast and early return on the first failure, and
 * loginInfo is filled for the task. The activity registers with InitApplication on create and
 * removes itself on the return button.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.NetworkUtil;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.TypeSelector;

import java.util.ArrayList;

public class RegistActivity extends Activity implements OnClickListener{
	private EditText userInput;
	private EditText passwordInput;
	private EditText repeatPasswordInput;
	private TextView placeView;
	TextView schoolView;
	private EditText signInput;
	private EditText emailInput;
	private EditText referInput;
	private Button sureButton;
	private RelativeLayout returnLayout;
	private RadioGroup sexGroup;
	private CheckBox agreeCheck;
	/*标签项*/
	private CheckBox labelCheck1;
	private CheckBox labelCheck2;
	private CheckBox labelCheck3;
	private CheckBox labelCheck4;
	private CheckBox labelCheck5;
	private CheckBox labelCheck6;
	private CheckBox labelCheck7;
	private CheckBox labelCheck8;
	private CheckBox labelCheck9;
	private CheckBox labelCheck10;
	private CheckBox labelCheck11;
	private CheckBox labelCheck12;
	/**
	 * All twelve tag checkboxes in layout order, filled by initTagBoxes; collectTags and
	 * checkTagLimit walk this list.
	 */
	private ArrayList<CheckBox> tagBoxes;
	/**
	 * Holds one true per checked box; only its size is read, by checkTagLimit.
	 */
	private ArrayList<Boolean> checkedStates;
	/**
	 * Label texts of the checked boxes, rebuilt by collectTags and handed to loginInfo.label.
	 */
	private ArrayList<String> selectedTags;
	/**
	 * Default value copied into loginInfo.sex on submit if nothing changes it first.
	 */
	String sex="男";
	/**
	 * Starts true, so a user who never touches a tag passes the tag check in submitRegistration;
	 * only checkTagLimit resets it.
	 */
	boolean tagsValid=true;
	
	/**
	 * Built by submitRegistration and kept as a field, since RegistTask gets only this activity
	 * and an empty string.
	 */
	LoginInfo loginInfo;
	Intent placeIntent;
	SchoolPara schoolPara;
	/**
	 * Stays null until something assigns it; while null the school field ignores clicks.
	 */
	String[] schoolNames;
	String username;
	
	
	public void initViews(){
		returnLayout=(RelativeLayout) findViewById(R.id.regist_return);
		returnLayout.setOnClickListener(this);
		sureButton=(Button) findViewById(R.id.regist_sure);
		sureButton.setOnClickListener(this);
		userInput=(EditText) findViewById(R.id.regist_user);
		passwordInput=(EditText) findViewById(R.id.regist_pass);
		repeatPasswordInput=(EditText) findViewById(R.id.regist_aginpass);
		schoolView=(TextView) findViewById(R.id.regist_school);
		schoolView.setOnClickListener(this);
		placeView=(TextView) findViewById(R.id.regist_place);
		placeView.setOnClickListener(this);
		signInput=(EditText) findViewById(R.id.regist_sign);
		referInput=(EditText) findViewById(R.id.regist_refer);
		emailInput=(EditText) findViewById(R.id.regist_email);
		tagBoxes=new ArrayList<CheckBox>();
		checkedStates=new ArrayList<Boolean>();
		selectedTags=new ArrayList<String>();
		sexGroup=(RadioGroup) findViewById(R.id.radioGroup);
		// The sex listener gets this activity so it can reach the activity's state.
		sexGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(this));
		agreeCheck=(CheckBox) findViewById(R.id.regist_check);
		initTagBoxes();
	}
	
	/**
	 * A new SchoolPara with this city replaces any earlier one before RegistSchoolTask starts.
	 */
	void loadSchools(String city){
		// Builds a new object for each call, so a second place choice never keeps the previous
		// city.
		schoolPara=new SchoolPara();
		schoolPara.city=city;
		// The dialog opens before the task starts.
		LoadingDialog.show(this, "正在获取高校数据,请稍等...");
		new RegistSchoolTask(this).execute("");
		
	}
	
	//初始化标签框
	public void initTagBoxes(){
		labelCheck1=(CheckBox) findViewById(R.id.checkBox1);
		// tagCheckListener is a field initializer, so it is already set when onCreate reaches
		// this, after construction.
		labelCheck1.setOnCheckedChangeListener(tagCheckListener);
		labelCheck2=(CheckBox) findViewById(R.id.checkBox2);
		labelCheck2.setOnCheckedChangeListener(tagCheckListener);
		labelCheck3=(CheckBox) findViewById(R.id.checkBox3);
		labelCheck3.setOnCheckedChangeListener(tagCheckListener);
		labelCheck4=(CheckBox) findViewById(R.id.checkBox4);
		labelCheck4.setOnCheckedChangeListener(tagCheckListener);
		labelCheck5=(CheckBox) findViewById(R.id.checkBox5);
		labelCheck5.setOnCheckedChangeListener(tagCheckListener);
		labelCheck6=(CheckBox) findViewById(R.id.checkBox6);
		labelCheck6.setOnCheckedChangeListener(tagCheckListener);
		labelCheck7=(CheckBox) findViewById(R.id.checkBox7);
		labelCheck7.setOnCheckedChangeListener(tagCheckListener);
		labelCheck8=(CheckBox) findViewById(R.id.checkBox8);
		labelCheck8.setOnCheckedChangeListener(tagCheckListener);
		labelCheck9=(CheckBox) findViewById(R.id.checkBox9);
		labelCheck9.setOnCheckedChangeListener(tagCheckListener);
		labelCheck10=(CheckBox) findViewById(R.id.checkBox10);
		labelCheck10.setOnCheckedChangeListener(tagCheckListener);
		labelCheck11=(CheckBox) findViewById(R.id.checkBox11);
		labelCheck11.setOnCheckedChangeListener(tagCheckListener);
		labelCheck12=(CheckBox) findViewById(R.id.checkBox12);
		labelCheck12.setOnCheckedChangeListener(tagCheckListener);
		// The add order fixes the order of labels in selectedTags, e.g. boxes 2 and 5 checked give
		// [text of 2, text of 5].
		tagBoxes.add(labelCheck1);
		tagBoxes.add(labelCheck2);
		tagBoxes.add(labelCheck3);
		tagBoxes.add(labelCheck4);
		tagBoxes.add(labelCheck5);
		tagBoxes.add(labelCheck6);
		tagBoxes.add(labelCheck7);
		tagBoxes.add(labelCheck8);
		tagBoxes.add(labelCheck9);
		tagBoxes.add(labelCheck10);
		tagBoxes.add(labelCheck11);
		tagBoxes.add(labelCheck12);
	}
	
	/*标签选中监听器*/
	CompoundButton.OnCheckedChangeListener tagCheckListener=new TagCheckedChangeListener(this);
	
	/*收集所选的标签*/
	public void collectTags(){
		// Clearing first stops repeated submits from piling up labels; boxes are read in tagBoxes
		// order.
		selectedTags.clear();
		for(CheckBox tmpBox:tagBoxes){
			if(tmpBox.isChecked()){
				checkedStates.add(true);
				selectedTags.add(tmpBox.getText().toString());
			}
		}
	}
	
	/*检查标签是否超过规定的个数*/
	public boolean checkTagLimit(){
		// Recounts from zero each call. For example, four checked boxes give size 4, so tagsValid
		// is false; three, or none, give true.
		checkedStates.clear();
		for(CheckBox tmpBox:tagBoxes){
			if(tmpBox.isChecked()){
				checkedStates.add(true);
			}
		}
		if(checkedStates.size()>3){
			tagsValid=false;
		}else{
			tagsValid=true;
		}
		return tagsValid;
	}
	/*提交注册*/
	void submitRegistration(){
		// Tags are gathered before validation, so selectedTags is current even when a check later
		// fails.
		collectTags();
		loginInfo=new LoginInfo();
		username=userInput.getText().toString();
		String password=passwordInput.getText().toString();
		String repeatPassword=repeatPasswordInput.getText().toString();
		String place=placeView.getText().toString();
		String school=schoolView.getText().toString();
		String sign=signInput.getText().toString();
		String refer=referInput.getText().toString();
		InitApplication initApp=InitApplication.create(this);
		String deviceId=initApp.getDeviceId(this);
		String email=emailInput.getText().toString();
		// Checks run in this order, and only the first failure is reported. Email, signature and
		// referrer are never checked and may be empty.
		if((username==null)||(username.equals(""))){
			ToastUtil.showToast("对不起用户名不能为空", this);
			return;
		}
		if((password==null)||(password.equals(""))){
			ToastUtil.showToast("对不起密码不能为空", this);
			return;
		}
		if((repeatPassword==null)||(repeatPassword.equals(""))){
			ToastUtil.showToast("对不起重复密码不能为空", this);
			return;
		}
		// Runs only after both password fields are known to be non-empty, so an empty pair never
		// reaches this comparison.
		if(!password.equals(repeatPassword)){
			ToastUtil.showToast("对不起重复密码和设置不一样", this);
			return;
		}
		if((place==null)||(place.equals(""))){
			ToastUtil.showToast("对不起所在地不能为空!", this);
			return;
		}
		if((school==null)||(school.equals(""))){
			ToastUtil.showToast("对不起学校不能为空", this);
			return;
		}
		// Reads the flag last set by checkTagLimit and does not recount the boxes here.
		if(tagsValid==false){
			ToastUtil.showToast("对不起请选择3种内标签", this);
			return;
		}
		if(!agreeCheck.isChecked()){
			ToastUtil.showToast("请先同意协议条款", this);
			return;
		}
		// The dialog appears only once every check has passed.
		LoadingDialog.show(this, "正在注册,请稍等...");
		loginInfo=new LoginInfo();
		loginInfo.username=username;
		loginInfo.password=password;
		loginInfo.shool=school;
		loginInfo.address=place;
		loginInfo.sex=sex;
		loginInfo.personal_introduce=sign;
		// Passes the list itself, so a later collectTags call changes loginInfo.label too.
		loginInfo.label=selectedTags;
		loginInfo.email=email;
		loginInfo.referrer_id=refer;
		loginInfo.device_code=deviceId;
		Log.e("------------------------ss","referstr:"+refer);
		new RegistTask(this).execute("");
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 20 is handled and requestCode is ignored. On that code, data must carry
		// the city extra, which fills the place field and starts the school load.
		if(resultCode==20){
			String place=data.getStringExtra("city");
			placeView.setText(place);
			loadSchools(place);
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.regist_return:
			/**当前类结束加载页面时*/
			InitApplication init=InitApplication.create(this);
			init.removeActivity(this);
			finish();
			break;
		case R.id.regist_sure:
		{
			// The network check runs before any form validation, so with no network the user sees
			// only the network toast.
			if(NetworkUtil.isNetworkAvailable(this)){
				submitRegistration();
			}else{
				ToastUtil.showToast("对不起当前网络不可用...", this);
			}
		}
			break;
		case R.id.regist_place:
		{
			placeIntent=new Intent(this,SelectPlaceActivity.class);
			// Request code 0. The reply comes back through onActivityResult.
			startActivityForResult(placeIntent, 0);
		}
			break;
		case R.id.regist_school:
		{
			if(schoolNames!=null){
				TypeSelector.showTypeList(this, schoolView, schoolNames);
			}
			
		}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.regist);
		/**当前类开始加载页面时*/
		InitApplication init=InitApplication.create(this);
		init.addActivity(this);
		// Runs after setContentView so every findViewById call inside finds the inflated views.
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
