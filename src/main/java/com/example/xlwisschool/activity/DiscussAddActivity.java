/*
 * Builds a discussion group from the user's friends. The friends are loaded in the background into
 * an expandable list, and the chosen members are kept in a second list, whose first entry is
 * always the current user. initViews creates every list and both adapters, then starts
 * loadFriends. DiscussAddHandler, DiscussFriendLoadTask, CreateDiscussTask and the two dialog
 * listeners are each given this activity. Creation needs at least two entries in discussMembers:
 * the user plus one friend. It then asks for a group name in a dialog before createDiscuss runs.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.DiscussAddAdapter;
import com.example.xlwisschool.adapter.DiscussExpandableAdapter;
import com.example.xlwisschool.bean.DiscussBean;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

public class DiscussAddActivity extends Activity 
implements OnClickListener
{
	
	private LayoutInflater inflater;
	private RelativeLayout returnLayout;
	private RelativeLayout createLayout;
	TextView selectView;
	
	ExpandableListView leftList;
	private ListView rightList;
	
	LoginInfo loginInfo;

	private ArrayList<DiscussBean> discussCache;
	/**
	 * Public and static, so code outside this screen can read it; initViews replaces it with a new
	 * list each time the screen is created.
	 */
	public static ArrayList<DiscussBean>discussMembers;
	
	DiscussAddAdapter rightAdapter;
	DiscussBean newDiscuss;
	DiscussBean selfDiscuss;

	public static ArrayList<GroupBean> groupList;
	ArrayList<GroupBean> groupBeans;
	ArrayList<ArrayList<GroupAndChildBean>> groupChildLists;
	
	DiscussExpandableAdapter leftAdapter;
	

	GroupAndChildBean currentGroupChild;
	GroupBean currentGroup;
	
	EditText groupNameEdit;
	
	String[] friendIds;
	
	boolean alreadyAdded=false;
	
	public void initViews()
	{
		inflater=LayoutInflater.from(this);
		
		returnLayout=(RelativeLayout)findViewById(R.id.discussadd_return);
        returnLayout.setOnClickListener(this);
        
        createLayout=(RelativeLayout)findViewById(R.id.discuss_create);
        createLayout.setOnClickListener(this);
        
        selectView=(TextView)findViewById(R.id.discussadd_select);
        leftList=(ExpandableListView)findViewById(R.id.discussadd_leftlist);
        rightList=(ListView)findViewById(R.id.discuss_rightlist);

        // The member list is created before rightAdapter is built from it at the end of this
        // method.
        discussMembers=new ArrayList<DiscussBean>();
        
        // the current user is always the first member of a new discussion
        selfDiscuss=new DiscussBean();
        selfDiscuss.dis_id=PrefsUtil.getInstance(this).getUserId();
        selfDiscuss.dis_name=PrefsUtil.getInstance(this).getUsername();
        // When no login info is saved, the avatar becomes an empty string instead of reading
        // head_image from a null object.
        if(PrefsUtil.getInstance(this).getLoginInfo()!=null)
        {
        	selfDiscuss.img=PrefsUtil.getInstance(this).getLoginInfo().head_image;
        }
        else
        {
        	selfDiscuss.img="";
        }
        
        discussMembers.add(selfDiscuss);
        
        
        // groupList is static like discussMembers and is also reset on each creation of the
        // screen.
        groupChildLists=new ArrayList<ArrayList<GroupAndChildBean>>();
		groupList=new ArrayList<GroupBean>();

		rightAdapter=new DiscussAddAdapter(this,discussMembers);
		rightList.setAdapter(rightAdapter);
        
        discussCache=new ArrayList<DiscussBean>();
        // loadFriends runs last, so every list and the right-hand adapter exist before the
        // background load starts.
        loadFriends();
	}
	
	/**
	 * Built in a field initializer, so the handler exists at construction, before onCreate runs.
	 */
	Handler handler=new DiscussAddHandler(this);
	
	/**
	 * Packs the group name, the member ids and the owner's id into newDiscuss, then starts
	 * CreateDiscussTask; the "" argument carries no data. The loading dialog is shown first, so it
	 * covers the whole request.
	 */
	void createDiscuss(String name,String[] userids)
	{
		LoadingDialog.show(this, "正在创建讨论组");
		newDiscuss=new DiscussBean();
		newDiscuss.dis_name=name;
		newDiscuss.userids=userids;
		newDiscuss.userid=PrefsUtil.getInstance(this).getUserId();
		new CreateDiscussTask(this).execute("");
	}

	/**
	 * The request object carries only the current user's id.
	 */
	void loadFriends()
	{
		LoadingDialog.show(this, "正在获取好友数据");
		loginInfo=new LoginInfo();
		loginInfo.userid=PrefsUtil.getInstance(this).getUserId();
		new DiscussFriendLoadTask(this).execute("");
	}
	
	/**
	 * Reuses the search_friend layout: its text field becomes the group-name input and its confirm
	 * button is relabelled.
	 */
	public void showCreateDialog()
	{
		View view=inflater.inflate(R.layout.search_friend, null);
		groupNameEdit=(EditText)view.findViewById(R.id.group_et);
		groupNameEdit.setHint("讨论组名");
		DialogUtil.showDialog(this,view);
		Button sureButton=(Button)view.findViewById(R.id.exit_sure);
		sureButton.setText("创建");
		sureButton.setOnClickListener(new DiscussSubmitClickListener(this));
		view.findViewById(R.id.exit_cansle).setOnClickListener(new DiscussCancelClickListener(this));
	}
	
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.discussadd_return:
			// Unregistering before finish keeps InitApplication's activity list in step with the
			// registration done in onCreate.
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.discuss_create:
			// A size below 2 means only the self entry is present, so no friend has been picked
			// yet. For example, with size 1 a toast is shown and no dialog opens.
			if(discussMembers.size()<2)
			{
				ToastUtil.showToast("对不起人数太少，无法创建讨论组", this);
			}
			else
			{
				showCreateDialog();
			}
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
	     setContentView(R.layout.discuss_add);
	     // Registration here pairs with removeActivity in the return branch of onClick.
	     InitApplication.create(this).addActivity(this);
	     initViews();
	 }
	 
	
}
