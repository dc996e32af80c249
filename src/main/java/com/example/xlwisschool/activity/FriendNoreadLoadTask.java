/*
 * Fetches the unread-friend groups for the logged-in user in the background and appends them to
 * the activity's item list on the UI thread. The adapter is created on the first non-empty result
 * and only notified after that, so items build up across calls. In every case the list's refresh
 * state is stopped and the loading dialog closes.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.FriendChildAdapter;
import com.example.xlwisschool.bean.GroupAndChildBean;
import com.example.xlwisschool.model.out.FriendNoreadResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class FriendNoreadLoadTask extends AsyncTask<String, Integer, FriendNoreadResult> {
  final FriendNoreadActivity activity;

  FriendNoreadLoadTask(FriendNoreadActivity activity) {
    this.activity = activity;
  }
  @Override
  protected FriendNoreadResult doInBackground(String... params) {
    return UserService.SendNoreadFriend(activity.loginInfo);
  }

  @Override
  protected void onPostExecute(FriendNoreadResult result) {
    super.onPostExecute(result);
    if(result.state.equals("1")){
      ArrayList<GroupAndChildBean> items = result.data;
      // A null or empty data list on success changes nothing on screen.
      if(items!=null && items.size()>0){
        activity.appendItems(items);
        if(activity.adapter!=null){
          activity.adapter.notifyDataSetChanged();
        }else{
          activity.adapter = new FriendChildAdapter(activity,activity.itemList);
          activity.listView.setAdapter(activity.adapter);
        }
      }
    }else{
      ToastUtil.showToast(result.msg, activity);
    }
    activity.stopListRefresh();
    LoadingDialog.dismiss();
  }
}
