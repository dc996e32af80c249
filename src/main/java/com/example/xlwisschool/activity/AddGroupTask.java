/*
 * Asks the server to create a group and, on success, appends it to ManageGroupActivity's groups
 * list. onPostExecute builds a GroupBean from the name held in activity.groupName, which
 * CreateGroupClickListener sets, and from the groupid in the response. The adapter is created for
 * the first added group and only notified afterwards. The loading dialog is dismissed after either
 * outcome.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.GroupAdapter;
import com.example.xlwisschool.bean.GroupBean;
import com.example.xlwisschool.model.out.AddGroupResult;
import com.example.xlwisschool.service.GroupService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class AddGroupTask extends AsyncTask<String, Integer, AddGroupResult> {
    final ManageGroupActivity activity;

    AddGroupTask(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected AddGroupResult doInBackground(String... params) {
        return GroupService.SendAddGroup(activity.loginInfo);
    }

    @Override
    protected void onPostExecute(AddGroupResult result) {
        super.onPostExecute(result);
        if (result.state.equals("1")) {
            ToastUtil.showToast(
                    "添加分组成功", activity);
            activity.group = new GroupBean();
            activity.group.group_name=activity.groupName;
            // Only the id comes from the response; the name is the locally stored text the user
            // typed.
            activity.group.groupid = result.data.groupid;
            activity.groups.add(activity.group);
            if (activity.groupAdapter == null) {
                activity.groupAdapter = new GroupAdapter(activity,
                        activity.groups);
                activity.groupList.setAdapter(activity.groupAdapter);
            } else {
                activity.groupAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast(result.msg, activity);

        }
        LoadingDialog.dismiss();
    }
}
