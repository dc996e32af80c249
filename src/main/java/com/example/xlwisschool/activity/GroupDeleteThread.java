package com.example.xlwisschool.activity;

import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;

class GroupDeleteThread extends Thread {
    final GroupDeleteClickListener listener;

    GroupDeleteThread(GroupDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs the delete request off the UI thread. A null result posts what=1 (failure); state
        // "1" posts what=2 so the row is removed on the UI thread; another state posts what=3.
        listener.listener.activity.invokeResult = GroupService.SendDeleteFriend(listener.listener.activity.friend);
        if (listener.listener.activity.invokeResult != null) {
            LoadingDialog.dismiss();
            if (listener.listener.activity.invokeResult.state.equals("1")) {
                listener.listener.activity.handler.sendEmptyMessage(2);
            } else {
                listener.listener.activity.handler.sendEmptyMessage(3);
            }
        } else {
            listener.listener.activity.handler.sendEmptyMessage(1);
        }
    }
}
