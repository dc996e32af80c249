/*
 * Handles a pick from the friend-group list. The clicked GroupBean's name and id, together with
 * the friend's user id, are passed to the activity's changeFriendGroup, and then the dialog is
 * closed.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;

import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.util.DialogUtil;

import java.util.ArrayList;

class GroupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final UserBaseMsgActivity activity;
    private final ArrayList groups;

    GroupItemClickListener(UserBaseMsgActivity userBaseMsgActivity, ArrayList groupList) {
        activity = userBaseMsgActivity;
        groups = groupList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        // position indexes the groups list passed to the constructor, so that list must match the
        // rows shown.
        activity.newGroupName = ((GroupBean) groups.get(position)).group_name;
        activity.changeFriendGroup(activity.groupDetail.moreinfo.userid,
                ((GroupBean) groups.get(position)).groupid,
                ((GroupBean) groups.get(position)).group_name);
        DialogUtil.dismissDialog();
    }
}
