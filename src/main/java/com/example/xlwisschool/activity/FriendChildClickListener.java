/*
 * Opens a friend's detail page when a child row is tapped. The tap only acts while
 * SuspendableDelayThread's shared ready flag is set. The flag is cleared before the detail opens,
 * then a 2000 ms delay thread is started.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.example.xlwisschool.util.SuspendableDelayThread;

/**
 * 好友子选项的点击事件
 */
class FriendChildClickListener implements ExpandableListView.OnChildClickListener{

	final FriendActivity activity;
	
	FriendChildClickListener(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if(SuspendableDelayThread.ready){
			SuspendableDelayThread.clearReady();
			activity.openFriendDetail(groupPosition, childPosition);
			new SuspendableDelayThread(2000).start();
		}
		// Returning false reports the click as not handled by this listener.
		return false;
	}
}
