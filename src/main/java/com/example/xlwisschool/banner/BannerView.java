/*
 * A ViewPager for a banner that creates its own ImageLoader, touch listener, auto-scroll handler
 * and task at construction. initPages installs the pager adapter and the page-change listener,
 * then schedules the first auto-scroll 3 seconds later. When the view leaves the window, every
 * pending callback and message is removed from the scroll handler.
 */
package com.example.xlwisschool.banner;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.util.ImageLoader;

import java.util.ArrayList;

/**
 * 轮播图：无限循环的网络图片页，"i/N"计数，点击回调图片下标
 */
public class BannerView extends ViewPager {

	Context context;
	ArrayList<String> imageUrls;
	int[] imageResIds;
	boolean useLocalImages;
	ImageLoader imageLoader;
	BannerTouchListener touchListener;
	Handler scrollHandler;
	AutoScrollTask autoScrollTask;
	int currentPosition;
	int selectedPosition;
	PointF touchPoint = new PointF();
	PointF downPoint = new PointF();
	long touchDownTime;
	TextView indicatorText;
	OnBannerItemClickListener onItemClickListener;

	public BannerView(Context context, ArrayList<View> dotViews, int focusedDotRes, int normalDotRes,
			OnBannerItemClickListener listener, TextView indicator) {
		super(context);
		this.context = context;
		this.onItemClickListener = listener;
		this.indicatorText = indicator;
		imageLoader = new ImageLoader(context);
		touchListener = new BannerTouchListener(this);
		scrollHandler = new AutoScrollHandler(this);
		autoScrollTask = new AutoScrollTask(this);
	}

	public void setUriList(ArrayList<String> urls) {
		imageUrls = urls;
	}

	/** 建立页面并开始轮播 */
	public void initPages() {
		setAdapter(new BannerPagerAdapter(this));
		setOnPageChangeListener(new PageChangeListener(this));
		startAutoScroll();
	}

	void startAutoScroll() {
		// Removing first keeps at most one pending task, so repeated calls restart the 3000 ms
		// wait instead of stacking extra scrolls.
		scrollHandler.removeCallbacks(autoScrollTask);
		scrollHandler.postDelayed(autoScrollTask, 3000);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Passing null removes all callbacks and messages, so no scroll runs against a detached
		// view.
		scrollHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
}
