/*
 * Shows the user's sign-in records as a paged pull-to-refresh list, and lets the user sign in,
 * open the prize exchange screen or read the rules. The list always begins with a header row
 * holding the column titles, and pages of records are appended after it through addSignRecords.
 * pageNumber holds the last requested page: initViews and onRefresh reset it to 1 and rebuild the
 * header, while onLoadMore advances it. Each page request or sign-in fills a fresh field object
 * (loginInfo or drawBean) just before its task is started.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.SignAdapter;
import com.example.xlwisschool.bean.DrawBean;
import com.example.xlwisschool.bean.SignBean;
import com.example.xlwisschool.model.input.LoginInfo;
import com.example.xlwisschool.model.out.JokeResult;
import com.example.xlwisschool.ui.xview.XListView;
import com.example.xlwisschool.ui.xview.XListViewListener;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;

import java.util.ArrayList;

/**
 * 签到
 */
public class SignRecordActivity extends Activity implements View.OnClickListener,XListViewListener{
	
	/** 返回 */
	private RelativeLayout returnLayout;
	/** 规则 */
	private RelativeLayout ruleLayout;
	/** 兑换奖品 */
	private RelativeLayout changeLayout;
	/** 签到 */
	private RelativeLayout signLayout;
	/**
	 * Shared by the prize and rule buttons; each click replaces it with a new Intent.
	 */
	private Intent intent;
	
	TextView pointTotalText;
	SignBean headerSignBean;
	XListView listView;
	LoginInfo loginInfo;
	LayoutInflater inflater;
	
	/**
	 * Page counter starting at 1; after two load-more calls on a fresh list it holds 3.
	 */
	int pageNumber = 1;
	
	/** 签到显示的列表项 */
	ArrayList<SignBean> signRecords;
	
	TextView signTipText;
	TextView signStatusText;
	
	JokeResult jokeResult;
	/** 签到列表的适配器 */
	SignAdapter adapter;
	
	Handler handler = new SignRecordHandler(SignRecordActivity.this);
	
	DrawBean drawBean;
	
	/**
     * 停止刷新和加载，并设置刷新时间文字
     */
	final void stopListRefresh(){
			// Calls both stops whichever one is running, so one method can end either a pull-down
			// refresh or a load-more.
			listView.stopRefresh();
		    listView.stopLoadMore();
		    listView.setRefreshTime("加载");
	}
	
	public void initViews(){
		
		returnLayout = (RelativeLayout) findViewById(R.id.sign_return);
		returnLayout.setOnClickListener(this);
		changeLayout = (RelativeLayout) findViewById(R.id.sign_change_l);
		changeLayout.setOnClickListener(this);
		ruleLayout = (RelativeLayout) findViewById(R.id.sign_rule_l);
		ruleLayout.setOnClickListener(this);
		
		pointTotalText = (TextView) findViewById(R.id.point_total);
		signLayout = (RelativeLayout) findViewById(R.id.sign_sign);
		signLayout.setOnClickListener(this);
		
		/** 签到信息列表 */
		listView = (XListView) findViewById(R.id.sign_list); 
		// Enables the pull-up gesture; the listener set next receives both onRefresh and
		// onLoadMore.
		listView.setPullLoadEnable(true); 
		listView.setXListViewListener(this);
		inflater = LayoutInflater.from(SignRecordActivity.this);
	
		/**
		  *  初始化一些数据的
		 */
		signRecords = new ArrayList<SignBean>();
		pageNumber = 1;
		signRecords.clear();
		
       /**
         * 列表数据初始化
        */
	   headerSignBean = new SignBean();
	   // Placeholder bean whose fields hold column titles instead of a record, so index 0 of
	   // signRecords is the header row.
	   headerSignBean.sign_point="签到获得积分";
	   headerSignBean.sign_time="签到时间";
	   signRecords.add(headerSignBean);
	   
       /**
		  * 获取签到记录
		 */
	   loadPage(pageNumber+"");
	}
	
	/**
	 * 加载一页的数据
	 * @param page
	 */
	void loadPage(String page){

		   /**
			  * 读出第page页的记录
			 */
		   loginInfo = new LoginInfo();
		   // The user id is read again on every page request rather than kept in a field.
		   String userId =  PrefsUtil.getInstance(SignRecordActivity.this).getUserId();
		   loginInfo.userid = userId;
		   loginInfo.page=page;
		   // Page and page size are sent as strings; the size is fixed at "8" for every page.
		   loginInfo.pagesize="8";
		   
		   /**
			  * 设置城市
			 */
			if(MainActivity.currentCity == null || MainActivity.currentCity.equals("")){
				// A null or empty current city is sent as an empty string, so loginInfo.city is
				// never null here.
				loginInfo.city="";
			}else{
				loginInfo.city=MainActivity.currentCity;
			}
		   
		   // loginInfo was replaced with a new object above, so no field from an earlier request
		   // carries over.
		   new SignTask(SignRecordActivity.this).execute("");
	}
	
	/**
	 * 把具体的分页数据存放到总的数据列表中
	 * @param records
	 */
	public void addSignRecords(ArrayList<SignBean> records){
		// Appends after the existing items, keeping the header at index 0 and earlier pages in
		// order.
		for(int i=0;i<records.size();i++){
			signRecords.add(records.get(i));
		}
	}
	
	void signIn(){

        // The dialog is shown before the bean is built and the task started.
        LoadingDialog.show(SignRecordActivity.this,"正在执行签到...");
    	
    	/** 每次进行签到操作时,都要进行初始化对象操作 */
		drawBean = new DrawBean();
		
		String userId =  PrefsUtil.getInstance(SignRecordActivity.this).getUserId();
		drawBean.userid = userId;
		
		/** 进行异步操作 */
		new UserSignTask(SignRecordActivity.this).execute("");
	}
	
	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		
		pageNumber = 1;
		// Clears and re-adds the header as initViews does, so the refreshed list again starts with
		// the title row.
		signRecords.clear();
		headerSignBean = new SignBean();
		headerSignBean.sign_point = "签到获得积分";
		headerSignBean.sign_time = "签到时间";
		signRecords.add(headerSignBean);
		// Notifies only when an adapter has been set.
		if(adapter != null) adapter.notifyDataSetChanged();

		loadPage(pageNumber+"");
	}
	
	/** 加载更多 */
	@Override
	public void onLoadMore() {
		
		// Advances before loading, so successive calls request page 2, then 3, and so on.
		pageNumber++;
		loadPage(pageNumber+"");
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		
		/**
		  * 退出按钮
		 */
		case R.id.sign_return:
			/** 将当前的Activity从单例中移除 */
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
			
		  /**
			* 签到
		   */
		 case R.id.sign_sign:
			  signIn();
			break;
			
		 /**
			 * 兑换奖品
		  */
		 case R.id.sign_change_l:
				intent = new Intent(this,PrizeActivity.class);
				startActivity(intent);
			break;
		
		 /**
		   * 规则
		  */
		 case R.id.sign_rule_l:
			intent = new Intent(this,ChangeRuleActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sign_record);
		// initViews binds the views and also starts loading page 1.
		initViews();
	}
	
	protected void onResume() {
	    super.onResume();
	}
}
