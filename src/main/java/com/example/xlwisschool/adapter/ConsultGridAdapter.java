/*
 * Shows consult titles in a grid where each cell has a delete button. The adapter collects every
 * delete button its holders create so hideDeleteButtons can hide them all in one pass, and getView
 * binds a new ConsultDeleteClickListener with the current position on each bind.
 */
package com.example.xlwisschool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.ConsultAddActivity;
import com.example.xlwisschool.bean.ConsultTitleBean;

import java.util.ArrayList;

public class ConsultGridAdapter extends BaseAdapter
{
	ConsultAddActivity activity;
	ConsultTitleBean currentItem;
	/**
	 * Filled by ConsultGridViewHolder's constructor, one entry per inflated cell rather than per
	 * item, since reused cells keep their holder.
	 */
	public ArrayList<View> deleteButtons;
	ConsultGridViewHolder holder;
	ArrayList<ConsultTitleBean> items;

	public ConsultGridAdapter(ConsultAddActivity addActivity, ArrayList<ConsultTitleBean> itemList)
	{
		activity = addActivity;
		items = itemList;
		deleteButtons = new ArrayList<View>();
	}

	public void hideDeleteButtons()
	{
		for (int i = 0; i < deleteButtons.size(); i++)
			deleteButtons.get(i).setVisibility(View.GONE);

	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		holder = null;
		if (view == null)
		{
			view = LayoutInflater.from(activity).inflate(R.layout.consult_gride_item, null);
			holder = new ConsultGridViewHolder(this, view);
			view.setTag(holder);
		} else
		{
			holder = (ConsultGridViewHolder)view.getTag();
			view.setTag(holder);
		}
		currentItem = items.get(position);
		if (currentItem != null)
		{
			holder.iconText.setText(currentItem._id);
			holder.titleText.setText(currentItem.name);
			// The listener is replaced on every bind so a reused cell deletes the item it now
			// shows, not the one it showed before.
			holder.deleteButton.setOnClickListener(new ConsultDeleteClickListener(this, position));
		}
		return view;
	}

}
