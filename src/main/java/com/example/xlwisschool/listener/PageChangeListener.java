/*
 * Keeps a row of indicator dots in step with a ViewPager that has one extra page before and after
 * the real ones. With n dots, for n from 1 to 4, the pager has n+2 positions. Selecting position 0
 * or n+1 jumps to the nearest real page. Selecting a real page 1..n lights dot position-1 and dims
 * the others. Dot counts outside 1 to 4 are ignored, and the scroll callbacks do nothing.
 */
package com.example.xlwisschool.listener;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.example.xlwisschool.R;

import java.util.ArrayList;

public class PageChangeListener implements OnPageChangeListener {

	private ArrayList<View> dots; // 指示点的视图数组
	private ViewPager pager;

	public PageChangeListener(ViewPager pager, ArrayList<View> dots) {
		this.dots = dots;
		this.pager = pager;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	// 用户选择点的时候
	public void onPageSelected(int position) {
		// 首尾两侧的多余页跳回相邻的真实页，其余页更新指示点
		if (dots.size() == 4) {
			// With 4 dots, position 0 jumps to 1 and position 5 jumps to 4. The new selection
			// comes back through this method and lights the dots in the branch below.
			if (position == 0) {
				pager.setCurrentItem(1);
			} else if (position == 5) {
				pager.setCurrentItem(4);
			}
			if (position == 1 || position == 2 || position == 3
					|| position == 4) {
				// Pages are offset by one from dots: position 3 lights dot index 2 and dims
				// indices 0, 1 and 3.
				for (int i = 0; i < dots.size(); i++) {
					if (i == position - 1) {
						dots.get(i).setBackgroundResource(
								R.drawable.getmypoint_cur);
					} else {
						dots.get(i).setBackgroundResource(R.drawable.getmypoint);
					}
				}
			}
		}
		if (dots.size() == 3) {
			if (position == 0) {
				pager.setCurrentItem(1);
			} else if (position == 4) {
				pager.setCurrentItem(3);
			}
			if (position == 1 || position == 2 || position == 3) {
				for (int i = 0; i < dots.size(); i++) {
					if (i == position - 1) {
						dots.get(i).setBackgroundResource(
								R.drawable.getmypoint_cur);
					} else {
						dots.get(i).setBackgroundResource(R.drawable.getmypoint);
					}
				}
			}
		}
		if (dots.size() == 2) {
			if (position == 0) {
				pager.setCurrentItem(1);
			} else if (position == 3) {
				pager.setCurrentItem(2);
			}
			if (position == 1 || position == 2) {
				for (int i = 0; i < dots.size(); i++) {
					if (i == position - 1) {
						dots.get(i).setBackgroundResource(
								R.drawable.getmypoint_cur);
					} else {
						dots.get(i).setBackgroundResource(R.drawable.getmypoint);
					}
				}
			}
		}
		// A single dot: both extra pages 0 and 2 return to page 1, and the one dot is only ever
		// set to the lit drawable.
		if (dots.size() == 1) {
			if (position == 0) {
				pager.setCurrentItem(1);
			} else if (position == 2) {
				pager.setCurrentItem(1);
			}
			if (position == 1) {
				dots.get(position - 1).setBackgroundResource(
						R.drawable.getmypoint_cur);
			}
		}
	}
}
