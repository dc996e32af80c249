/*
 * Handles, on the main thread, the friend-deletion outcomes that DeleteFriendThread posts. Message
 * 1 closes the loading dialog, shows a fixed text, removes the page from the application's list
 * and finishes it. Message 2 shows the message in activity.invokeResult, which the thread stored
 * before posting. Other codes are ignored.
 */
package com.example.xlwisschool.activity;

import android.os.Handler;
import android.os.Message;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class UserMsgHandler extends Handler {
    final UserBaseMsgActivity activity;


    UserMsgHandler(UserBaseMsgActivity userBaseMsgActivity) {
        super();
        activity = userBaseMsgActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            default:
                break;
            case 1:
                LoadingDialog.dismiss();
                ToastUtil.showToast("\u5220\u9664\u6570\u636E\u6210\u529F", activity);
                InitApplication.create(activity).removeActivity(activity);
                activity.finish();
                break;
            case 2:
                LoadingDialog.dismiss();
                ToastUtil.showToast(activity.invokeResult.msg, activity);
                break;
        }
    }
}
