/*
 * Lists the stored chat records between one user and one friend, read through DbOperations from
 * the database named in the intent, and lets the user delete them all. The userid, friend and
 * dbname extras are the ones ChatActivity's record button puts in. The delete uses the same two
 * ids as the query and then empties the shown list.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.ChatRecordAdapter;
import com.example.xlwisschool.bean.ChatRecordBean;
import com.example.xlwisschool.db.DbOperations;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

/**
 * 获取聊天记录
 */
public class ChartRecordActivity extends Activity implements View.OnClickListener{

	private RelativeLayout topLayout;
	private Intent intent;
	private ArrayList<ChatRecordBean> records;
	private ListView listView;
	private ChatRecordAdapter adapter;
	private String userId;
	private String friend;
	private String dbName;
	private RelativeLayout deleteLayout;
	/**
	 * 初始化
	 */
	public void initViews(){
		topLayout =(RelativeLayout)findViewById(R.id.chatcord_top_l);
		topLayout.setOnClickListener(this);
		
		deleteLayout = (RelativeLayout)findViewById(R.id.record_delete_l);
		deleteLayout.setOnClickListener(this);
		
		listView = (ListView)findViewById(R.id.chatcord_list);
		// Replaced a few lines below by the query result; the adapter is built on that returned
		// list.
		records = new ArrayList<ChatRecordBean>();
		
		intent = this.getIntent();
		userId =intent.getStringExtra("userid");
		friend = intent.getStringExtra("friend");
		dbName = intent.getStringExtra("dbname");
		// Uses the extras read just above, so a missing extra reaches the query as null.
		records = DbOperations.getInstance().queryChatRecords(this, dbName, userId, friend);
		adapter = new ChatRecordAdapter(this,  records);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.chatcord_top_l:
			InitApplication.create(this).removeActivity(this);
	        finish(); 
			break;
		case R.id.record_delete_l:
			// The placeholders are filled in order from whereArgs: userId for userid, then friend
			// for friend.
			String whereClause = "userid = ? and friend = ?";
	        
	        // 查询条件
	        String[] whereArgs = {userId, friend};
	        int result = DbOperations.getInstance().deleteWhere(this, dbName, whereClause, whereArgs);
	        // When result is 0, the list, adapter and toast are left alone; otherwise the same
	        // list object that was given to the adapter is cleared and the adapter is notified, so
	        // the screen shows no records.
	        if(result != 0)
	        {
	               records.clear();
	               adapter.notifyDataSetChanged();
	               ToastUtil.showToast("删除成功", this);
	        }
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.chat_record);	
        InitApplication.create(this).addActivity(this);
        initViews();
	}

}
