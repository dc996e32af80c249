/*
 * Caches the round avatar and name text of one member row, found once when DiscussAddAdapter
 * inflates discuss_add_item.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.ui.RoundImageView;

public class DiscussAddViewHolder
{
	final DiscussAddAdapter adapter;
	RoundImageView avatar;
	TextView nameText;

	public DiscussAddViewHolder(DiscussAddAdapter discussAddAdapter, View view)
	{
		super();
		adapter = discussAddAdapter;
		avatar = (RoundImageView)view.findViewById(R.id.discussadd_img);
		nameText = (TextView)view.findViewById(R.id.discuss_name_tv);
	}
}
