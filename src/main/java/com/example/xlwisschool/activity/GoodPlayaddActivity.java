/*
 * Shows a four-image ad carousel above a grid of service entries. onCreate builds the handler,
 * then the gallery with its row of index dots, then the grid, and initGrid ends by starting a load
 * task for the current city's ads. A Timer fires a CarouselTask every three seconds. onPause
 * clears the task's running flag, and resumeBanner sets it again and wakes threads waiting on the
 * task's monitor. updatePoint moves the highlighted dot and keeps currentPage and currentPoint as
 * the index shown.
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
import com.example.xlwisschool.adapter.GuidePlayGallery;
import com.example.xlwisschool.bean.AddBean;
import com.example.xlwisschool.bean.ComBean;
import com.example.xlwisschool.bean.GrideItemBean;
import com.example.xlwisschool.util.MessageTimerTask;

import java.util.ArrayList;
import java.util.Timer;

/**
 * @描述 广告轮播与服务模块界面
 */

public class GoodPlayaddActivity extends Activity implements View.OnClickListener{
	
	private GridView gridView; //服务模块列表
	private RelativeLayout returnLayout; //返回按钮
	private String title; //接收到的Intent中的统一标题
	private TextView titleView; //显示界面顶部的标题
	/**
	 * Static, so the adapter and item list are shared by every instance of this screen and outlive
	 * it; initGrid replaces both each time it runs.
	 */
	static GridItemAdapter adapter;
	static ArrayList<GrideItemBean> gridItems;//服务模块图标以及题目的数据
	ComBean comBean;
	Handler handler; //处理图册切换消息的Handler
	Intent intent;
	LinearLayout pointLayout;//显示当前轮播图的索引
	int currentPoint=0;//页面当前索引
	
	public boolean scrolling=true; //页面是否正在轮播标志
	Timer autoTimer; //自动轮播计时器
	private ViewPager viewPager; //图片容器
	private ArrayList<View> pageViews; //子页面列表
	private Timer viewPagerTimer; //定时器
	private MessageTimerTask pendingTask; //滚动广告轮播事件
	public GuidePlayGallery gallery;
	public static Integer [] bannerImages={R.drawable.bannar_one,R.drawable.bannar_one, //滚动海报
		 R.drawable.bannar_one,R.drawable.bannar_one};
	public static  ArrayList<Bitmap> bitmaps; //临时存储图片资源的
	public static ArrayList<AddBean> addBeans;//广告数据
	public CarouselTask scrollTask=null;
	
	
	/**
	 * 初始化 Handler
	 */
	public void initHandler()
	{
		handler=new ScrollHandler(this);
	}
	
	 private final int initialPage=1;
	/**
	 * Index of the dot drawn as selected; it starts at 0 because initGallery highlights the first
	 * dot.
	 */
	private int currentPage=0;
	/**
	 * 更新当前索引下的点
	 * @param newPage
	 */
	  public void updatePoint(int newPage) {
	        // Moves the highlight from the dot at currentPage to the dot at newPage. Example: with
	        // four dots and currentPage 0, updatePoint(2) resets dot 0 to getmypoint, marks dot 2
	        // getmypoint_cur and sets currentPage to 2.
	        LinearLayout linear=(LinearLayout)findViewById(R.id.gallery_point_linear);
	        View oldView=linear.getChildAt(currentPage);
	        View newView=linear.getChildAt(newPage);
	        // For an index outside the dot row, getChildAt returns null, so nothing is redrawn and
	        // currentPage stays; currentPoint below is still set to newPage.
	        if (oldView!=null&&newView!=null) {
	        ImageView oldImg=(ImageView)oldView;
	        ImageView newImg=(ImageView)newView;
	        oldImg.setBackgroundResource(R.drawable.getmypoint);
	        newImg.setBackgroundResource(R.drawable.getmypoint_cur);
	        currentPage=newPage;
	        }
	        currentPoint=newPage;
	    }
	
	
	
	/**
	 * 设置请求参数为页面当前城市，然后执行加载广告和图册
	 * @param city
	 */
	void loadCity(String city)
	{
		// A fresh request bean is made on each call and filled before the load task starts, so no
		// earlier city carries over.
		comBean=new ComBean();
		comBean.city=city;
		new GoodPlayaddLoadTask(this).execute("");
	}
	
	
	
