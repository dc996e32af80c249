/*
 * Feeds the banner's ViewPager a seemingly endless run of pages by mapping each position onto the
 * image list with modulo. Each page is inflated fresh, added to the pager, given the banner's
 * shared touch listener and filled from local resources or through the image loader. destroyItem
 * removes it again, and no pager state is saved.
 */
package com.example.xlwisschool.banner;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.example.xlwisschool.R;

class BannerPagerAdapter extends PagerAdapter {

	final BannerView banner;

	BannerPagerAdapter(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public int getCount() {
		// With 4 images, position 9 shows image 9 % 4 = 1.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * instantiateItem - 实例化一个元素 container - ViewPager position - 元素的位置 retrun - 返回一个处于给定位置的元素
	 */
	@Override
	public Object instantiateItem(View container, int position) {

		View view = View.inflate(banner.context, R.layout.viewpager_item, null);

		((ViewPager) container).addView(view);

		view.setOnTouchListener(banner.touchListener);

		ImageView img = (ImageView) view.findViewById(R.id.image);

		if(banner.useLocalImages){
			// Local mode still takes its modulus from imageUrls.size(), so imageUrls must be
			// non-empty in both modes.
			img.setImageResource(banner.imageResIds[position % banner.imageUrls.size()]);
		}else{
			banner.imageLoader.displayImage(banner.imageUrls.get(position % banner.imageUrls.size()), img);
		} 

		return view;

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public void startUpdate(View container) {
	}

}
