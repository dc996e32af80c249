/*
 * Lists the user's discussion groups. initViews sets up the list, shows the loading GIF and
 * attaches item click and long-click listeners, each built with this activity. onResume calls
 * loadGroups every time, so the list reloads on first show and after returning from
 * DiscussAddActivity. deleteDiscuss and leaveDiscuss each fill the discussBean field with a group
 * id and the user id, then start GroupDeleteTask or GroupExitTask with this activity.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.DiscussGroupAdapter;
import com.example.xlwisschool.bean.DiscussBean;
import com.example.xlwisschool.bean.DiscussGroup;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.DiscussResult;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.ArrayList;

public class DiscussActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout;
	private RelativeLayout addLayout;
	Intent intent;
	ListView discussList;
	DiscussGroupAdapter discussAdapter;
	ArrayList<DiscussGroup> groups;
	DiscussResult discussResult;
	GifView loadingView;
	LoginInfo loginInfo;
	String userId;
	View rootView;
	LayoutInflater inflater;
	Bundle bundle;
	DiscussBean discussBean;
	TextView titleText;
	Button actionButton;
	int selectedIndex;

	public void initViews() {
		// Sets the shared FriendActivity.needRefresh flag to "No" whenever this screen is built.
		FriendActivity.needRefresh = "No";
		inflater = LayoutInflater.from(this);
		returnLayout = (RelativeLayout) findViewById(R.id.discuss_return);
		returnLayout.setOnClickListener(this);
		addLayout = (RelativeLayout) findViewById(R.id.discuss_add);
		addLayout.setOnClickListener(this);
		discussList = (ListView) findViewById(R.id.discuss_list);
		loadingView = (GifView) findViewById(R.id.discuss_loading);
		loadingView.setGifImage(R.drawable.load);
		userId = PrefsUtil.getInstance(this).getUserId();
		groups = new ArrayList<DiscussGroup>();
		// The loading GIF is made visible before the first load starts in onResume.
		loadingView.setVisibility(View.VISIBLE);
		discussList.setOnItemClickListener(new DiscussItemClickListener(this));
		discussList.setOnItemLongClickListener(new DiscussLongClickListener(this));
	}

	/**
	 * Replaces discussBean with the group id and the stored user id before starting the delete
	 * task.
	 */
	public void deleteDiscuss(String group_id){
		discussBean=new DiscussBean();
		discussBean.group_id=group_id;
		discussBean.userid=PrefsUtil.getInstance(this).getUserId();
		new GroupDeleteTask(this).execute("");
	}

	/**
	 * A fresh LoginInfo holding the current user id is built on each call, before DiscussLoadTask
	 * runs.
	 */
	public void loadGroups() {
		loginInfo = new LoginInfo();
		loginInfo.userid = PrefsUtil.getInstance(this).getUserId();
		new DiscussLoadTask(this).execute("");
	}

	public void leaveDiscuss(String groupId) {
		discussBean = new DiscussBean();
		discussBean.group_id = groupId;
		// Uses the userId cached in initViews, while deleteDiscuss reads it from prefs again.
		discussBean.userid = userId;
		new GroupExitTask(this).execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.discuss_return:
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.discuss_add:
			intent = new Intent(this, DiscussAddActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.discuss_record);
		InitApplication.create(this).addActivity(this);
		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and again after every return to this screen.
		loadGroups();
	}
}
