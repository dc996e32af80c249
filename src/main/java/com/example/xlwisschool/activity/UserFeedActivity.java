/*
 * Collects feedback text and submits it together with the stored user id and school. A shared
 * ready flag drops repeat taps while a submission is pending. A row on the screen opens the
 * feedback history screen.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.FeedPara;
import com.example.xlwisschool.model.input.RequestPara;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;

public class UserFeedActivity extends Activity implements View.OnClickListener {

	private EditText contentEdit;
	private String content;
	private RelativeLayout returnLayout, recordLayout;
	private Button sureButton;
	/**
	 * Filled by submitFeedback just before FeedTask starts.
	 */
	FeedPara feedPara;
	private RequestPara<String> requestPara;
	private Intent recordIntent;
	SQLiteDatabase database = null;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.tfeed_return);
		returnLayout.setOnClickListener(this);
		sureButton = (Button) findViewById(R.id.tfeed_sure);
		sureButton.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.tfeed_content);
		recordLayout = (RelativeLayout) findViewById(R.id.tfeed_record_l);
		recordLayout.setOnClickListener(this);
	}

	/**
	 * Reads content, which onClick sets from the edit field before calling here. The user id and
	 * school come from PrefsUtil, not from input.
	 */
	void submitFeedback() {
		LoadingDialog.show(this, "正在提交您的意见...");
		requestPara = new FeedRequestPara(this);
		feedPara = new FeedPara();
		feedPara.userid = PrefsUtil.getInstance(this).getUserId();
		feedPara.content = content;
		feedPara.school = PrefsUtil.getInstance(this).getUserSchool();
		new FeedTask(this).execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tfeed_return:
			// Removes this activity from InitApplication's list before finishing it.
			InitApplication.create(this).removeActivity(this);
			this.finish();
			break;
		case R.id.tfeed_sure:
			content = contentEdit.getText().toString();
			// Empty text only shows a toast and breaks out without submitting.
			if (content.equals("") || content == null) {
				ToastUtil.showToast("请输入您宝贵的意见!", this);
				break;
			} else {
				// ready is a static flag, shared by the whole process. While it is false, taps are
				// dropped, and clearReady() runs before the request starts.
				if (SuspendableDelayThread.ready) {
					SuspendableDelayThread.clearReady();
					submitFeedback();
					new SuspendableDelayThread(1000).start();
				}
				break;
			}
		// Opens FeedRecordActivity on top, leaving this screen in place.
		case R.id.tfeed_record_l:
			recordIntent = new Intent(this, FeedRecordActivity.class);
			startActivity(recordIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setContentView must come before initViews so the lookups find R.layout.user_feed.
		setContentView(R.layout.user_feed);
		initViews();
	}

}
