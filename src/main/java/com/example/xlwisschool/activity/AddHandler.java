/*
 * Runs on the thread whose Looper it was created on and reacts only to message 1, scrolling
 * activity.gallery to the index in the "pos" bundle entry; other messages reach only the base
 * handleMessage.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the banner of MainAddActivity to the position its timer posts (what 1, "pos").
 */
class AddHandler extends Handler {
  final MainAddActivity activity;

  AddHandler(MainAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {
      activity.gallery.setSelection(msg.getData().getInt("pos"));
    }
  }

}
