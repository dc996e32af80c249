/*
 * Caches the group name and member count text views of one discussion group row so
 * DiscussGroupAdapter can refill a reused row directly.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class DiscussGroupViewHolder
{
	final DiscussGroupAdapter adapter;
	TextView nameText;
	TextView numberText;

	public DiscussGroupViewHolder(DiscussGroupAdapter discussGroupAdapter, View view)
	{
		super();
		adapter = discussGroupAdapter;
		nameText = (TextView)view.findViewById(R.id.discuss_name_tv);
		numberText = (TextView)view.findViewById(R.id.discuss_number_tv);
	}
}