	public void initGrid()
	{
		returnLayout=(RelativeLayout) findViewById(R.id.add_return);
		returnLayout.setOnClickListener(this); //设置返回监听，退出本界面
		gridView=(GridView)findViewById(R.id.m_add_grid); //联系界面
		titleView=(TextView)findViewById(R.id.add_title); //界面标题
		title=getIntent().getStringExtra("title"); //获取到上个界面传递过来的本界面标题
		titleView.setText(title); //设置界面的标题
		if (gridItems==null) {
			gridItems=new ArrayList<GrideItemBean>();
		}
		else {
			gridItems.clear();
		}
		gridItems=InitApplication.create(this).getFunctionItems(); //获取服务模块列表
		adapter=new GridItemAdapter(GoodPlayaddActivity.this,gridItems); //实例化适配器
		gridView.setAdapter(adapter); //设置适配器
		gridView.setOnItemClickListener(new GoodPlayaddCategoryClickListener(this)); //设置服务模块点击监听
		//开始加载对应城市的滚动广告海报
		if (MainActivity.currentCity!=null&&!MainActivity.currentCity.equals("")) {
			loadCity(MainActivity.currentCity);
		}
		else {
			loadCity("长沙市");
		}
		
	}
	
	/**
	 * 创建图册的界面
	 */
	void initGallery()
	{
		//以下是viewpager滚动海报的内容
		viewPager=(ViewPager)findViewById(R.id.vPager);
		pageViews=new ArrayList<View>();
		bitmaps=new ArrayList<Bitmap>();
		//以上是viewpager滚动海报的内容
		gallery=(GuidePlayGallery)findViewById(R.id.image_wall_gallery); //联系gallery
		gallery.setImageActivity(GoodPlayaddActivity.this);//设置图册所在的Activity
		/**
		 * 创建 gallery 的底部显示当前轮播界面的显示
		 */
		pointLayout=(LinearLayout)findViewById(R.id.gallery_point_linear); //定位显示索引的线性布局
		pointLayout.setBackgroundColor(Color.argb(00, 0, 0, 0)); //设置线性布局背景透明
		// Makes four dots, one for each of the four entries in bannerImages; the first starts
		// selected to agree with currentPage 0.
		for (int i=0;i<4;i++) //循环
		{
			ImageView imageView=new ImageView(this); //实例化图片显示控件
			if (i==0) //为0的是当前轮播索引
			{
				imageView.setBackgroundResource(R.drawable.getmypoint_cur); //设置索引图标
			}
			else {
				imageView.setBackgroundResource(R.drawable.getmypoint);
			}
			pointLayout.addView(imageView); //添加到索引父容器
		}
		gallery.setOnItemClickListener(new GoodPlayaddAdClickListener(this)); //设置图册点击监听
	}
	
    

    
    

	/**
	 * 这个是界面控件的点击事件监听，这里只设置了“返回”按钮
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_return:
			InitApplication.create(this).removeActivity(this); //在管理中删除掉本Activity
			finish(); //退出本Activity
			break;
		default:
			break;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //取消顶部标题的显示
        setContentView(R.layout.play_add); //设置本Activity对应的视图
        InitApplication.create(GoodPlayaddActivity.this).addActivity(this); //在管理中添加本Activity
        initHandler(); //初始化Handler
        // initGallery runs before initGrid, so the gallery and dots exist before initGrid starts
        // the ad load.
        initGallery(); //创建海报滚动图册
        initGrid(); //创建服务模块列表
        
		//启动广告位轮播
	    scrollTask=new CarouselTask(this);
		autoTimer=new Timer();
		// The first run comes after 3000 ms and later runs every 3000 ms at a fixed rate. The
		// Timer keeps firing while the activity is paused; onPause only clears the task's running
		// flag.
		autoTimer.scheduleAtFixedRate(scrollTask, 3000, 3000);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	resumeBanner();
    }

    /** Lets the carousel task run again after a pause or a swipe. */
    public void resumeBanner() {
    	// notifyAll needs the task's monitor held, or Java throws IllegalMonitorStateException;
    	// setting the flag inside the same lock lets a woken waiter see it as true.
    	synchronized (scrollTask) {
    		scrollTask.running = true;
    		scrollTask.notifyAll();
    	}
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	// The flag is cleared without locking, and the timer stays scheduled so resumeBanner can
    	// restart the carousel in onResume.
    	scrollTask.running=false;
    	// Null checks because these may not have been created before the first pause.
    	if (pendingTask!=null) {
    		pendingTask.cancel();
		}
    	if (viewPagerTimer!=null) {
    		viewPagerTimer.cancel();
		}
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The carousel task waits while paused, so it is woken to let the cancelled timer's thread end.
    	autoTimer.cancel();
    	resumeBanner();
    }
    
    
}
