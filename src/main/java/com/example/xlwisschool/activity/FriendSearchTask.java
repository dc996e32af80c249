/*
 * Searches friends by the logged-in username and replaces the near-friends list with the result.
 * Unlike the nearby load, it clears the list and resets paging to page 1 first, so every search
 * starts a fresh result set.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.FriendListAdapter;
import com.example.xlwisschool.bean.FriendBean;
import com.example.xlwisschool.model.out.FriendNearResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class FriendSearchTask extends AsyncTask<String, Integer, FriendNearResult> {
  final FriendNearActivity activity;

  FriendSearchTask(FriendNearActivity activity) {
    this.activity = activity;
  }
  @Override
  protected FriendNearResult doInBackground(String... params) {
    return UserService.SendSearchFriend(activity.usernameLogin);
  }

  @Override
  protected void onPostExecute(FriendNearResult result) {
    super.onPostExecute(result);
    if(result.state.equals("1")){
      activity.nearFriends.clear();
      activity.pageIndex = 1;
      ArrayList<FriendBean> items = result.data;
      // With results, a new adapter is built over the refilled list. With none, an existing
      // adapter is only told the list was emptied, and if there is no adapter the list view is
      // left untouched.
      if(items!=null && items.size()>0){
        activity.appendFriends(items);
        activity.nearAdapter = new FriendListAdapter(activity,activity.nearFriends);
        activity.listView.setAdapter(activity.nearAdapter);
      }else if(activity.nearAdapter!=null) activity.nearAdapter.notifyDataSetChanged();
    }else{
      ToastUtil.showToast(result.msg, activity);
    }
    activity.stopListRefresh();
    LoadingDialog.dismiss();
  }
}
