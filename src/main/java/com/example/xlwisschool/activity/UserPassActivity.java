/*
 * One screen serves three password flows, chosen by the "title" extra: change password, set an
 * independent password, or recover it by email. initViews shows the matching layout and wires only
 * that flow's fields and confirm button. onClick routes the shared myself_sure button by title
 * again. Each submit method checks its inputs in order and toasts the first problem. Only when all
 * checks pass does it show a loading dialog, fill alertPara or passBean and start a task.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.PassBean;
import com.example.xlwisschool.model.input.AlertPara;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

public class UserPassActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout;
	private TextView titleView;
	private LinearLayout repassLayout, myselfLayout, findLayout;
	private EditText oldPwdEdit, newPwdEdit, renewPwdEdit, myselfNewEdit, myselfRenewEdit, usernameEdit,
			emailEdit;
	private Button mypassSureButton, myselfSureButton;
	private String title;
	/**
	 * Set to PassAlertPara or PassEmailPara just before PassResetTask starts.
	 */
	AlertPara alertPara;
	PassBean passBean;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.mypass_return);
		returnLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.myself_pass_title);
		repassLayout = (LinearLayout) findViewById(R.id.repass_lyout);
		myselfLayout = (LinearLayout) findViewById(R.id.myself_lyout);
		findLayout = (LinearLayout) findViewById(R.id.myself_find_l);
		title = getIntent().getStringExtra("title");
		titleView.setText(title);
		// A null or unrecognised title matches none of the branches, so the layouts stay as the
		// XML declares them.
		if (title != null && title.equals("修改密码")) {
			repassLayout.setVisibility(View.VISIBLE);
			myselfLayout.setVisibility(View.GONE);
			initChangePwdViews();
		}
		if (title != null && title.equals("独立密码")) {
			repassLayout.setVisibility(View.GONE);
			myselfLayout.setVisibility(View.VISIBLE);
			initIndependentViews();
		}
		// Recovery reuses myselfLayout and also shows findLayout for the username and email
		// fields.
		if (title != null && title.equals("找回密码")) {
			repassLayout.setVisibility(View.GONE);
			myselfLayout.setVisibility(View.VISIBLE);
			findLayout.setVisibility(View.VISIBLE);
			initFindViews();
		}
	}

	public void initChangePwdViews() {
		oldPwdEdit = (EditText) findViewById(R.id.mypass_old);
		newPwdEdit = (EditText) findViewById(R.id.mypass_new);
		renewPwdEdit = (EditText) findViewById(R.id.mypass_renew);
		mypassSureButton = (Button) findViewById(R.id.mypass_sure);
		mypassSureButton.setOnClickListener(this);

	}

	public void initIndependentViews() {
		myselfNewEdit = (EditText) findViewById(R.id.myself_new);
		myselfRenewEdit = (EditText) findViewById(R.id.myself_renew);
		myselfSureButton = (Button) findViewById(R.id.myself_sure);
		myselfSureButton.setOnClickListener(this);
	}

	/**
	 * Wires the same myself_sure button as the independent flow, which is why onClick checks the
	 * title.
	 */
	public void initFindViews() {
		usernameEdit = (EditText) findViewById(R.id.myself_username);
		emailEdit = (EditText) findViewById(R.id.myself_email);
		myselfSureButton = (Button) findViewById(R.id.myself_sure);
		myselfSureButton.setOnClickListener(this);
	}

	/**
	 * The username comes from PrefsUtil, not from the screen. With every field filled but the
	 * repeat differing from the new password, only the mismatch toast appears.
	 */
	void submitChangePwd() {
		String username = PrefsUtil.getInstance(this).getUsername();
		String old_pwd = oldPwdEdit.getText().toString();
		String new_pwd = newPwdEdit.getText().toString();
		String re_pwd = renewPwdEdit.getText().toString();
		if (username == null || username.equals("")) {
			ToastUtil.showToast("对不起用户名不存在", this);
		} else if (old_pwd == null || old_pwd.equals("")) {
			ToastUtil.showToast("对不起,请先填写原密码", this);
		} else if (new_pwd == null || new_pwd.equals("")) {
			ToastUtil.showToast("对不起新密码不能为空", this);
		} else if (re_pwd == null || re_pwd.equals("")) {
			ToastUtil.showToast("对不起重复密码不能为空", this);
		} else if (!re_pwd.equals(new_pwd)) {
			ToastUtil.showToast("对不起新密码和重复密码不一致", this);
		} else {
			LoadingDialog.show(this, "正在修改密码,请稍等...");
			// PassAlertPara is built with this activity and then given the username and both
			// passwords.
			alertPara = new PassAlertPara(this);
			alertPara.username = username;
			alertPara.old_pwd = old_pwd;
			alertPara.new_pwd = new_pwd;
			new PassResetTask(this).execute("");
		}

	}

	/**
	 * An empty repeat is not checked on its own. With a non-empty password it fails the equality
	 * check, so the mismatch toast covers it.
	 */
	void submitIndependentPwd() {
		String username = PrefsUtil.getInstance(this).getUsername();
		String password = myselfNewEdit.getText().toString();
		String repeat = myselfRenewEdit.getText().toString();
		if (username == null || username.equals("")) {
			ToastUtil.showToast("对不起用户名不存在", this);
		} else if (password == null || password.equals("")) {
			ToastUtil.showToast("对不起,请填写密码", this);
		} else if (!repeat.equals(password)) {
			ToastUtil.showToast("对不起两次密码输入不一致", this);
		} else {
			LoadingDialog.show(this, "正在设置独立密码,请稍等...");
			// The independent password travels in old_pwd through a PassEmailPara, and the same
			// PassResetTask as the change flow sends it.
			alertPara = new PassEmailPara(this);
			alertPara.username = username;
			alertPara.old_pwd = password;
			new PassResetTask(this).execute("");
		}

	}

	/**
	 * Unlike the other two flows, recovery uses the username typed on screen rather than the
	 * stored one.
	 */
	void submitFindPwd() {
		String username = usernameEdit.getText().toString();
		String email = emailEdit.getText().toString();
		if (username == null || username.equals("")) {
			ToastUtil.showToast("对不起用户名不能为空", this);
		} else if (email == null || email.equals("")) {
			ToastUtil.showToast("对不起,请填写邮箱地址", this);
		} else {
			LoadingDialog.show(this, "正在通过邮箱找回,请稍等...");
			passBean = new PassBean();
			passBean.username = username;
			passBean.email = email;
			new EmailTask(this).execute("");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mypass_return:
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.mypass_sure:
			submitChangePwd();
			break;
		case R.id.myself_sure:
			// Both the recovery and independent flows share myself_sure, so the title picks the
			// submit method.
			if (title.equals("找回密码")) {
				submitFindPwd();
			} else if (title.equals("独立密码")) {
				submitIndependentPwd();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myself_repass);
		// Registers with InitApplication, so mypass_return can remove this activity from the same
		// list.
		InitApplication.create(this).addActivity(this);
		initViews();
	}
}
