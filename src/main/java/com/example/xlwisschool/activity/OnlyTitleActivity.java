/*
 * Shows one of several HTML pages in an embedded Cordova web view, chosen by the "title" string in
 * the starting intent, and adds native filter bars above some of them. onCreate binds the views,
 * matches the title against fixed strings and calls one load method. Most load methods fill a
 * CousultInfo with query values, turn it into JSON, URL-encode it and append it as the "p"
 * parameter of a bundled asset page. onClick opens popup menus, a picker dialog, a place chooser
 * or a compose screen, and onActivityResult reloads the travel list with the chosen school. Fields
 * such as school, travelSex, goodsType and listTab hold the current filter state between these
 * handlers, and this activity is passed to the popup handler and the picker's click listener.
 */
package com.example.xlwisschool.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.listener.WebProgressClient;
import com.example.xlwisschool.adapter.TypeAdapter;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.ui.CityPopupMenu;
import com.example.xlwisschool.ui.MyCordovaWebView;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.PrefsUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;

/**
 * Implements OnClickListener so every tappable bar in the layout routes to the single onClick
 * switch; the CordovaInterface methods here are empty stubs or return fixed values.
 */
public class OnlyTitleActivity extends DroidGap  implements OnClickListener,CordovaInterface{

	private RelativeLayout returnButton;//返回按钮
	private TextView titleView;//标题视图
	/**
	 * Bound in onCreate; onDestroy, onResume and onStop use it without a null check, so it must be
	 * found in the layout before any of them run.
	 */
	MyCordovaWebView webView;
	/**
	 * Read from the intent; onCreate calls title.equals, so an intent without a "title" extra
	 * throws a NullPointerException there.
	 */
	String title;//功能标题
	private String url;
	private String recordId;
    private LayoutInflater inflater;//视图布局
    private Intent intent;
    private GifView loadingView;//等待动画视图
    /**
     * Replaced with a fresh object on every goods, travel and activity load.
     */
    private CousultInfo queryInfo;//查询参数
    private String encodedParams;//url编码后的json字符串
    
    /**
     * The JSON built by the most recent load that assigns it; loadGoodsList builds its JSON in a
     * local variable and leaves this unchanged.
     */
    String queryJson = "";
    
    private LinearLayout itemFilterLayout;//项目筛选视图
    TextView itemFilterText;//项目类别
    ArrayList<String> categoryItems;//全部项目类别
    
    private RelativeLayout topBar;//弹出窗口参照显示的标题栏的位置
    /**
     * Measured height of the view the popup is attached to, recomputed in onClick just before each
     * CityPopupMenu is created.
     */
    public int popupHeight;//弹出的下拉菜单高度
    /**
     * Static, so the value is shared by every instance of this activity and by any class reading
     * it.
     */
    public static int screenWidth;
    private int windowWidth;//屏幕宽度
    
    private LinearLayout travelFunction;//功能二：交换旅游
    private LinearLayout travelCityLayout;//所在城市下拉视图
    private LinearLayout travelSchoolLayout;//所在学校下拉视图
    private LinearLayout travelSexLayout;//性别选择下拉视图
    private LinearLayout travelTagLayout;//分类选择下拉视图
    ArrayList<String> travelItems;//分类所有项目类别
    TextView travelCityText;//所在城市视图
    private TextView travelSchoolText;//所在学校视图  
    private TextView sexText;//性别视图
    private TextView tagText;//分类视图
    
    private RelativeLayout fleaFunction;//功能三：闲置市场
    private ImageView fleaSearchButton;//搜索按钮
    private EditText fleaSearchInput;//输入搜索条件
    private LinearLayout fleaItemLayout;//类别选择视图
    TextView fleaItemText;//项目类别视图
    private ArrayList<String> fleaItems;//所有项目类别
    
