/*
 * Caches the name, content and time TextViews of one feed_record_item row so
 * FeedListAdapter.getView fills them without new lookups each time the row is reused.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class FeedViewHolder{
	
	FeedListAdapter adapter;
	
	TextView name;
	
	TextView content;
	
	TextView time;
	
    public FeedViewHolder(FeedListAdapter adapter,View view){
    	this.adapter=adapter;
    	
    	name=(TextView)view.findViewById(R.id.feed_record_name);
    	content=(TextView)view.findViewById(R.id.feed_record_content);
    	time=(TextView)view.findViewById(R.id.feed_record_time);
    }
}
