/*
 * Shows a secondary screen titled by the intent's title extra: a GridView of campus items from
 * InitApplication, a banner gallery with four indicator dots advanced by MainAddTimerTask every
 * 3000 ms, and city ads loaded by LoadAddsTask. The activity registers itself with InitApplication
 * on creation and unregisters when the return button finishes it. The banner task is paused in
 * onPause and woken through resumeBanner in onResume and onDestroy, so it must exist before the
 * first onResume.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.GridItemAdapter;
import com.example.xlwisschool.adapter.GuideAddGallery;
import com.example.xlwisschool.bean.AddBean;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.bean.GrideItemBean;
import com.example.xlwisschool.util.MessageTimerTask;

import java.util.ArrayList;
import java.util.Timer;

public class MainAddActivity extends Activity implements View.OnClickListener {
	private RelativeLayout returnLayout;

	public static Integer[] bannerImages = { R.drawable.bannar_one,
			R.drawable.bannar_one, R.drawable.bannar_one, R.drawable.bannar_one };
	
	public static ArrayList<AddBean> addList;
	/**
	 * Static and shared with any other instance; initGridView empties and replaces it each time an
	 * instance is created.
	 */
	static ArrayList<GrideItemBean> gridItems;
	private GridView gridView;
	private TextView titleText;

	public GuideAddGallery gallery;

	LinearLayout pointLayout;

	Timer bannerTimer;
	Intent intent;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private Timer refreshTimer;
	private MessageTimerTask refreshTask;
	int pointIndex = 0;
	ComBean comBean;
	public boolean isVisible = true;
	public MainAddTimerTask bannerTask = null;
	Handler handler;
	ArrayList<Bitmap> bitmaps;
	private String title;
	private final int windowFeature = Window.FEATURE_NO_TITLE;

	public void initHandler() {
		handler = new AddHandler(this);
	}

	/**
	 * Dot 0 starts highlighted, matching initGallery.
	 */
	public MainAddActivity() {
		selectedPoint = 0;
	}

	private int selectedPoint;

	/**
	 * Same dot switch as the home screen: an index without a dot leaves the dots and selectedPoint
	 * unchanged, but pointIndex still takes the index.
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

	void loadCity(String city) {
		comBean = new ComBean();
		comBean.city = city;
		// Each call builds a new ComBean carrying the city and starts a new LoadAddsTask.
		new LoadAddsTask(this).execute("");
	}

	public void initGridView() {
		returnLayout = (RelativeLayout) findViewById(R.id.add_return);
		returnLayout.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.m_add_grid);
		titleText = (TextView) findViewById(R.id.add_title);
		title = getIntent().getStringExtra("title");
		titleText.setText(title);
		// An earlier instance's list is emptied here before getCampusItems() replaces the
		// reference.
		if (gridItems == null) {
			gridItems = new ArrayList<GrideItemBean>();
		} else
			gridItems.clear();
		gridItems = InitApplication.create(this).getCampusItems();
		gridAdapter = new GridItemAdapter(this, gridItems);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		// MainActivity.currentCity is static; when it is null or empty, the ads load for 长沙市
		// instead.
		if (MainActivity.currentCity != null
				&& !MainActivity.currentCity.equals("")) {
			loadCity(MainActivity.currentCity);
		} else
			loadCity("长沙市");
	}

	static GridItemAdapter gridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(windowFeature);
		setContentView(R.layout.main_add);
		// Registered here; the return button removes it before finishing.
		InitApplication.create(this).addActivity(this);
		initHandler();
		initGallery();
		initGridView();
		// Created before onResume runs, which calls resumeBanner; a null task there would throw a
		// NullPointerException at the synchronized block.
		bannerTask = new MainAddTimerTask(MainAddActivity.this);
		bannerTimer = new Timer();
		bannerTimer.scheduleAtFixedRate(bannerTask, 3000, 3000);
	}

	void initGallery() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();
		bitmaps = new ArrayList<Bitmap>();
		gallery = (GuideAddGallery) findViewById(R.id.image_wall_gallery);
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
		gallery.setOnItemClickListener(new AdItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_return:
			InitApplication.create(this).removeActivity(this);
			MainAddActivity.this.finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeBanner();
	}

	/** Lets the banner task run again after a pause or a swipe. */
	public void resumeBanner() {
		// notifyAll needs bannerTask's monitor held, which this block provides.
		synchronized (bannerTask) {
			bannerTask.running = true;
			bannerTask.notifyAll();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the banner task; its Timer stays scheduled until onDestroy cancels it.
		bannerTask.running = false;
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		if (refreshTimer != null)
			refreshTimer.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The banner task waits while paused, so it is woken to let the cancelled timer's thread end.
		bannerTimer.cancel();
		resumeBanner();
	}
}
