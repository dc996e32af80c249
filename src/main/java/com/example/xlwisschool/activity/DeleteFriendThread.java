/*
 * Deletes a friend off the UI thread using the activity's addFriendPara and stores the reply in
 * activity.invokeResult. Outcomes reach the UI through the activity's handler. Message 1 is sent
 * for state "1" and message 2 for any other state; the handler reads invokeResult to show the
 * message.
 */
package com.example.xlwisschool.activity;

import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class DeleteFriendThread extends Thread {
    final UserBaseMsgActivity activity;

    DeleteFriendThread(UserBaseMsgActivity userBaseMsgActivity) {
        super();
        activity = userBaseMsgActivity;
    }

    @Override
    public void run() {
        activity.invokeResult = UserService.SendDeleteFriend(activity.addFriendPara);
        // A null result sends no message; its toast is shown on the UI thread.
        if (activity.invokeResult != null) {
            // The loading dialog is dismissed from this worker thread on every branch, before any
            // message is posted.
            LoadingDialog.dismiss();
            if (activity.invokeResult.state.equals("1")) {
                activity.handler.sendEmptyMessage(1);
                return;
            } else {
                activity.handler.sendEmptyMessage(2);
                return;
            }
        } else {
            LoadingDialog.dismiss();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtil.showToast("\u5220\u9664\u6570\u636E\u5931\u8D25", activity);
                }
            });
            return;
        }
    }
}
