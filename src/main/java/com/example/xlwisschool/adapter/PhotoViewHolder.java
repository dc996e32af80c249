/*
 * Holds the image view of one photo row, found by id once, and the PhotoAdapter that made it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;

import com.example.xlwisschool.R;

public class PhotoViewHolder {
	ImageView imageView;
	final PhotoAdapter adapter;
	public PhotoViewHolder(PhotoAdapter adapter,View convertView){
		this.adapter = adapter;
		imageView = (ImageView) convertView.findViewById(R.id.photo_img);
	}

}
