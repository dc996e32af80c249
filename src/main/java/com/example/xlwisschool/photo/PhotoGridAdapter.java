/*
 * Backs the photo picker grid with a list of file paths, one cell per path. getView tags each
 * cell's ImageView with its path, then requests a 100x100 thumbnail from ThumbnailLoader and a
 * bitmap from ImageLoader. Later results land only on a view whose tag still matches, and tapping
 * a cell returns its path to the calling activity.
 */
package com.example.xlwisschool.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.xlwisschool.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
	Context context;
	protected LayoutInflater inflater;
	private DisplayMetrics metrics; 
	private ArrayList<String> paths;
	Intent clickIntent;
	GridView gridView;
	    
	public PhotoGridAdapter(Context context, ArrayList<String> paths, GridView gridView) {
		super();
		this.context = context;
		this.paths = paths; 
		metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		inflater= LayoutInflater.from(context);
		this.gridView = gridView;
	}
	
	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 
		GridViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_list, null);
			holder = new GridViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.img1);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		
		String path = paths.get(position);
		// Set before loading starts, since GridImageCallback and DecodeResultHandler find or check
		// the view by this path.
		holder.imageView.setTag(path);
		
		ThumbnailLoader.getInstance(this.context).display(holder.imageView, path, 100, 100);
		holder.imageView.setOnClickListener(new GridItemClickListener(this, path));
		// A memory-cache hit is shown at once; on a miss GridImageCallback sets the bitmap later.
		Bitmap bitmap = ImageLoader.getInstance().load(path,new GridImageCallback(this));
		if(bitmap!=null){
			holder.imageView.setImageBitmap(bitmap);
		}
		return convertView;
	}
}
