/*
 * Paged list of users from one school, requested eight per page, with pull-to-refresh and
 * load-more from XListView. A school picker (SelectPlaceActivity) changes which school is queried.
 * A search dialog looks a user up by username through FriendSearchTask. NearFriendLoadTask and the
 * listeners are given this activity; paging state lives in pageIndex, nearFriends and searchLogin.
 * Tapping a row opens the user's detail screen and leaves this one open.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.FriendListAdapter;
import com.example.xlwisschool.bean.FriendBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.ui.xview.XListView;
import com.example.xlwisschool.ui.xview.XListViewListener;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.ArrayList;

public class FriendNearActivity extends Activity 
implements OnClickListener,XListViewListener
{
	
	private RelativeLayout returnLayout;
	private RelativeLayout searchLayout;
	private LayoutInflater inflater;
	
	private Intent intent;
	private Bundle bundle;
	
	private TextView universityView;
	
	XListView listView;
	FriendListAdapter nearAdapter;
	ArrayList<FriendBean> nearFriends;
	
	String searchText;
	
	EditText searchEdit;
	private String schoolName;
	/**
	 * One-based page number, sent to the request as a string.
	 */
	int pageIndex=1;
	
	LoginInfo usernameLogin;
	LoginInfo searchLogin;
	
	/**
	 * Ends both the refresh and the load-more indicators, whichever one is running.
	 */
	final void stopListRefresh()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("加载");
	}
	
	
	public void initViews()
    {
    	// Setting "No" means that going back to FriendActivity does not reload its friend list.
    	FriendActivity.needRefresh="No";
    	returnLayout=(RelativeLayout)findViewById(R.id.friend_return);
        returnLayout.setOnClickListener(this);
        searchLayout=(RelativeLayout)findViewById(R.id.friend_search_l);
        searchLayout.setOnClickListener(this);
        inflater=LayoutInflater.from(this);
        listView=(XListView)findViewById(R.id.friend_list);
        universityView=(TextView)findViewById(R.id.near_select_university);
        universityView.setOnClickListener(this);
        universityView.setText("本校扉粉("+PrefsUtil.getInstance(this).getUserSchool());
        // schoolName is the filter that loadNearPage sends; it starts as the saved school and
        // changes when a place is picked.
        schoolName=PrefsUtil.getInstance(this).getUserSchool();
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        nearFriends=new ArrayList<FriendBean>();
        listView.setOnItemClickListener(new NearItemClickListener(this));
        pageIndex=1;
        nearFriends.clear();
    	// The first page is requested as soon as the views are ready, with the list already empty.
    	loadNearPage(""+pageIndex);    	
    }
        
    public void openFriendDetail(int position)
	 {
		intent=new Intent(FriendNearActivity.this,UserBaseMsgActivity.class);	
		bundle=new Bundle();
		// position counts the list header
		bundle.putSerializable("userdetail", nearFriends.get(position-1));
		intent.putExtras(bundle); 
		intent.putExtra("state", "nearfriend");
		startActivity(intent);	
	 }
	 
	/**
	 * Builds a new searchLogin on each call from user id, school and page. With pageIndex 3 it
	 * sends page "3" and pagesize "8".
	 */
	void loadNearPage(String page)
	{
		  searchLogin=new LoginInfo();
		  searchLogin.userid=PrefsUtil.getInstance(this).getUserId();
		  searchLogin.shool=schoolName;
		  searchLogin.page=page;
		  searchLogin.pagesize="8";
		  new NearFriendLoadTask(this).execute("");
	}
	
	/**
	 * Appends in arrival order and does not remove duplicates.
	 */
	public void appendFriends(ArrayList<FriendBean> friends)
	{
		for(int index=0;index<friends.size();index++)
		{
			nearFriends.add(friends.get(index));
		}
	}
	
	public void showSearchDialog()
	{
		View view=inflater.inflate(R.layout.search_friend, null);
		DialogUtil.showDialog(this, view);		
		searchEdit=(EditText)view.findViewById(R.id.group_et);
		searchEdit.setHint("手机号/qq");
		view.findViewById(R.id.exit_sure).setOnClickListener(new NearSearchClickListener(this));
		view.findViewById(R.id.exit_cansle).setOnClickListener(new NearCancelClickListener(this));
	}
	
	/**
	 * The search uses its own usernameLogin, carrying only the username, so it leaves searchLogin
	 * and the paging state untouched.
	 */
	void searchByUsername(String username)
	{
		usernameLogin=new LoginInfo();
		usernameLogin.username=username;
		new FriendSearchTask(this).execute("");
	}
	 
	@Override
	public void onRefresh() 
	{
		// The rows are cleared and the adapter notified before the reload, so old rows disappear;
		// nearAdapter can still be null before the first page arrives.
		pageIndex=1;
		nearFriends.clear();
		if(nearAdapter!=null) nearAdapter.notifyDataSetChanged();
		loadNearPage(""+pageIndex);
	}

	@Override
	public void onLoadMore() 
	{
		// The page number rises before the request, so after page 1 a load-more asks for page "2".
		pageIndex++;
		loadNearPage(""+pageIndex);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) 
	{
		// Only result code 20, which carries a "city" extra, changes anything; any other result is
		// ignored. The list is emptied, nearAdapter is dropped and paging restarts at page 1 for
		// the new place.
		if(resultCode==20)
		{
			String selectCity=data.getStringExtra("city");
			universityView.setText("附近好友("+selectCity);
			nearFriends.clear();
			if(nearAdapter!=null) nearAdapter.notifyDataSetChanged();
			nearAdapter=null;
			schoolName=selectCity;
			pageIndex=1;
			loadNearPage(""+pageIndex);
		}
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
		case R.id.friend_search_l:
			showSearchDialog();
			break;
		case R.id.near_select_university:
			intent=new Intent(FriendNearActivity.this,SelectPlaceActivity.class);
			intent.putExtra("university", "学校");
			// Request code 0 is never checked; onActivityResult checks only the result code.
			startActivityForResult(intent, 0);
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
	     setContentView(R.layout.myfriendnear);
	     initViews();
	 }
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	 
	 
}
