/*
 * Forwards a tap on a nearby-friends row to the activity's openFriendDetail. Only the row position
 * is passed; the view and id are not used.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

class NearItemClickListener implements AdapterView.OnItemClickListener{

	final FriendNearActivity activity;
	
	NearItemClickListener(FriendNearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openFriendDetail(position);
	}
}
