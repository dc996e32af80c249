/*
 * Shows one large image full screen. A loading GIF is shown while BitImageLoadThread, started with
 * this activity, does its work, and ImageHandler is bound to the activity. Any touch closes the
 * screen, and the bitmap is recycled when the screen is destroyed.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ant.liao.GifView;
import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;

/**
 * 用来展示大图片
 */
public class BitImageActivity extends Activity {
	Handler handler = new ImageHandler(this);
	ImageView imageView;
	Bitmap bitmap;
	private Intent intent;
	String title;
	GifView loadingView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.show_img);
		InitApplication.create(this).addActivity(this);
		intent=this.getIntent();
		title = intent.getStringExtra("title");
		imageView = (ImageView)findViewById(R.id.show_img_iv);
		loadingView = (GifView)findViewById(R.id.loading);
		loadingView.setGifImage(R.drawable.load);
		loadingView.setVisibility(View.VISIBLE);
		Log.e("-------------------eee", "bitmap");
		// Started last in onCreate, after imageView and loadingView are found, so both exist
		// before the thread runs.
		new BitImageLoadThread(this).start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bitmap stays null until something assigns it, so this check keeps recycle off a screen
		// that closed before any image was set.
		if(bitmap!=null){
			bitmap.recycle();
		}
	}
	
	@Override	
	public boolean onTouchEvent(MotionEvent event) {
		Log.e("-------------------eee", "event");
		// Any touch event, including the first down, unregisters and finishes the screen.
		InitApplication.create(this).removeActivity(this);
        finish();
		return super.onTouchEvent(event);
	}

}
