/*
 * Same looping Gallery scheme as BannerAdapter, but over Bitmaps already in memory: positions up
 * to Integer.MAX_VALUE wrap onto the list with position % bitmaps.size(). Each bind sets the
 * bitmap directly instead of fetching a URL. galleryType selects which activity gets the
 * indicator-dot call, and the Context must be that activity.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.example.xlwisschool.util.ImageLoader;

import java.util.ArrayList;

public class BitmapGalleryAdapter extends BaseAdapter {// 显示本地已有图片的Gallery的Adapter
	private int galleryType = 0;
	private ImageLoader imageLoader;
	private Handler handler = new BitmapGalleryHandler(this);
	public static Integer bannerImages[] = { R.drawable.bannar_one,
			R.drawable.banner_two, R.drawable.three, R.drawable.four };
	private Context context;
	BitmapGalleryAdapter self;
	private ArrayList<Bitmap> bitmaps;

	public BitmapGalleryAdapter(Context c, ArrayList<Bitmap> list, int type) {
		this.context = c;
		this.self = this;
		this.bitmaps = list;// 缓存Bitmap
		galleryType = type;
		imageLoader = new ImageLoader(c);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;// 返回最大值
	}

	@Override
	public Object getItem(int position) {
		// Example: with 3 bitmaps, position 7 gives index 7 % 3 = 1. An empty list makes the
		// modulo throw ArithmeticException.
		return bitmaps.get(position % bitmaps.size());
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
			// Width wraps the bitmap here, where BannerAdapter fills the gallery's width.
			Gallery.LayoutParams params = new Gallery.LayoutParams(
					Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);// 设置参数
			view.setTag(bannerImages);
		}
		imageView = (ImageView) view.findViewById(R.id.gallery_image);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 拉伸显示，直到两边填充满
		// Types 0 and 1 call selectPoint and type 2 calls updatePoint; any other value marks no
		// dot.
		if (galleryType == 0) {
			((MainActivity) context).selectPoint(position % bitmaps.size());// 调用selectPoint函数，对小巴上的小点选择
		} else if (galleryType == 1) {
			((MainAddActivity) context).selectPoint(position % bitmaps.size());// 调用selectPoint函数，对小巴上的小点选择
		} else if (galleryType == 2) {
			((GoodPlayaddActivity) context).updatePoint(position % bitmaps.size());// 调用updatePoint函数，对小巴上的小点选择
		}
		imageView.setImageBitmap(bitmaps.get(position % bitmaps.size()));
		return view;// 返回显示图片的VIEW
	}

	/**
	 * Reassigned on every bind, so it refers only to the most recently bound view.
	 */
	ImageView imageView;
}
