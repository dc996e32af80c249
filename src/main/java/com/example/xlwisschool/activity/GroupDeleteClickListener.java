/*
 * Confirms the deletion of one group from the long-press dialog. It builds an AddFriendBean from
 * the stored user id and that group's id, then starts GroupDeleteThread. That thread reads
 * activity.friend and reports back through the activity's handler.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.bean.AddFriendBean;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;

class GroupDeleteClickListener implements View.OnClickListener {
    final GroupLongClickListener listener;
    private final int position;

    GroupDeleteClickListener(GroupLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex is set before the thread starts because GroupHandler removes
        // groups.get(selectedIndex) on success.
        listener.activity.selectedIndex = position;
        DialogUtil.dismissDialog();
        LoadingDialog.show(listener.activity, "正在删除...");
        listener.activity.friend = new AddFriendBean();
        listener.activity.friend.userid = PrefsUtil.getInstance(listener.activity).getUserId();
        listener.activity.friend.groupid = listener.activity.groups.get(position).groupid;
        new GroupDeleteThread(this).start();
    }
}
