/*
 * Login screen. The username is pre-filled from preferences. A tap on the sure button checks for a
 * network, then for a non-empty username and password, then builds the request and starts
 * LoginTask behind a loading dialog. The request and the trimmed username are kept in package
 * fields loginRequest and username rather than passed to the task. The other two links open
 * registration and the password screen, which gets its title through the "title" extra.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.LandBean;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.NetworkUtil;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 登录界面：检查输入后由LoginTask登录，可进入注册和找回密码
 */
public class LoginActivity extends Activity implements OnClickListener {
	private EditText userInput;
	private EditText passwordInput;
	private Button sureButton;
	private TextView registView;
	private TextView findPassView;

	LandBean loginRequest;
	String username;
	InputMethodManager inputManager;
	View focusView;
	/**
	 * Used only for the password screen; registration builds its own Intent inline.
	 */
	Intent intent;

	public void initViews() {
		userInput = (EditText) findViewById(R.id.login_user);
		userInput.setText(PrefsUtil.getInstance(this).getUsername());
		passwordInput = (EditText) findViewById(R.id.login_pass);
		focusView = passwordInput;
		sureButton = (Button) findViewById(R.id.login_sure);
		sureButton.setOnClickListener(this);
		registView = (TextView) findViewById(R.id.login_regist);
		registView.setOnClickListener(this);
		findPassView = (TextView) findViewById(R.id.login_findpass);
		findPassView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_sure:
			if (NetworkUtil.isNetworkAvailable(this)) {
				login();
			} else {
				ToastUtil.showToast("对不起当前网络不可用...", this);
			}
			break;
		case R.id.login_regist:
			startActivity(new Intent(this, RegistActivity.class));
			break;
		case R.id.login_findpass:
			intent = new Intent(this, UserPassActivity.class);
			intent.putExtra("title", "找回密码");
			startActivity(intent);
			break;
		}
	}

	void login() {
		// The username is trimmed but the password is not, so spaces around a password are sent as
		// typed. A username made only of spaces counts as empty.
		username = userInput.getText().toString().trim();
		String password = passwordInput.getText().toString();
		if (username.equals("")) {
			ToastUtil.showToast("对不起用户名不能为空", this);
		} else if (password.equals("")) {
			ToastUtil.showToast("对不起密码不能为空", this);
		} else {
			loginRequest = new LandBean();
			loginRequest.username = username;
			loginRequest.password = password;
			LoadingDialog.show(this, "正在登录,请稍等...");
			new LoginTask(this).execute("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		InitApplication.create(this).addActivity(this);
		initViews();
	}
}
