/*
 * Opens ChatActivity for one friend row. On click it sets that friend's noread to "0", makes the
 * adapter redraw so the unread badge hides, and starts the activity with the friend object in a
 * Bundle under the serializable extra "friend". The intent and bundle go into the adapter's shared
 * fields, which each click replaces.
 */
package com.example.xlwisschool.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.example.xlwisschool.activity.ChatActivity;

class FriendChatClickListener implements View.OnClickListener{
	
	final FriendExpandableAdapter adapter;
	private final int groupPosition;
	private final int childPosition;
	private final ViewGroup parentView;
	
	FriendChatClickListener(FriendExpandableAdapter friendExpandableAdapter,final int groupPosition,final int childPosition,final ViewGroup view){
		adapter=friendExpandableAdapter;
		this.groupPosition=groupPosition;
		this.childPosition=childPosition;
		this.parentView=view;
	}

	public void onClick(View v) {
		
		
		adapter.children.get(groupPosition).get(childPosition).noread="0";
		
		// The redraw runs before launch, so getChildView sees noread "0" and sets msgCount to
		// GONE.
		adapter.notifyDataSetChanged();
		
		adapter.intent = new Intent(adapter.context,ChatActivity.class);//talk with you
		adapter.bundle = new Bundle();
		adapter.bundle.putSerializable("friend", adapter.children.get(groupPosition).get(childPosition));
		adapter.intent.putExtras(adapter.bundle);
		adapter.context.startActivity(adapter.intent);
	}

}
