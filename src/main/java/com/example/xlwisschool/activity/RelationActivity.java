/*
 * Shows the logged-in account name, read from preferences, after a fixed label, with a return
 * control that closes the screen. It adds itself to the application's activity list on create and
 * removes itself before finishing, so the two calls pair up. Clicks from any view other than
 * relation_return are ignored.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.util.PrefsUtil;

/**
 * 关联账号
 */
public class RelationActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.relation);
		InitApplication.create(this).addActivity(this);
		findViewById(R.id.relation_return).setOnClickListener(this);
		((TextView) findViewById(R.id.relation_account)).setText("当前账号：" + PrefsUtil.getInstance(this).getUsername());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.relation_return) {
			InitApplication.create(this).removeActivity(this);
			finish();
		}
	}
}
