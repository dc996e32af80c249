/*
 * Shows photos as image-only rows, one per AblumBean, loading each thumb through an ImageLoader
 * created with the adapter. Rows are reused via the view tag, which holds a PhotoViewHolder.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.AblumBean;
import com.example.xlwisschool.util.ImageLoader;

import java.util.ArrayList;

/**
 * 相册异步加载adapter
 */
public class PhotoAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<AblumBean> photos;
	private ImageLoader imageLoader;
	PhotoViewHolder holder;
	AblumBean photo;

	public PhotoAdapter(Context context, ArrayList<AblumBean> photos) {
		this.context = context;
		this.photos = photos;
		// A single loader serves all rows of this adapter.
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.photo_list_item, null);
			holder = new PhotoViewHolder(this,convertView);
			convertView.setTag(holder);
		}else {
			holder=(PhotoViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		photo = photos.get(position);
		if(photo != null){
			// Only a non-null, non-empty thumb is handed to the loader; otherwise this method
			// leaves the image view unchanged, so a recycled row keeps its earlier image.
			if(photo.thumb != null && !photo.thumb.equals("")){
				imageLoader.displayImage(photo.thumb,holder.imageView);
			}
		}
		return convertView;
	}
}
