/*
 * Holds the name text view and image view of one album row, found by id once when the row is
 * inflated, plus the adapter that created it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class AlbumViewHolder {
	TextView nameView;
	ImageView imageView;
	final AlbumAdapter adapter;
	public AlbumViewHolder(AlbumAdapter adapter,View convertView){
		this.adapter = adapter;
		nameView = (TextView) convertView.findViewById(R.id.photo_name);
		imageView = (ImageView) convertView.findViewById(R.id.photo_img);
	}

}
