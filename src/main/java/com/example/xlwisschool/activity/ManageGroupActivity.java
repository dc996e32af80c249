/*
 * Lists the user's friend groups taken from FriendActivity and offers a dialog for a new group
 * name. addGroup shows a loading dialog, stores the request in loginInfo and runs AddGroupTask.
 * GroupHandler is created with the activity during construction. The activity registers with
 * InitApplication on creation and unregisters when the return button finishes it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.GroupAdapter;
import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.ArrayList;

public class ManageGroupActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout;
	private RelativeLayout addLayout;
	ListView groupList;

	ArrayList<GroupBean> groups;

	AddFriendBean friend;
	GroupBean group;
	GroupAdapter groupAdapter;
	private String userId = null;
	LoginInfo loginInfo;
	EditText groupNameEdit;
	int selectedIndex;
	LayoutInflater inflater;
	String groupName;

	public void initViews() {
		// Set as soon as this screen opens, before any group is added.
		FriendActivity.needRefresh = "Yes";
		inflater = LayoutInflater.from(this);
		returnLayout = (RelativeLayout) findViewById(R.id.group_return);
		returnLayout.setOnClickListener(this);
		addLayout = (RelativeLayout) findViewById(R.id.group_add);
		addLayout.setOnClickListener(this);
		groupList = (ListView) findViewById(R.id.group_list);
		groups = new ArrayList<GroupBean>();
		userId = PrefsUtil.getInstance(this).getUsername();
		// groups now refers to FriendActivity.groupList itself, so removing entry 0 also removes
		// it from FriendActivity's list. That list must be non-null, and an empty list is left as
		// it is.
		groups = FriendActivity.groupList;
		if (groups.size() > 0) {
			groups.remove(0);
		}
		groupAdapter = new GroupAdapter(this, groups);
		groupList.setAdapter(groupAdapter);
		groupList.setOnItemLongClickListener(new GroupLongClickListener(this));
	}

	public void addGroup(String group_name) {
		LoadingDialog.show(this, "正在添加分组....");
		loginInfo = new LoginInfo();
		// The request carries the user id and the given name in loginInfo before AddGroupTask
		// starts.
		loginInfo.userid = PrefsUtil.getInstance(this).getUserId();
		loginInfo.group_name = group_name;
		new AddGroupTask(this).execute("");
	}

	public void showAddGroupDialog() {
		View view = inflater.inflate(R.layout.add_group, null);
		DialogUtil.showDialog(this, view);
		groupNameEdit = (EditText) view.findViewById(R.id.group_et);
		view.findViewById(R.id.exit_sure).setOnClickListener(new CreateGroupClickListener(
						this));
		view.findViewById(R.id.exit_cansle).setOnClickListener(new DismissDialogClickListener(
						this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.group_return:
			InitApplication.create(this).removeActivity(this);
			ManageGroupActivity.this.finish();
			break;
		case R.id.group_add:
			showAddGroupDialog();
			break;

		}
	}

	InvokeResult invokeResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.manage_group);
		InitApplication.create(this).addActivity(this);
		initViews();
	}

	/**
	 * Field initialisers run during construction, so the handler exists before onCreate.
	 */
	Handler handler = new GroupHandler(this);

}
