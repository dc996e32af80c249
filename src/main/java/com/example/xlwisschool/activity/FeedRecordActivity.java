/*
 * Read-only screen listing feed records queried from the local database and shown through
 * FeedListAdapter. The only interaction is the return button, which unregisters the screen and
 * closes it. All data is loaded once, in initViews, at creation.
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
import com.example.xlwisschool.adapter.FeedListAdapter;
import com.example.xlwisschool.bean.FeedBean;
import com.example.xlwisschool.db.DbOperations;

import java.util.ArrayList;

public class FeedRecordActivity extends Activity implements OnClickListener 
{
	private ArrayList<FeedBean> feedList;
	private ListView feedListView;
	private FeedListAdapter feedAdapter;
	
	private RelativeLayout returnLayout;
	private Intent intent;
	
	private String userId;
	
	private String friendName;
	
	public void initViews()
	{
		returnLayout=(RelativeLayout)findViewById(R.id.chatcord_top_l);
		returnLayout.setOnClickListener(this);
		
		feedListView=(ListView)findViewById(R.id.chatcord_list);
		feedList=new ArrayList<FeedBean>();
		intent = getIntent(); 
		
		userId=intent.getStringExtra("userid");
		friendName=intent.getStringExtra("friend");
		
		DbOperations.getInstance();
		// The static query is given this activity as its context, and the list it returns is what
		// the adapter shows.
		feedList=DbOperations.queryFeeds(this);

		feedAdapter=new FeedListAdapter(this, feedList);
		feedListView.setAdapter(feedAdapter);
	}
	 
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.chatcord_top_l:
			// Unregistering before finish matches the addActivity call in onCreate.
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
	     setContentView(R.layout.feed_record);
	     // setContentView must come before initViews, because initViews looks up views by id.
	     InitApplication.create(this).addActivity(this);
	     initViews();
	 }
	 
	 
}
