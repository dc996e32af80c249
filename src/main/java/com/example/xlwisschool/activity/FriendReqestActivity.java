/*
 * Lists pending friend requests taken from FriendActivity's static requestList through
 * FriendRequestAdapter. The return button starts FriendActivity again and then unregisters and
 * closes this screen.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.FriendRequestAdapter;
import com.example.xlwisschool.util.PrefsUtil;

public class FriendReqestActivity extends Activity implements OnClickListener 
{
	private RelativeLayout returnLayout;
	private Intent intent;
	
	private ListView requestList;
	private FriendRequestAdapter requestAdapter; 
	private String userName=null;
	
	public void initViews()
	{
		returnLayout=(RelativeLayout)findViewById(R.id.request_return);
		returnLayout.setOnClickListener(this);
		requestList=(ListView)findViewById(R.id.request_list);
		userName=PrefsUtil.getInstance(this).getUsername();
		
		// The rows come from FriendActivity.requestList, a static field that stays null until
		// FriendActivity.initViews has run.
		requestAdapter=new FriendRequestAdapter(this, FriendActivity.requestList);
		requestList.setAdapter(requestAdapter);
		// Lets focusable views inside each row take focus and clicks, instead of only the row as a
		// whole.
		requestList.setItemsCanFocus(true);
	}

	@Override
	public void onClick(View v) 
	{
		
		switch(v.getId())
		{
		case R.id.request_return:
			// Starts FriendActivity explicitly rather than only finishing. If a new instance is
			// created, its onCreate sets needRefresh to "Yes" and the friend list reloads.
			intent=new Intent(FriendReqestActivity.this,FriendActivity.class);
			startActivity(intent);
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		default:
				break;
		}
	}

	@Override
	 protected void onCreate(Bundle savedInstanceState) 
	 {
	     super.onCreate(savedInstanceState);
	     requestWindowFeature(Window.FEATURE_NO_TITLE);
	     setContentView(R.layout.friend_request);
	     InitApplication.create(this).addActivity(this);
	     initViews();
	 }
	 
	 
}
