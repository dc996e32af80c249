/*
 * Builds a feed parameter with the stored user id and fetches the unread state on this background
 * thread. When a result comes back, it posts message 51 so the handler updates the new-message
 * marker on the UI thread.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.model.input.FeedPara;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.PrefsUtil;

class NoReadLoadThread extends Thread {
  final MainActivity activity;

  NoReadLoadThread(MainActivity activity) {
    this.activity = activity;
  }

  public void run() {
    activity.feedPara = new FeedPara();
    activity.feedPara.userid = PrefsUtil.getInstance(activity).getUserId();
    activity.invokeResult = GroupService.SendNoRead(activity.feedPara);
    if(activity.invokeResult!=null){
      activity.handler.sendEmptyMessage(51);
    }
  }
}
