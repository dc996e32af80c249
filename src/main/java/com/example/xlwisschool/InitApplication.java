/*
 * Builds a three-page ViewPager whose middle page holds a three-column grid of named icons, and
 * maps a tapped name to the activity it opens. create stores a new instance built on the given
 * context, and that context inflates the pages and starts activities. initViewPager copies the
 * items into the shared items list, which GridItemClickListener reads by position before calling
 * openPage. The three get*Items methods build fixed name and icon lists for the grid, and the
 * version and device-id helpers query the platform for the context passed in.
 */
package com.example.xlwisschool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.xlwisschool.activity.GoodPlayaddActivity;
import com.example.xlwisschool.activity.HelpActivity;
import com.example.xlwisschool.activity.MainAddActivity;
import com.example.xlwisschool.activity.OnlyTitleActivity;
import com.example.xlwisschool.activity.SecondSquarActivity;
import com.example.xlwisschool.activity.SecondThreeSActivity;
import com.example.xlwisschool.activity.SecondTwoActivity;
import com.example.xlwisschool.activity.SignRecordActivity;
import com.example.xlwisschool.activity.ToolsActivity;
import com.example.xlwisschool.activity.ToolsComActivity;
import com.example.xlwisschool.adapter.GridItemAdapter;
import com.example.xlwisschool.adapter.ViewPagerAdapter;
import com.example.xlwisschool.bean.GrideItemBean;
import com.example.xlwisschool.listener.PageChangeListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InitApplication extends Application {
	private static InitApplication instance = null;
	/**
	 * The constructor is private, so create is the only way to build one; it keeps the context for
	 * inflation, grid views and starting activities.
	 */
	private InitApplication(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Each call replaces the stored instance with a new one on the given context; earlier
	 * instances are not reused.
	 */
	public static InitApplication create(Context context){
		instance = new InitApplication(context);
		return instance;
	}
	
	private ArrayList<View> pageViews,dotViews; //装page页面的集合和点的集合
	private LinearLayout container; //放GridView的容器
	private View firstPage,secondPage, thirdPage;
	/**
	 * Package-visible so GridItemClickListener can read the tapped item by grid position; it is
	 * filled by initViewPager and null before that.
	 */
	ArrayList<GrideItemBean> items;
	private Intent intent;
	/**
	 * Activities register and unregister through addActivity and removeActivity; nothing here
	 * reads the list.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();
	
	/**
	 * Must run before bindGridClicks can attach anything, since it creates the grid; a second call
	 * replaces the pages, items and grid.
	 */
	public void initViewPager(ArrayList<GrideItemBean> args,ViewPager viewPager) {
		pageViews = new ArrayList<View>();
		final int count = args.size();
		firstPage = inflater.inflate(R.layout.viewpage_zero, null);
		secondPage = inflater.inflate(R.layout.viewpage_one, null);
		// The third page inflates the same layout as the first, giving an empty page on each side
		// of the grid page.
		thirdPage = inflater.inflate(R.layout.viewpage_zero, null);
		pageViews.add(firstPage);//将pager集合添加到view集合
		pageViews.add(secondPage);
		pageViews.add(thirdPage);
		ViewPagerAdapter vpAdapter = new ViewPagerAdapter(pageViews);//纳入到Adapter集合
		viewPager.setAdapter(vpAdapter);
		// Index 1 is the middle page, where the grid is added below, so the pager opens on the
		// grid.
		viewPager.setCurrentItem(1);
		items = new ArrayList<GrideItemBean>();
		
		// Copies into a new list, so later changes to args do not change what the grid shows or
		// what a tap resolves to.
		for(int k =0;k<count;k++){
			items.add(args.get(k));
		}
		
		gridView = new GridView(context);
		gridView.setNumColumns(3);
		gridAdapter = new GridItemAdapter(context, items);
		gridView.setAdapter(gridAdapter);
		// The grid is placed inside the page_one_l layout of the middle page only.
		container = (LinearLayout) secondPage.findViewById(R.id.page_one_l);
		container.addView(gridView);
		
		dotViews = new ArrayList<View>();
		// Only one dot is created and marked current, so PageChangeListener gets a single-entry
		// dot list for three pages.
		ImageView currentPointView = new ImageView(context);
		currentPointView.setBackgroundResource(R.drawable.getmypoint_cur); //默认第一个选中
		dotViews.add(currentPointView);
		// 绑定小点
		viewPager.setOnPageChangeListener(new PageChangeListener(viewPager,dotViews));
		bindGridClicks();
	}
	
	private GridView gridView;
	private GridItemAdapter gridAdapter;
	
	/**
	 * The null check makes a call before initViewPager do nothing instead of throwing.
	 */
	public void bindGridClicks(){
		if(gridView!=null)
			gridView.setOnItemClickListener(new GridItemClickListener(this));
	}
	
	
	
	Context context;
	@Override
	public void onCreate() {
		super.onCreate();
		
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	public void addActivity(Activity activity){
		activityList.add(activity);
	}
	public void removeActivity(Activity activity){
		activityList.remove(activity);
	}
	
	
	private LayoutInflater inflater;
	private GrideItemBean item;
	
	public void openPage(String title){
		// Titles map to activities by exact string match. Any unmatched title, including 添加更多,
		// opens SecondThreeSActivity. A null title throws at the first equals call.
		Class<?>cls=title.equals("工具箱")?ToolsActivity.class:
			title.equals("我的校园")?MainAddActivity.class:
				title.equals("学友尊享")?SecondSquarActivity.class:
					title.equals("学子服务")?OnlyTitleActivity.class:
						title.equals("我要吐槽")?SecondThreeSActivity.class:
							title.equals("职场专区")?SecondThreeSActivity.class:
								title.equals("手游下载")?OnlyTitleActivity.class:
									title.equals("帮助中心")?HelpActivity.class:
										title.equals("配送中心")?OnlyTitleActivity.class:
											title.equals("万能查询")?ToolsComActivity.class:
												title.equals("校区联盟")?SecondTwoActivity.class:
													title.equals("签到")?SignRecordActivity.class:
														title.equals("玩转启扉")?GoodPlayaddActivity.class:
																SecondThreeSActivity.class;
		intent = new Intent(context, cls);
		// The title extra is skipped only for 添加更多; for example tapping 万能查询 opens
		// ToolsComActivity with both a title and a url extra, while 添加更多 opens
		// SecondThreeSActivity with neither.
		if(title!=null&&!title.equals("添加更多")){
			intent.putExtra("title", title);
		}
		if(title.equals("万能查询")){
			intent.putExtra("url", "http://m.46644.com/tool/?tpltype=weixin&from=groupmessage&isappinstalled=0");
		}
		// Uses the context given to create, so the activity starts from that context.
		context.startActivity(intent);
	}
	
	/**
	 * Returns three new items; the shared item field is reassigned for each and ends pointing at
	 * the last one added.
	 */
	public ArrayList<GrideItemBean> getFunctionItems(){
		ArrayList<GrideItemBean> list = new ArrayList<GrideItemBean>();
		// None of these three names is matched in openPage, so a tap on any of them opens
		// SecondThreeSActivity.
		item = new GrideItemBean();
		item.name = "交换旅游";
		item.icon = R.drawable.change_travel_iv;
		list.add(item);
		item = new GrideItemBean();
		item.name = "跳蚤市场";
		item.icon = R.drawable.market_send_iv;
		list.add(item);
		item = new GrideItemBean();
		item.name = "活动发启";
		item.icon = R.drawable.activity_send_iv;
		list.add(item);
		return list;
	}
	
	/**
	 * Returns six items whose names each match a branch in openPage, for example 签到 opens
	 * SignRecordActivity.
	 */
	public ArrayList<GrideItemBean> getMainGridItems(){
		ArrayList<GrideItemBean> list = new ArrayList<GrideItemBean>();
		item = new GrideItemBean();
		item.name = "我的校园";
		item.icon = R.drawable.main_one;
		list.add(item);
		item = new GrideItemBean();
		item.name = "玩转启扉";
		item.icon = R.drawable.main_eight;
		list.add(item);
		item = new GrideItemBean();
		item.name = "万能查询";
		item.icon = R.drawable.main_four;
		list.add(item);
		item = new GrideItemBean();
		item.name = "我要吐槽";
		item.icon = R.drawable.main_six;
		list.add(item);
		item = new GrideItemBean();
		item.name = "配送中心";
		item.icon = R.drawable.main_ten;
		list.add(item);
		item = new GrideItemBean();
		item.name = "签到";
		item.icon = R.drawable.main_eleven;
		list.add(item);
		return list;
	}
	
	/**
	 * Of these five names only 职场专区 has its own branch in openPage; the other four fall through to
	 * SecondThreeSActivity as well.
	 */
	public ArrayList<GrideItemBean> getCampusItems(){
		ArrayList<GrideItemBean> list = new ArrayList<GrideItemBean>();
		item = new GrideItemBean();
		item.name = "校园介绍";
		item.icon = R.drawable.main_nine;
		list.add(item);
		
		item = new GrideItemBean();
		item.name = "考试讯息";
		item.icon = R.drawable.main_five;
		list.add(item);
		item = new GrideItemBean();
		item.name = "职场专区";
		item.icon = R.drawable.main_seven;
		list.add(item);
		item = new GrideItemBean();
		item.name = "校园动态";
		item.icon = R.drawable.main_two;
		list.add(item);
		item = new GrideItemBean();
		item.name = "招生专线";
		item.icon = R.drawable.main_three;
		list.add(item);
		return list;
	}
	/**
	 * Reads the device id through the telephony service of the context passed in, not the stored
	 * one.
	 */
	public String getDeviceId(Context context){
		TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	
	/**
	 * Looks up this package's own info; if the lookup throws NameNotFoundException the stack trace
	 * is printed and 0 is returned.
	 */
	public int getVersionCode(Context context){
		int versioncode = 0;
		try{
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versioncode = pi.versionCode;
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		return versioncode;
	}
	
	/**
	 * Same lookup as getVersionCode; on NameNotFoundException it returns the initial value set
	 * before the try.
	 */
	public String getVersionName(Context context){
		String versionName = "";
		try{
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
		return versionName;
	}
}
