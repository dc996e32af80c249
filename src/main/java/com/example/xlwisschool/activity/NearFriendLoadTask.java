/*
 * Loads nearby friends for the activity's search parameters in the background and appends them to
 * its near-friends list. The adapter is made on the first non-empty batch and only notified after
 * that, so earlier batches stay on screen. An empty batch leaves the list unchanged.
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

class NearFriendLoadTask extends AsyncTask<String, Integer, FriendNearResult> {
  final FriendNearActivity activity;

  NearFriendLoadTask(FriendNearActivity activity) {
    this.activity = activity;
  }
  @Override
  protected FriendNearResult doInBackground(String... params) {
    return UserService.SendNearFriend(activity.searchLogin);
  }

  @Override
  protected void onPostExecute(FriendNearResult result) {
    super.onPostExecute(result);
    if(result.state.equals("1")){
      ArrayList<FriendBean> items = result.data;
      if(items!=null && items.size()>0){
        activity.appendFriends(items);
        if(activity.nearAdapter!=null){
          activity.nearAdapter.notifyDataSetChanged();
        }else{
          activity.nearAdapter = new FriendListAdapter(activity,activity.nearFriends);
          activity.listView.setAdapter(activity.nearAdapter);  
        }
      }
    }else{
      ToastUtil.showToast(result.msg, activity);
    }
    // Runs after both branches, so a failed load still stops the list's refresh state and closes
    // the loading dialog.
    activity.stopListRefresh();
    LoadingDialog.dismiss();
  }
}
