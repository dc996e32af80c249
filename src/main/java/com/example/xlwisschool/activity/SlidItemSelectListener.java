/*
 * Switches SecondSlidActivity's web content when a title entry is selected. It stores the index in
 * the static lastIndex, shows the entry's name, refreshes titleAdapter, builds a CousultInfo with
 * the entry's _id as catid and a fixed id, serializes it with JsonUtil, URL-encodes it and loads a
 * bundled asset page with that text as the p query parameter.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.CousultInfo;
import com.example.xlwisschool.adapter.OnPositionListener;
import com.example.xlwisschool.listener.WebProgressClient;
import com.example.xlwisschool.util.JsonUtil;
import com.example.xlwisschool.util.ToastUtil;

import java.net.URLEncoder;

class SlidItemSelectListener implements OnPositionListener {

	final SecondSlidActivity activity;
	SlidItemSelectListener(SecondSlidActivity secondSlidActivity) {
		activity = secondSlidActivity;
	}

	@Override
	public void onPositionSelected(int position) {
		// lastIndex is static, so it is shared by all SecondSlidActivity instances, and it is set
		// before the adapter refresh below.
		SecondSlidActivity.lastIndex = position;
		String name = activity.titleBeans.get(position).name;
		String id = activity.titleBeans.get(position)._id;
		ToastUtil.showToast(name, activity);
		activity.titleAdapter.notifyDataSetChanged();
		activity.consultInfo = new CousultInfo();
		activity.consultInfo.catid = id;
		activity.consultInfo.id = "7";
		String json = JsonUtil.toJson(activity.consultInfo);
		activity.webView.removeAllViews();
		activity.webView.setWebChromeClient(new WebProgressClient(activity.loadingView));
		// The one-argument URLEncoder.encode uses the platform default charset; the result is also
		// kept in encodedJson.
		activity.encodedJson = URLEncoder.encode(json);
		activity.webView.loadUrl("file:///android_asset/www/mrzx.html?p=" + activity.encodedJson);
	}
}
