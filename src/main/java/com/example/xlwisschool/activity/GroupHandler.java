package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

/**
 * UI-thread handler for group deletion: what=1 reports failure, what=2 removes the group at
 * selectedIndex and refreshes the list, and what=3 shows the server's message.
 */
class GroupHandler extends Handler {
    final ManageGroupActivity activity;

    GroupHandler(ManageGroupActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                LoadingDialog.dismiss();
                ToastUtil.showToast("对不起删除数据失败",
                        activity);
                break;
            case 2:
                // selectedIndex must still point at the deleted row when this runs.
                activity.groups.remove(activity.selectedIndex);
                activity.groupAdapter.notifyDataSetChanged();
                ToastUtil.showToast("删除数据成功",
                        activity);
                break;
            case 3:
                ToastUtil.showToast(activity.invokeResult.msg, activity);
                break;
            default:
                break;
        }
    }
}
