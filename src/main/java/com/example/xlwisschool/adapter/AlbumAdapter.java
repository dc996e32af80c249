/*
 * Feeds a list of albums to a list widget, one row per AblumBean, showing the album name and a
 * thumbnail fetched through a per-adapter ImageLoader. Rows are recycled: getView inflates a row
 * and builds its AlbumViewHolder only when no view is offered, and otherwise takes the holder back
 * from the view's tag.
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
public class AlbumAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<AblumBean> albums;
	private ImageLoader imageLoader;
	AlbumViewHolder holder;
	AblumBean album;

	public AlbumAdapter(Context context, ArrayList<AblumBean> albums) {
		this.context = context;
		this.albums = albums;
		// One loader is made per adapter from the same context, and every row's image request in
		// getView goes through it.
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		// A recycled row already carries its holder in its tag, so only a fresh row needs
		// inflating and lookup by id.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.photo_group_item, null);
			holder = new AlbumViewHolder(this,convertView);
			convertView.setTag(holder);
		}else {
			holder=(AlbumViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		album = albums.get(position);
		if(album != null){
			holder.nameView.setText(album.ablum_name);
			// A null or empty thumb is not passed to the loader. The row gets the my_photo_iv
			// drawable as its image and background instead, as a new row has it.
			if(album.thumb != null && !album.thumb.equals("")){
				imageLoader.displayImage(album.thumb,holder.imageView);
			} else {
				holder.imageView.setImageResource(R.drawable.my_photo_iv);
				holder.imageView.setBackgroundResource(R.drawable.my_photo_iv);
			}
		}
		return convertView;
	}
}
