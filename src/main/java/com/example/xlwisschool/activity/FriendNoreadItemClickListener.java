/*
 * Forwards a tap on the unread-friends list to the activity, passing the tapped row's position so
 * it can open that user's detail.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

class FriendNoreadItemClickListener implements AdapterView.OnItemClickListener {
  final FriendNoreadActivity activity;

  FriendNoreadItemClickListener(FriendNoreadActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    activity.openUserDetail(position);
  }

}
