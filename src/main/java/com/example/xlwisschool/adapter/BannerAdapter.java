/*
 * Feeds a Gallery with network banner ads that seem to loop: getCount reports Integer.MAX_VALUE
 * and each position is folded onto the list with position % items.size(). Each bind loads the ad's
 * url through ImageLoader and tells the hosting activity which indicator dot to mark. galleryType
 * chooses MainActivity (0), MainAddActivity (1) or GoodPlayaddActivity (2), so the Context passed
 * in must be that activity.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.GoodPlayaddActivity;
import com.example.xlwisschool.activity.MainActivity;
import com.example.xlwisschool.activity.MainAddActivity;
import com.example.xlwisschool.bean.AddBean;
import com.example.xlwisschool.util.ImageLoader;

import java.util.ArrayList;

public class BannerAdapter extends BaseAdapter {// 显示网络请求的图片Gallery的Adapter
	private int galleryType = 0;
	private ImageLoader imageLoader;
	private Handler handler = new BannerHandler(this);
	public static Integer bannerImages[] = { R.drawable.bannar_one,
			R.drawable.banner_two, R.drawable.three, R.drawable.four };
	private Context context;
	BannerAdapter self;
	ArrayList<AddBean> items;

	public BannerAdapter(Context c, ArrayList<AddBean> list, int type) {
		this.context = c;
		this.self = this;
		this.items = list;// 缓存图片
		galleryType = type;
		imageLoader = new ImageLoader(c);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;// 返回最大值
	}

	@Override
	public Object getItem(int position) {
		// Example: with 4 ads, position 9 gives index 9 % 4 = 1. An empty list makes the modulo
		// throw ArithmeticException.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 每个Item都会调用这个方法,这个方法里限定图片大小
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.gallery_item, null);
			// MATCH_PARENT for the width, so an ad whose image has not loaded still takes the
			// gallery's width.
			Gallery.LayoutParams params = new Gallery.LayoutParams(
					Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);// 设置参数
			// The tag is the static bannerImages array, not a holder, so the image view is looked
			// up again on every bind.
			view.setTag(bannerImages);
		}
		imageView = (ImageView) view.findViewById(R.id.gallery_image);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 拉伸显示，直到两边填充满
		// Any other galleryType marks no dot but still loads the image.
		if (galleryType == 0) {
			((MainActivity) context).selectPoint(position % items.size());// 调用selectPoint函数，对小巴上的小点选择
		} else if (galleryType == 1) {
			((MainAddActivity) context).selectPoint(position % items.size());// 调用selectPoint函数，对小巴上的小点选择
		} else if (galleryType == 2) {
			((GoodPlayaddActivity) context).updatePoint(position % items.size());// 调用updatePoint函数，对小巴上的小点选择
		}
		imageLoader.displayImage(items.get(position % items.size()).url, imageView);
		return view;// 返回显示图片的VIEW
	}

	/**
	 * Shared field reassigned on every bind, so it only points at the most recently bound view.
	 */
	ImageView imageView;
	
}
