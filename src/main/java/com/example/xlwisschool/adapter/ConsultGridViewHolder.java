/*
 * Caches the icon text, title text and delete button of one grid cell, and registers that button
 * with the adapter so hideDeleteButtons reaches it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class ConsultGridViewHolder
{
	final ConsultGridAdapter adapter;
	ImageView deleteButton;
	TextView iconText;
	TextView titleText;

	public ConsultGridViewHolder(ConsultGridAdapter consultGridAdapter, View view)
	{
		super();
		adapter = consultGridAdapter;
		iconText = (TextView)view.findViewById(R.id.consult_icon);
		titleText = (TextView)view.findViewById(R.id.consult_title);
		deleteButton = (ImageView)view.findViewById(R.id.consult_delete);
		// Runs once per inflated cell; reused cells keep their holder and are not added again.
		consultGridAdapter.deleteButtons.add(deleteButton);
	}
}
