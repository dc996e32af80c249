/*
 * Runs the home screen: a four-dot banner gallery advanced by SpinnerTimerTask on a 3000 ms
 * fixed-rate Timer, a ViewPager of grid pages from InitApplication, city ads loaded by
 * MainAddsLoadTask, and a MainTickThread started at creation. LocationHelper and MessageTimerTask
 * are both given the handler built in initHandler, so that handler must exist before initViews
 * runs. onResume reloads the login state and head image and schedules a one-shot refresh 5000 ms
 * later. onPause pauses the banner task and cancels that refresh, and onDestroy ends the tick
 * thread and the banner timer.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.GuideGallery;
import com.example.xlwisschool.bean.AddBean;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.bean.GrideItemBean;
import com.example.xlwisschool.model.input.FeedPara;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.ui.RoundImageView;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.GeoAddressResolver;
import com.example.xlwisschool.util.LocationHelper;
import com.example.xlwisschool.util.MessageTimerTask;
import com.example.xlwisschool.util.NetworkUtil;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.SuspendableDelayThread;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.util.UpdateChecker;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends Activity implements View.OnClickListener {
	private RelativeLayout outsideLayout, selfLayout, chatLayout, searchLayout,
			cityLayout;

	TextView cityText;

	/**
	 * Four entries, one for each indicator dot that initGallery adds.
	 */
	public static Integer[] bannerImages = { R.drawable.bannar_one,
			R.drawable.bannar_one, R.drawable.bannar_one, R.drawable.bannar_one };

	public static ArrayList<AddBean> addItems;
	private LayoutInflater inflater;

	RoundImageView headImage;

	private ViewPager viewPager;

	private ArrayList<GrideItemBean> gridItems;

	public GuideGallery gallery;

	LinearLayout pointLayout;

	Timer bannerTimer;
	Intent intent;
	public String cityName;
	private ArrayList<View> pageViews;
	Timer refreshTimer;
	MessageTimerTask refreshTask;
	GeoAddressResolver addressResolver;
	public boolean bannerResumed = true;
	public SpinnerTimerTask bannerTask = null;
	/**
	 * Last index passed to selectPoint, kept even when that index has no dot.
	 */
	int pointIndex = 0;
	ComBean comBean;
	TextView newMsgText;
	FeedPara feedPara;
	InvokeResult invokeResult;
	public static BDLocation location;

	public static String currentCity;
	ArrayList<Bitmap> bitmaps;
	private final int windowFeature = Window.FEATURE_NO_TITLE;

	public static WindowManager windowManager;
	private Thread workerThread = null;

	Handler handler;

	/**
	 * Dot 0 starts highlighted, matching initGallery; destroyed stays false until onDestroy, so onKeyUp
	 * returns false.
	 */
	public MainActivity() {
		selectedPoint = 0;
		destroyed = false;
		loggedIn = false;
	}

	/**
	 * Static, so the decoded head image outlives this activity instance; onResume reuses it until
	 * it is recycled.
	 */
	public static Bitmap headBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these two calls cannot swap
		// places.
		requestWindowFeature(windowFeature);
		setContentView(R.layout.activity_main);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		GeoAddressResolver.checkSession(this);
		// initHandler runs first because initViews passes handler to LocationHelper.startLocation;
		// initGallery then sets cityName and starts the ad load for that city.
		initHandler();
		initGallery();
		initViews();
		bannerTask = new SpinnerTimerTask(MainActivity.this);
		bannerTimer = new Timer();
		// First tick after 3000 ms, then every 3000 ms; the task must exist before onPause and
		// onDestroy touch it.
		bannerTimer.scheduleAtFixedRate(bannerTask, 3000, 3000);
		workerThread = new MainTickThread(this);
		workerThread.start();
		if (!NetworkUtil.isNetworkAvailable(this))
			ToastUtil.showToast("对不起当前网络不可用...", MainActivity.this);
		// Needs viewPager, which initViews assigns, so it must come after initViews.
		loadGridItems();
		UpdateChecker updateChecker = new UpdateChecker(this);
		updateChecker.checkUpdate("1");
	}

	/**
	 * Builds a new Timer and a MessageTimerTask bound to handler, and runs that task once, 5000 ms
	 * later. Called from every onResume; onPause cancels refreshTask so a pending run does not
	 * fire while the screen is paused.
	 */
	public void scheduleRefresh() {
		refreshTimer = new Timer();
		refreshTask = MessageTimerTask.create(handler);
		synchronized (refreshTask) {
			if (refreshTask != null) {
				refreshTask.cancel();
				refreshTask = MessageTimerTask.create(handler);
			}
		}
		refreshTimer.schedule(refreshTask, 5000);
	}

	private int selectedPoint;

	/**
	 * Moves the highlight from dot selectedPoint to dot index. For example, going from 1 to 2
	 * gives dot 1 getmypoint and dot 2 getmypoint_cur, and selectedPoint becomes 2.
	 * ViewGroup.getChildAt returns null outside 0..3, so an index such as 4 leaves the dots and
	 * selectedPoint unchanged, while pointIndex still becomes 4.
	 */
	public void selectPoint(int index) {
		LinearLayout lay = (LinearLayout) findViewById(R.id.gallery_point_linear);
		View v = lay.getChildAt(selectedPoint);
		View cv = lay.getChildAt(index);
		if (null != v && null != cv) {
			ImageView iv = (ImageView) v;
			ImageView civ = (ImageView) cv;
			iv.setBackgroundResource(R.drawable.getmypoint);
			civ.setBackgroundResource(R.drawable.getmypoint_cur);
			selectedPoint = index;
		}
		pointIndex = index;
	}

	/**
	 * Replaces comBean with one carrying the city, then starts a new MainAddsLoadTask with an
	 * empty-string argument on every call.
	 */
	void loadCity(String city) {
		comBean = new ComBean();
		comBean.city = city;
		new MainAddsLoadTask(this).execute("");
	}

	/**
	 * Starts a new NoReadLoadThread on every call.
	 */
	void loadUnreadState() {
		NoReadLoadThread loadThread = new NoReadLoadThread(this);
		loadThread.start();
	}

	public void loadGridItems() {
		gridItems = InitApplication.create(this).getMainGridItems();
		InitApplication.create(this).initViewPager(gridItems, viewPager);
	}

	public void initViews() {
		// Initialised here, before onCreate may show the network warning toast.
		ToastUtil.initToast(this);
		inflater = LayoutInflater.from(this);

		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();
		newMsgText = (TextView) findViewById(R.id.chat_new_msg);
		cityLayout = (RelativeLayout) findViewById(R.id.main_city_l);
		cityLayout.setOnClickListener(this);
		cityText = (TextView) findViewById(R.id.main_city);
		outsideLayout = (RelativeLayout) findViewById(R.id.m_outside_l);
		outsideLayout.setOnClickListener(this);
		searchLayout = (RelativeLayout) findViewById(R.id.main_search_oop);
		searchLayout.setOnClickListener(this);
		selfLayout = (RelativeLayout) findViewById(R.id.m_self_l);
		selfLayout.setOnClickListener(this);
		chatLayout = (RelativeLayout) findViewById(R.id.m_chat_l);
		chatLayout.setOnClickListener(this);

		LocationHelper.startLocation(this, handler);
		headImage = (RoundImageView) findViewById(R.id.head_iv);
	}

	public void initHandler() {
		handler = new MainMessageHandler(this);

	}

	public void initGallery() {

		bitmaps = new ArrayList<Bitmap>();
		gallery = (GuideGallery) findViewById(R.id.image_wall_gallery);
		gallery.setImageActivity(this);
		pointLayout = (LinearLayout) findViewById(R.id.gallery_point_linear);
		pointLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
		for (int index = 0; index < 4; index++) {
			ImageView imageView = new ImageView(this);
			if (index == 0)
				imageView.setBackgroundResource(R.drawable.getmypoint_cur);
			else
				imageView.setBackgroundResource(R.drawable.getmypoint);
			pointLayout.addView(imageView);
		}
		gallery.setOnItemClickListener(new MainAdClickListener(this));
		// The saved login address becomes the city when login info exists; a null or empty address
		// falls back to 长沙市. For example, with no saved login cityName stays null, so 长沙市 is
		// loaded.
		if (PrefsUtil.getInstance(MainActivity.this).getLoginInfo() != null)
			cityName = PrefsUtil.getInstance(MainActivity.this).getLoginInfo().address;
		if (cityName == null || cityName.equals(""))
			cityName = "长沙市";
		loadCity(cityName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 20 updates the city label. data is read without a null check, so such a
		// result must carry an Intent.
		if (20 == resultCode) {
			cityText.setText(data.getStringExtra("city"));
			Log.e("-------------ee", "main_city:" + cityText);
		}
	}

	boolean destroyed;
	/**
	 * Refreshed from PrefsUtil in each onResume; onClick uses it to choose between the logout
	 * dialog and the login screen.
	 */
	boolean loggedIn;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.main_city_l:
			intent = new Intent(this, SelectPlaceActivity.class);
			// Request code 0; the chosen city comes back through onActivityResult.
			startActivityForResult(intent, 0);
			break;
		case R.id.m_outside_l:
			intent = new Intent(this, SecondSquarActivity.class);
			intent.putExtra("title", "扉购");
			startActivity(intent);
			break;

		case R.id.m_chat_l:
			// The new-message badge is hidden before FriendActivity opens.
			newMsgText.setVisibility(View.GONE);
			intent = new Intent(this, FriendActivity.class);
			startActivity(intent);
			break;

		case R.id.m_self_l:
			intent = new Intent(this, SelfActivity.class);
			startActivity(intent);
			break;
		case R.id.main_search_oop:
			if (loggedIn) {
				View view = inflater.inflate(R.layout.dialog_exit, null);
				DialogUtil.showDialog(this, view);
				view.findViewById(R.id.exit_sure).setOnClickListener(new MainLogoutClickListener(this));

				view.findViewById(R.id.exit_cansle).setOnClickListener(new MainCancelClickListener(this));
			} else {
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	// Back must be pressed twice within two seconds to exit
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// SuspendableDelayThread.ready is static and shared. While it is true, a press only
			// warns, clears the flag and starts a 2000 ms SuspendableDelayThread; a press while it
			// is false finishes the activity.
			if (SuspendableDelayThread.ready == true) {
				ToastUtil.showToast("再按一次退出", MainActivity.this);
				SuspendableDelayThread.clearReady();
				new SuspendableDelayThread(2000).start();
			} else if (SuspendableDelayThread.ready != true) {
				MainActivity.this.finish();
			}

		}
		return destroyed;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the banner task; its Timer stays scheduled until onDestroy cancels it.
		bannerTask.running = false;
		if (refreshTask != null) {
			refreshTask.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		bannerResumed = false;
		super.onResume();
		loggedIn = PrefsUtil.getInstance(MainActivity.this).isLogin();
		if (loggedIn) {
			// The cached static bitmap is reused while it is not recycled. Otherwise it is
			// reloaded from PrefsUtil, and a null result leaves the current image in place.
			if (headBitmap != null && !headBitmap.isRecycled()) {
				headImage.setImageBitmap(headBitmap);
			} else {
				headBitmap = PrefsUtil.getInstance(this).getHeadImage();
				if (headBitmap != null)
					headImage.setImageBitmap(headBitmap);
			}
		}

		scheduleRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// destroyed ends the tick thread; the banner task waits while paused, so it is woken to let the
		// cancelled timer's thread end.
		destroyed = true;
		bannerTimer.cancel();
		// notifyAll must be called while holding bannerTask's monitor, or Java throws
		// IllegalMonitorStateException.
		synchronized (bannerTask) {
			bannerTask.running = true;
			bannerTask.notifyAll();
		}
	}
}
