/*
 * Caches the name and id text views of one gallery cell so ConsultGalleryAdapter.getView can
 * refill a recycled cell without searching again.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class ConsultGalleryViewHolder
{
	final ConsultGalleryAdapter adapter;
	TextView idText;
	TextView nameText;

	public ConsultGalleryViewHolder(ConsultGalleryAdapter consultGalleryAdapter, View view)
	{
		super();
		adapter = consultGalleryAdapter;
		nameText = (TextView)view.findViewById(R.id.consult_name);
		idText = (TextView)view.findViewById(R.id.consult_id);
	}
}
