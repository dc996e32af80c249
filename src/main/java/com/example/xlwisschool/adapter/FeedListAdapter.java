/*
 * Turns FeedBean records into feed_record_item rows. getView inflates a row once, caches its text
 * views in a FeedViewHolder through the view tag, and on each bind copies the feed's username,
 * content and time into them.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.FeedBean;

import java.util.List;

public class FeedListAdapter extends BaseAdapter {
	
	private Context context;
	
	private List<FeedBean> feeds;

	FeedViewHolder holder=null;
	
	private FeedBean currentFeed;

	public FeedListAdapter(Context context, List<FeedBean> feeds){
		this.context=context;
		this.feeds=feeds;
	}
	

	public int getCount() {
		// A null list reports zero rows, so the list view asks for no rows and getItem and getView
		// are not reached through it.
		return feeds != null ? feeds.size() : 0;
	}

	public Object getItem(int position) {
		return feeds.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		holder=null;
		if(convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.feed_record_item,null);
			holder = new FeedViewHolder(FeedListAdapter.this,convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (FeedViewHolder)convertView.getTag();
			convertView.setTag(holder);
		}
		currentFeed =feeds.get(position);
		// A null entry is skipped and the reused row keeps its previous text.
		if(currentFeed!=null){
			holder.name.setText(currentFeed.username);
			holder.content.setText(currentFeed.content);
			holder.time.setText(currentFeed.time);
		}
		return convertView;
	}

}