    private RelativeLayout activityFunction;//功能四：活动发起
    private ArrayList<String> activityItems;//所有活动状态
    private LinearLayout activityItemLayout;//类别选择视图
    TextView activityItemText;//活动状态视图
    
    private RelativeLayout sendLayout;//发送按钮
    /**
     * Only the three function branches in onCreate set this and make sendLayout visible, so the
     * send button is only reachable after one of them has run.
     */
    private int sendType;//发送的类型：0旅游，1二手，2活动
    
    String travelStart = "";//出发城市
    /**
     * Ends in "?" because loadTravelList appends "p=" straight after the page name without adding
     * a separator.
     */
    String travelPage = "exchange_travel.html?";
    String school = "";//学校
    String travelSex = "";//性别
    String travelTag = "";//分类
    String tel = "";//联系方式
    
    /**
     * Set in onClick just before the picker opens: 1 for the gender list, 2 for the topic list.
     */
    int pickerMode = 0;//1:性别，2:分类
    private String goodsName = "全部";//物品名称
    String goodsType = "全部";//物品类型
    
    /**
     * Set to 0 before the flea-market popup opens and to 1 before the activity popup opens, since
     * both popups share popupHandler.
     */
    int listTab = 0;//0:物品类别，1:活动状态
    
    //消息处理者
	private Handler popupHandler = new TitleMessageHandler(this);

	String filterKey;
    
	/**
	 * 加载考试信息页面
	 */
	public void loadExamInfo(){
		// Same pattern as the other loads: install a progress client that drives the GIF loading
		// view, clear old child views, then load the page.
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		CousultInfo info = new CousultInfo();
		info.school = PrefsUtil.getInstance(this).getUserSchool();
		// Falls back to 长沙市 when no current city is known, whether it is null or empty.
		if(MainActivity.currentCity!= null && !MainActivity.currentCity.equals("")){
			info.city = MainActivity.currentCity;
		}else{
			info.city = "长沙市";
		}
		
		// The JSON goes into the URL; for example, with a school and a city set, the URL becomes
		// "xzfw.html?p=" followed by the encoded object. The single-argument URLEncoder.encode
		// uses the platform's default charset.
		queryJson = JsonUtil.toJson(info);
		encodedParams = URLEncoder.encode(queryJson);
		webView.loadUrl("file:///android_asset/www/xzfw.html"+"?p="+encodedParams);
	}
	
	/**
	 * 显示类型选择窗口
	 * @param context
	 */
	public void showTypePicker(Context context,TextView typeText, String[] choiceItems) {
		// Inflates the list layout, fills it through a TypeAdapter over choiceItems and shows it
		// through DialogUtil; the listener receives typeText so the chosen entry can be written
		// back to the tapped bar.
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.type, null);
		ListView typeListView = (ListView) view.findViewById(R.id.type_list);
		TypeAdapter adapter = new TypeAdapter(context,choiceItems);
		typeListView.setAdapter(adapter);
		
		DialogUtil.showDialog(context, view);
		
