/*
 * Callback given the tapped banner image's index, reduced to the image-list range.
 */
package com.example.xlwisschool.banner;

public interface OnBannerItemClickListener {
	/*
	 * 定义轮播图片监听器
	 */
	public void onItemClick(int position);
}
