/*
 * Banner item click handler that closes the activity's galleryDialog on a tap at any position; the
 * position is not used.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.banner.OnBannerItemClickListener;

class SelfPageDismissListener implements OnBannerItemClickListener {

	final SelfPageActivity activity;
	SelfPageDismissListener(SelfPageActivity selfPageActivity) {
		activity = selfPageActivity;
	}

	@Override
	public void onItemClick(int position) {
		activity.galleryDialog.dismiss();
	}
}