		typeListView.setOnItemClickListener(new ChoiceItemClickListener(this,choiceItems,typeText));

	}

	/**
	 * 加载招生专线列表
	 */
	public void loadCategoryList(String category){
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		CousultInfo info = new CousultInfo();
		info.school = PrefsUtil.getInstance(this).getUserSchool();
		info.category = category;
		queryJson = JsonUtil.toJson(info);
		encodedParams = URLEncoder.encode(queryJson);
		webView.loadUrl("file:///android_asset/www/zszl_list.html"+"?p="+encodedParams);
	}

	/**
	 * 加载物品列表
	 * @param goodsType
	 * @param goodsName
	 */
	public void loadGoodsList(String goodsType, String goodsName) {
		// Uses a local encodedParams that shadows the field, so the field keeps whatever the
		// previous load stored.
		if(webView!=null){
			webView.removeAllViews();
		}
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		queryInfo = new CousultInfo();
		queryInfo.school = PrefsUtil.getInstance(this).getUserSchool();
		queryInfo.goods_type = goodsType;
		queryInfo.goods_name = goodsName;
		
		String jsonData = JsonUtil.toJson(queryInfo);
		Log.e("-------------------ee", "jsonData:"+jsonData);
		String encodedParams = URLEncoder.encode(jsonData);
		webView.loadUrl("file:///android_asset/www/tzsc.html"+"?p="+encodedParams);
	}

	/**
	 * 加载旅游列表
	 * @param page
	 * @param travel_start
	 * @param school
	 * @param travel_sex
	 * @param travel_tag
	 * @param tel
	 */
	public void loadTravelList(String page,String travel_start, String school,
			String travel_sex, String travel_tag,String tel) {
		if(webView!=null){
			webView.removeAllViews();
		}
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		queryInfo = new CousultInfo();
		queryInfo.school = school;
		queryInfo.travel_start = travel_start;
		queryInfo.travel_sex = travel_sex;
		queryInfo.travel_tag = travel_tag;
		if(MainActivity.currentCity== null || MainActivity.currentCity.equals("")){
			queryInfo.city = "长沙市";
		}else{
			queryInfo.city = MainActivity.currentCity;
		}
		// User id and contact number are sent along with the filters.
		queryInfo.userid = PrefsUtil.getInstance(this).getUserId();
		queryInfo.tel = tel;
		
		queryJson = JsonUtil.toJson(queryInfo);
		String encodedParams = URLEncoder.encode(queryJson);
		webView.loadUrl("file:///android_asset/www/"+page+"p="+encodedParams);
	}
	
	/**
	 * 批量添加数据
	 * @param dataArray
	 * @param collection
	 */
	public void addAllItems(String[] dataArray,ArrayList<String> collection){
		// Appends in array order, keeps duplicates, and throws if either argument is null.
		for(String data : dataArray){
			collection.add(data);
		}
	}
	
	/**
	 * 加载手游下载界面
	 */
	public void loadGamePage(){
		//设置等待视图
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		webView.loadUrl("file:///android_asset/www/shouyou.html");
	}

	/**
	 * 加载公告或者新闻列表
	 * @param objType
	 */
	public void loadNoticeOrNews(String objType) {
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		CousultInfo info = new CousultInfo();
		info.school = PrefsUtil.getInstance(this).getUserSchool();
		if(MainActivity.currentCity!= null && !MainActivity.currentCity.equals("")){
			info.city = MainActivity.currentCity;
		}else{
			info.city = "长沙市";
		}
		queryJson = JsonUtil.toJson(info);
		encodedParams = URLEncoder.encode(queryJson);
		// Only "公告" and "资讯" load a page; any other value clears the views and leaves the web view
		// without a new page.
		if(objType.equals("公告")){
			webView.loadUrl("file:///android_asset/www/wdxy(gg).html"+"?p="+encodedParams);
		}else if(objType.equals("资讯")){
			webView.loadUrl("file:///android_asset/www/wdxy(xyzx).html"+"?p="+encodedParams);
		}
	}

	/**
	 * 阅读小说
	 */
	public void loadNovelPage() {
		//设置等待视图
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		// Loads a remote http page rather than a bundled asset, and sends no query parameters.
		webView.loadUrl("http://t.xs.cn/");
	}

	/**
	 * 加载活动列表
	 * 
	 */
	public void loadActivityList(String actStatus) {
		if(webView!=null){
			webView.removeAllViews();
		}
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		queryInfo = new CousultInfo();
		queryInfo.school = PrefsUtil.getInstance(this).getUserSchool();
		// onCreate passes "0" as the initial status.
		queryInfo.act_status =actStatus;
		queryInfo.userid = PrefsUtil.getInstance(this).getUserId();
		if(MainActivity.currentCity== null || MainActivity.currentCity.equals("")){
			queryInfo.city = "长沙市";
		}else{
			queryInfo.city = MainActivity.currentCity;
		}
		
		queryJson = JsonUtil.toJson(queryInfo);
		String encodedParams = URLEncoder.encode(queryJson);
		webView.loadUrl("file:///android_asset/www/activity_list.html"+"?p="+encodedParams);
	}

	/**
	 * 求职秘籍界面
	 */
	public void loadJobBook() {
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		webView.loadUrl("file:///android_asset/www/job_search.html");
	}

	/**
	 * 加载配送中心列表
	 */
	public void loadDeliveryCenter() {
		//设置等待视图
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		CousultInfo info = new CousultInfo();
		info.school = PrefsUtil.getInstance(this).getUserSchool();
		queryJson = JsonUtil.toJson(info);
		encodedParams = URLEncoder.encode(queryJson);
		webView.loadUrl("file:///android_asset/www/pszx.html"+"?p="+encodedParams);
	}

	/**
	 * 校园介绍界面
	 */
	public void loadSchoolIntro() {
		//设置等待视图
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		CousultInfo info = new CousultInfo();
		info.school = PrefsUtil.getInstance(this).getUserSchool();
		queryJson = JsonUtil.toJson(info);
		encodedParams = URLEncoder.encode(queryJson);
		webView.loadUrl("file:///android_asset/www/wdxy(jieshao).html"+"?p="+encodedParams);
	}

	/**
	 * 校园资讯界面
	 */
	public void loadSchoolNews() {
		//设置等待视图
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		CousultInfo info = new CousultInfo();
		info.school = PrefsUtil.getInstance(this).getUserSchool();
		queryJson = JsonUtil.toJson(info);
		encodedParams = URLEncoder.encode(queryJson);
		webView.loadUrl("file:///android_asset/www/wdxy(xyzx).html"+"?p="+encodedParams);
	}

	/**
	 * 校园相册相关界面
	 */
	public void loadSchoolAlbum() {
		//设置等待视图
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		CousultInfo info = new CousultInfo();
		info.school = PrefsUtil.getInstance(this).getUserSchool();
		queryJson = JsonUtil.toJson(info);
		encodedParams = URLEncoder.encode(queryJson);
		webView.loadUrl("file:///android_asset/www/wdxy(xyxc).html"+"?p="+encodedParams);
	}

	/**
	 * 加载我要吐槽界面
	 */
	public void loadComplaintPage() {
		//设置等待视图
		webView.setWebChromeClient(new WebProgressClient(loadingView));
		if(webView!=null){
			webView.removeAllViews();
		}
		CousultInfo info = new CousultInfo();
		info.school = PrefsUtil.getInstance(this).getUserSchool();
		queryJson = JsonUtil.toJson(info);
		encodedParams = URLEncoder.encode(queryJson);
		webView.loadUrl("file:///android_asset/www/jzfu.html"+"?p="+encodedParams);
	}
	
	
	
	/**
	 * 当从当前Activity跳转到某个Activity,并再次从后者跳回到原Activity,以查询参数作为动态参数执行
	 * 
	 */
	 @SuppressLint("NewApi")
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Only resultCode 20 is handled and requestCode is ignored; for that code data must be
		 // non-null, and the school name arrives in the "city" extra.
		 switch(resultCode){
		  case 20://选择大学
			  String schoolName = data.getStringExtra("city");
			  Log.e("获得学校数据", "当前学校:"+schoolName);
			  travelSchoolText.setText(schoolName);
			  school = schoolName;
			  if(webView!=null){
				   // Clears the web view's stopped flag before reloading, as onResume does.
				   webView.stopped = false;
			  }
			  // Reuses the current start city, gender, tag and contact values, so only the school
			  // filter changes.
			  loadTravelList(travelPage,travelStart ,school , travelSex , travelTag , tel);
		  default:break;
		 }
		 
	}

	@Override
	public void onClick(View v) {
		// Shared by the popup cases, each of which looks up the display again before using it.
		Display currentDisplay = null;
		switch(v.getId()){
			case R.id.only_return://返回按钮
				// Removes this activity from the application's list, balancing the addActivity
				// call in onCreate.
				InitApplication.create(this).removeActivity(this);
				finish();
				break;
			case R.id.msg_send_l://新消息按钮
				// Defaults to the market compose screen, then sendType 0, 1 or 2 picks the travel,
				// market or activity screen.
				Class clazz;
				clazz = MarktSendActivity.class;
				if(sendType==0){
					clazz = TravelSendActivity.class;
				}else if(sendType ==1){
					clazz = MarktSendActivity.class;
				}else if(sendType==2){
					clazz = ActivitySendActivity.class;
				}
				intent = new Intent(this,clazz);
				startActivity(intent);
				break;
			case R.id.only_item_l://项目筛选按钮
			   //获得当前屏幕宽度
			   currentDisplay = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			   screenWidth = currentDisplay.getWidth();
			   //计算出弹出下拉列表的高度
				int w = View.MeasureSpec.makeMeasureSpec(0,
			            View.MeasureSpec.UNSPECIFIED);
			    int h = View.MeasureSpec.makeMeasureSpec(0, 
			            View.MeasureSpec.UNSPECIFIED);
			    
			    // Measuring with two UNSPECIFIED specs asks topBar for its natural height without
			    // parent limits; that height is passed with topBar to the popup.
			    topBar.measure(w, h);
			    popupHeight = topBar.getMeasuredHeight();
				new CityPopupMenu(this, topBar, screenWidth , popupHeight , popupHandler, categoryItems);
				break;
			case R.id.travel_city://交换旅游-所在城市
			   //获得当前屏幕宽度
			   currentDisplay = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			   screenWidth = currentDisplay.getWidth();
			   //计算出弹出下拉列表的高度
				w = View.MeasureSpec.makeMeasureSpec(0,
			            View.MeasureSpec.UNSPECIFIED);
			    h = View.MeasureSpec.makeMeasureSpec(0, 
			            View.MeasureSpec.UNSPECIFIED);
			    
			    topBar.measure(w, h);
			    popupHeight = topBar.getMeasuredHeight();
				// Unlike the category case, this passes 0 instead of the screen width.
				new CityPopupMenu(this, topBar, 0 , popupHeight , popupHandler, travelItems);
				break;
			case R.id.travel_school://交换旅游-所在学校
				intent = new Intent(this,SelectPlaceActivity.class);
				intent.putExtra("university", "学校");
				// Request code 0; the reply is recognised by resultCode 20 in onActivityResult.
				startActivityForResult(intent, 0);
				break;
			case R.id.travel_sex:
				pickerMode = 1;
				showTypePicker(this,sexText, AppConfig.genderNames);
				break;
			case R.id.travel_tag:
				pickerMode =2;
				showTypePicker(this,tagText,AppConfig.topicNames);
				break;
			case R.id.flea_item_l://闲置市场-项目筛选
				Log.e("-----------------ee", "onclick");
				listTab = 0;
				currentDisplay = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			    windowWidth = currentDisplay.getWidth();
				//计算出弹出下拉列表的高度
				w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
				h = View.MeasureSpec.makeMeasureSpec(0, 
				View.MeasureSpec.UNSPECIFIED);
				fleaItemLayout.measure(w, h);
				topBar.measure(w, h);
				// getHeight returns topBar's last laid-out height, not the value just measured.
				// For example, a 60 px filter bar and a 100 px top bar give 60 + 100 + 80 = 240.
				popupHeight = fleaItemLayout.getMeasuredHeight() + topBar.getHeight()+80;
				new CityPopupMenu(this, fleaItemLayout, windowWidth , popupHeight , popupHandler, fleaItems);
				break;
			case R.id.activity_item_l://活动发启-项目筛选
				listTab = 1;
				currentDisplay = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			    windowWidth = currentDisplay.getWidth();
				//计算出弹出下拉列表的高度
				w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
				h = View.MeasureSpec.makeMeasureSpec(0, 
				View.MeasureSpec.UNSPECIFIED);
				activityItemLayout.measure(w, h);
				topBar.measure(w, h);
				// Same calculation as the flea-market popup, but with 40 added instead of 80.
				popupHeight = activityItemLayout.getMeasuredHeight() + topBar.getHeight()+40;
				new CityPopupMenu(this, activityItemLayout, windowWidth , popupHeight , popupHandler, activityItems);
				break;
			case R.id.flea_search://闲置市场搜索
				// Combines the typed name with the last chosen goodsType, which starts as "全部".
				goodsName = fleaSearchInput.getText().toString();
				loadGoodsList(goodsType, goodsName);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.second_only_title);
		// Registers this activity in the application's list; the return button removes it again.
		InitApplication.create(this).addActivity(this);
		
		intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		recordId = intent.getStringExtra("_id");
		webView = (MyCordovaWebView) findViewById(R.id.onlyWebView);
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);//支持放大按钮
		settings.setBuiltInZoomControls(true);//显示缩放按钮
		topBar = (RelativeLayout) findViewById(R.id.only_top_l);
		itemFilterText = (TextView) findViewById(R.id.only_item);
		
		loadingView = (GifView) findViewById(R.id.loading);
		
		//功能二,三,四
		travelFunction = (LinearLayout) findViewById(R.id.travel_function);//功能二
		fleaFunction = (RelativeLayout) findViewById(R.id.flea_function);//功能三
		activityFunction = (RelativeLayout) findViewById(R.id.activity_function);//功能四
		sendLayout = (RelativeLayout) findViewById(R.id.msg_send_l);//发送
		sendLayout.setOnClickListener(this);
		
		loadingView.setGifImage(R.drawable.load);
		
		returnButton = (RelativeLayout) findViewById(R.id.only_return);
		returnButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.only_title);
		titleView.setText(title);
		
		// Created for every title because addAllItems needs a non-null list, while categoryItems
		// and travelItems are only created in their own branches.
		fleaItems = new ArrayList<String>();
		activityItems = new ArrayList<String>();
		
		//判读是哪一个功能被点击,加载网页
		if(title.equals("考试讯息")){
			loadExamInfo();//加载考试信息页面
		}else if(title.equals("手游下载")){
			loadGamePage();//加载手游下载界面
		}else if(title.equals("配送中心")){
			loadDeliveryCenter();//配送中心
		}else if(title.equals("校园介绍")){
			loadSchoolIntro();//校园介绍
		}else if(title.equals("校园资讯")){
			loadSchoolNews();//校园资讯
		}else if(title.equals("招生专线")){
			itemFilterLayout = (LinearLayout)findViewById(R.id.only_item_l);
			itemFilterLayout.setVisibility(View.VISIBLE);
			itemFilterLayout.setOnClickListener(this);
			// The label starts on "全部", which matches the empty category passed to
			// loadCategoryList below.
			itemFilterText.setText("全部");
			categoryItems = new ArrayList<String>();
			categoryItems.add("全部");
			categoryItems.add("成教");
			categoryItems.add("统招");
			loadCategoryList("");//招生专线
		}else if(title.equals("校园动态")){
			itemFilterLayout = (LinearLayout)findViewById(R.id.only_item_l);
			itemFilterLayout.setVisibility(View.VISIBLE);
			itemFilterLayout.setOnClickListener(this);
			// The initial label "资讯" matches the first list entry and the page loaded below.
			itemFilterText.setText("资讯");
			categoryItems = new ArrayList<String>();
			categoryItems.add("资讯");
			categoryItems.add("公告");
			loadNoticeOrNews("资讯");//校园动态
		}else if(title.equals("校园相册")){
			loadSchoolAlbum();//校园相册
		}else if(title.equals("我要吐槽")){
			loadComplaintPage();//我要吐槽
		}else if(title.equals("阅读小说")){
			loadNovelPage();//阅读小说
		}else if(title.equals("求职秘籍")){
			loadJobBook();//求职秘籍
		}else if(title.equals("交换旅游")){//功能二交换旅游
			sendType = 0;
			travelItems = new ArrayList<String>();
			travelItems.add("当前旅游");
			travelItems.add("分享旅游");
			travelFunction.setVisibility(View.VISIBLE);
			sendLayout.setVisibility(View.VISIBLE);
			
			travelCityText = (TextView)findViewById(R.id.travel_city_tv);
			travelCityLayout = (LinearLayout)findViewById(R.id.travel_city);
			travelCityLayout.setOnClickListener(this);
			
			travelSchoolText = (TextView)findViewById(R.id.travel_school_tv);
			travelSchoolLayout = (LinearLayout)findViewById(R.id.travel_school);
			travelSchoolLayout.setOnClickListener(this);
			
			sexText = (TextView)findViewById(R.id.travel_sex_tv);
			travelSexLayout = (LinearLayout)findViewById(R.id.travel_sex);
			travelSexLayout.setOnClickListener(this);
			
			tagText = (TextView)findViewById(R.id.travel_tag_tv);
			travelTagLayout = (LinearLayout)findViewById(R.id.travel_tag);
			travelTagLayout.setOnClickListener(this);
		    // Page and school are set before the first load, so the list opens filtered to the
		    // user's own school.
		    travelPage = "exchange_travel.html?";
		    school = PrefsUtil.getInstance(this).getUserSchool();
			loadTravelList(travelPage,travelStart ,school , travelSex , travelTag , tel);
		}else if(title.equals("跳蚤市场")){//功能三
			sendType = 1;
			fleaFunction.setVisibility(View.VISIBLE);
			sendLayout.setVisibility(View.VISIBLE);
			fleaItemLayout = (LinearLayout) findViewById(R.id.flea_item_l);
			fleaItemLayout.setOnClickListener(this);
			fleaItemText = (TextView) findViewById(R.id.flea_item);
			fleaSearchInput = (EditText) findViewById(R.id.flea_search_content);
			fleaSearchButton = (ImageView) findViewById(R.id.flea_search);
			fleaSearchButton.setOnClickListener(this);
			addAllItems(AppConfig.goodsCategories, fleaItems);
			// Starts with "全部" for both type and name, the same as the field defaults that a later
			// search reuses.
			loadGoodsList("全部", "全部");//跳蚤市场
		}else if(title.equals("活动发启")){//功能四
			sendType = 2;
			activityFunction.setVisibility(View.VISIBLE);
			sendLayout.setVisibility(View.VISIBLE);
			activityItemLayout = (LinearLayout) findViewById(R.id.activity_item_l);
			activityItemLayout.setOnClickListener(this);
			activityItemText = (TextView) findViewById(R.id.activity_item);
			addAllItems(AppConfig.activityStatusNames, activityItems);
			loadActivityList("0");//活动发启
		}
		
	}

	/**
	 * 生命周期的方法
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.removeAllViews();
			webView.clearView();
		}
		// Called after the null guard, so a null webView would throw here.
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both key callbacks return false without calling the superclass, so DroidGap's and
		// Activity's key handling in these methods does not run; the return button calls finish.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Returns null for every message id.
	 */
	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	/**
	 * 生命周期的方法
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// Clears the stopped flag before resuming the web view, so a view paused earlier starts
		// working again.
		webView.stopped = false;
		webView.onResume();
	}

	/**
	 * 生命周期的方法
	 */
	@Override
	public void onStop(){
		super.onStop();
		// Stops any page still loading once the activity is no longer visible.
		webView.stopLoading();
	}
	
	/**
	 * Empty, so plugins that register for activity results get no callback through this activity.
	 */
	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
		
	}
	

}
