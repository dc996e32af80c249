/*
 * Splash screen. onCreate records the screen size in static fields, creates an ImageLoader and
 * clears the first-use flag. Each onResume starts a WelcomeImageThread and a WelcomeDelayTask and
 * initialises ToastUtil. onPause cancels that delay task.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.ImageLoader;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends Activity{

	/**屏幕宽高*/
	public static int screenWidth,screenHeight;
	/**欢迎一次启动图片*/
	ImageView welcomeImage;
	/**欢迎界面的图像*/
	Bitmap welcomeBitmap;
	/**图片加载器*/
	private ImageLoader storageHelper;
	/**
	 * A WelcomeHandler bound to this activity, kept in a package-visible field.
	 */
	Handler handler = new WelcomeHandler(this);
	private WelcomeDelayTask mDelayTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcome);
		
		WindowManager wManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		// The size is stored in public static fields, so other classes can read it without a
		// reference to this activity.
		screenHeight = wManager.getDefaultDisplay().getHeight();
		screenWidth = wManager.getDefaultDisplay().getWidth();
		
		welcomeImage = (ImageView)findViewById(R.id.welcome_iv);
		storageHelper = new ImageLoader(this);
		
		// The first-use flag is turned off on the first launch, so later launches read false.
		if(PrefsUtil.getInstance(this).isFirstUser()) PrefsUtil.getInstance(this).setFirstUser(false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both jobs start again on every resume; onPause cancels the delay, so only one ends the
		// splash. The delay task receives its delay as a string, here 2000.
		WelcomeImageThread wImageThread = new WelcomeImageThread(this);
		wImageThread.start();
		mDelayTask = new WelcomeDelayTask(this);
		mDelayTask.execute("2000");
		ToastUtil.initToast(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the delay task is cancelled. The image thread started in onResume is left to run.
		mDelayTask.cancel(true);
	}
}
