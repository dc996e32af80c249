/*
 * Paged list of friend entries, requested eight per page using the user id and the saved school,
 * with pull-to-refresh and load-more from XListView. FriendNoreadLoadTask is given this activity,
 * and the result is collected into itemList. Tapping a row opens the user's detail with state
 * "friend". Opening this screen sets FriendActivity.needRefresh to "Yes", so the friend list
 * reloads when the user returns there.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.FriendChildAdapter;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.ui.xview.XListView;
import com.example.xlwisschool.ui.xview.XListViewListener;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.ArrayList;

public class FriendNoreadActivity extends Activity 
implements OnClickListener,XListViewListener
{
	
	private RelativeLayout returnLayout;
	private LayoutInflater inflater;
	
	private Intent intent;
	private Bundle bundle;
	
	XListView listView;
	FriendChildAdapter adapter;
	ArrayList<GroupAndChildBean> itemList;
	LoginInfo loginInfo;

	private String schoolName;
	/**
	 * One-based page number, reset to 1 on creation and on refresh.
	 */
	private int pageIndex=1;
	
	/**
	 * Ends both list indicators, whether a refresh or a load-more is in progress.
	 */
	final void stopListRefresh()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("加载");
	}
	
	public void initViews()
    {
    	FriendActivity.needRefresh="Yes";
    	returnLayout=(RelativeLayout)findViewById(R.id.friend_return);
        returnLayout.setOnClickListener(this);
        inflater=LayoutInflater.from(this);
        listView=(XListView)findViewById(R.id.friend_nolist);
        schoolName=PrefsUtil.getInstance(this).getUserSchool();
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        itemList=new ArrayList<GroupAndChildBean>();
        listView.setOnItemClickListener(new FriendNoreadItemClickListener(this));
        pageIndex=1;
        itemList.clear();
    	loadPage(""+pageIndex);    	
    }
        
    /**
     * The entry passed is a GroupAndChildBean, the same type FriendActivity sends, so the detail
     * screen gets the same kind of data with the same "friend" state.
     */
    public void openUserDetail(int position)
	 {
		intent=new Intent(FriendNoreadActivity.this,UserBaseMsgActivity.class);	
		bundle=new Bundle();
		// position counts the list header
		bundle.putSerializable("userdetail", itemList.get(position-1));
		intent.putExtras(bundle); 
		intent.putExtra("state", "friend");
		startActivity(intent);	
	 }
	 
	/**
	 * A new request object is built on each call; for example, pageIndex 2 sends page "2" with
	 * pagesize "8".
	 */
	void loadPage(String page)
	{
		  loginInfo=new LoginInfo();
		  loginInfo.userid=PrefsUtil.getInstance(this).getUserId();
		  loginInfo.shool=schoolName;
		  loginInfo.page=page;
		  loginInfo.pagesize="8";
		  new FriendNoreadLoadTask(this).execute("");
	}
	
	/**
	 * Appends the entries in order and keeps any duplicates.
	 */
	public void appendItems(ArrayList<GroupAndChildBean> list)
	{
		for(int index=0;index<list.size();index++)
		{
			itemList.add(list.get(index));
		}
	}
	
	@Override
	public void onRefresh() 
	{
		pageIndex=1;
		itemList.clear();
		// The adapter may still be null before the first page arrives, so it is notified only when
		// it exists.
		if(adapter!=null) adapter.notifyDataSetChanged();
		loadPage(""+pageIndex);
	}

	@Override
	public void onLoadMore() 
	{
		// The page number rises before the request; after page 1 the next load asks for page "2".
		pageIndex++;
		loadPage(""+pageIndex);
	}

	@Override
	public void onClick(View v) 
	{
		
		switch(v.getId())
		{
		case R.id.friend_return:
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
	     setContentView(R.layout.myfriendnoread);
	     initViews();
	 }
	
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	 
	 
}
