/*
 * Friends home screen. It shows the user's avatar, name and signature above an expandable list of
 * friends sorted by group. It also links to nearby friends, friend requests, new messages, group
 * management and discussions. FriendListLoadTask fills the list from onResume only while the
 * static needRefresh flag is "Yes". onCreate sets the flag, and other screens set it to decide
 * whether returning here reloads the list. The static requestList and groupList are shared with
 * other screens, and a child click leads to openFriendDetail through FriendChildClickListener.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.FriendExpandableAdapter;
import com.example.xlwisschool.bean.FriendRequestBean;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.ui.RoundImageView;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.ArrayList;

public class FriendActivity extends Activity implements OnClickListener 
{
	
	private RelativeLayout returnLayout;
	
	private Intent intent;
	private Bundle bundle;
	
	private RelativeLayout nearLayout;
	
	ExpandableListView friendList;
	FriendExpandableAdapter friendAdapter;
	private LayoutInflater inflater;
	
	ArrayList<ArrayList<GroupAndChildBean>> friendGroups;
	ArrayList<GroupBean> groupBeans;
	GroupBean currentGroup;
	int selectedGroupPos;
	TextView requestView;
	private LinearLayout newMsgLayout;
	private LinearLayout discussLayout;
	
	LoginInfo loginInfo;
	
	private RoundImageView userIcon;
	private TextView userNameView;
	private TextView signView;
	private LinearLayout manageGroupLayout;

	// "Yes" makes onResume reload the friend list
	public static String needRefresh="Yes";
	/**
	 * The handler is given this activity and is created at construction, before onCreate.
	 */
	private Handler handler = new FriendHandler(this);
	/**
	 * FriendReqestActivity builds its adapter directly from this list; initViews replaces it with
	 * a new, empty list on every creation.
	 */
	public static ArrayList<FriendRequestBean> requestList;
	public static ArrayList<GroupBean> groupList;
	public static Bitmap userHeadBitmap;
	
     public void initViews()
     {
    	 inflater=LayoutInflater.from(this);
    	 
    	 returnLayout=(RelativeLayout)findViewById(R.id.friend_return);
    	 returnLayout.setOnClickListener(this);
    	 
    	 manageGroupLayout=(LinearLayout)findViewById(R.id.manage_group_tv);
    	 manageGroupLayout.setOnClickListener(this);
    	 requestView=(TextView)findViewById(R.id.manage_request_tv);
    	 requestView.setOnClickListener(this);
    	 
    	 discussLayout=(LinearLayout)findViewById(R.id.manage_discuss_tv);
    	 discussLayout.setOnClickListener(this);
    	 newMsgLayout=(LinearLayout)findViewById(R.id.manage_newmsg_tv);
    	 newMsgLayout.setOnClickListener(this);
    	 
    	 userIcon=(RoundImageView)findViewById(R.id.user_icon);
    	 // The in-memory bitmap from MainActivity is preferred unless it is null or recycled,
    	 // since a recycled bitmap cannot be drawn. Otherwise the saved head image from prefs is
    	 // used. If both are missing, the icon keeps its layout default.
    	 if(MainActivity.headBitmap!=null&&!MainActivity.headBitmap.isRecycled())
    	 {
    		 userIcon.setImageBitmap(MainActivity.headBitmap);
    	 }
    	 else 
    	 {
    		 userHeadBitmap=PrefsUtil.getInstance(this).getHeadImage();
        	 if(userHeadBitmap!=null)
        	 {
        		 userIcon.setImageBitmap(userHeadBitmap);
        	 }
		 }
    	 
    	 userNameView=(TextView)findViewById(R.id.user_name);
    	 String nameStr=PrefsUtil.getInstance(this).getLoginInfo().name;;
    	 // An empty or null display name falls back to the login username.
    	 if(nameStr!=null&&!nameStr.equals(""))
    	 {
    		 userNameView.setText(nameStr);
    	 }
    	 else
    	 {
    		 userNameView.setText(PrefsUtil.getInstance(this).getUsername());	
		 }
		 
    	 
    	 nearLayout=(RelativeLayout)findViewById(R.id.friend_near);
    	 nearLayout.setOnClickListener(this);
    
         friendList=(ExpandableListView)findViewById(R.id.friend_list);
         signView=(TextView)findViewById(R.id.user_sign_tv);
         String signStr=null;
         if(PrefsUtil.getInstance(this).getLoginInfo()!=null)
         {
        	 signStr=PrefsUtil.getInstance(this).getLoginInfo().personal_introduce;
         }
         // The signature is set only when it is non-empty; otherwise the view keeps its layout
         // text.
         if(signStr!=null&&!signStr.equals(""))
         {
        	 signView.setText(signStr);
         }
         // Indexed as [group][child], the same way openFriendDetail reads it.
         friendGroups=new ArrayList<ArrayList<GroupAndChildBean>>();
         requestList=new ArrayList<FriendRequestBean>();
         groupList=new ArrayList<GroupBean>();
         friendList.setOnChildClickListener(new FriendChildClickListener(this));
     }
     
     /**
      * Passes the friend at friendGroups[groupPos][childPos] as "userdetail" with state "friend".
      * Unlike the buttons handled in onClick, this path also unregisters and finishes this screen.
      */
     public void openFriendDetail(int groupPos,int childPos)
 	 {
 		 intent=new Intent(FriendActivity.this,UserBaseMsgActivity.class);	
		 bundle=new Bundle();
		 bundle.putSerializable("userdetail", friendGroups.get(groupPos).get(childPos));
		 intent.putExtras(bundle); 
		 intent.putExtra("state", "friend");
		 startActivity(intent);	
		 InitApplication.create(FriendActivity.this).removeActivity(FriendActivity.this);
		 finish();
 	 }
     
    void loadFriends()
 	{
    	 // The loading dialog is shown before the task starts, so it covers the whole load.
    	 LoadingDialog.show(this, "正在获取好友数据");
	     loginInfo=new LoginInfo();
		 loginInfo.userid=PrefsUtil.getInstance(this).getUserId();
		 new FriendListLoadTask(this).execute("");
	}
     
    /**
     * Uses the same user-id-only request as loadFriends, but starts FriendRequestTask and shows no
     * loading dialog.
     */
    void refreshFriends()
    {
    	 loginInfo=new LoginInfo();
		 loginInfo.userid=PrefsUtil.getInstance(this).getUserId();
		 new FriendRequestTask(this).execute("");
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
		case R.id.friend_near:
			intent=new Intent(FriendActivity.this,FriendNearActivity.class);
			startActivity(intent);
			break;
		case R.id.manage_request_tv:
			intent=new Intent(FriendActivity.this,FriendReqestActivity.class);
			startActivity(intent);
			break;
		case R.id.manage_newmsg_tv:
			intent=new Intent(FriendActivity.this,FriendNoreadActivity.class);
			startActivity(intent);
			break;
		case R.id.manage_group_tv:
			intent=new Intent(FriendActivity.this,ManageGroupActivity.class);
			startActivity(intent);
			break;
		case R.id.manage_discuss_tv:
			intent=new Intent(FriendActivity.this,DiscussActivity.class);
			startActivity(intent);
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
	     setContentView(R.layout.myfriend);
	     initViews();
	     // The flag is set after initViews, so the onResume that always follows onCreate loads the
	     // list once.
	     needRefresh="Yes";
	 }
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// After a load the flag drops to "No", so later resumes skip reloading unless another
		// screen sets it back. For example, visiting FriendNoreadActivity sets "Yes" and forces a
		// reload on return, while FriendNearActivity sets "No" and does not.
		if(needRefresh.equals("Yes"))
		{
			loadFriends();
			needRefresh="No";
		}
	}
	 
	 
}
