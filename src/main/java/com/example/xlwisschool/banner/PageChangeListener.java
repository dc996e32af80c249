/*
 * Each page selection copies the pager position into the banner's currentPosition and
 * selectedPosition, and refreshes the indicator text.
 */
package com.example.xlwisschool.banner;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {

	int currentPage;
	final BannerView banner;
	
	PageChangeListener(BannerView banner){
		this.banner = banner;
		currentPage = 0;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		banner.currentPosition = position;
		// For example, position 5 with 3 images shows 5 % 3 + 1 = 3, giving "3/3".
		banner.indicatorText.setText((position % banner.imageUrls.size()+1)+"/"+banner.imageUrls.size());
		currentPage = position;
		banner.selectedPosition = currentPage;
	}

}
