/*
 * Banner gallery for MainAddActivity that moves one step per fling. onFling turns the swipe into a
 * single left or right key press and jumps to index bannerImages.length when it lands on position
 * 0. It then schedules a GuideAddResetTask 3000 ms later on a Timer made on the first fling. Any
 * scroll clears the activity's bannerTask.running flag, so setImageActivity must run before the
 * user can scroll.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.example.xlwisschool.activity.MainAddActivity;

import java.util.Timer;

public class GuideAddGallery extends Gallery {

	MainAddActivity imageActivity;
	private Timer timer;

	public GuideAddGallery(Context context) {
		super(context);
	}

	public GuideAddGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GuideAddGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean isFlingForward(MotionEvent e1, MotionEvent e2) {
		// Forward means the finger moved right (e2 x above e1 x), which becomes DPAD_LEFT and
		// selects the previous item.
		return e2.getX() > e1.getX();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		this.onKeyDown(
				isFlingForward(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
						: KeyEvent.KEYCODE_DPAD_RIGHT, null);

		if (this.getSelectedItemPosition() == 0) {// 滑动到第一张的时候滑动到最后一张
			// With bannerImages.length 5, landing on position 0 moves the selection to 5.
			this.setSelection(BitmapGalleryAdapter.bannerImages.length);
		}
		if (timer == null) {
			timer = new Timer();
		}
		// Every fling has the gallery's one Timer run GuideAddResetTask 3000 ms later.
		timer.schedule(new GuideAddResetTask(this), 3000);
		// Returning true consumes the fling, so Gallery's own momentum scroll does not run as
		// well.
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		// 当滑动事件时停止图片自动播放线程
		imageActivity.bannerTask.running = false;

		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	public void setImageActivity(MainAddActivity imageActivity) {
		this.imageActivity = imageActivity;
	}
}
