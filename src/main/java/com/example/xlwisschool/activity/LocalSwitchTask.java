/*
 * Toggles a setting on the server using activity.comBean. The outcome is mirrored in the switch
 * image, the activity's switchOn flag and the gesture preference. The new state comes from the
 * reply text, not from the request. On state "1" the message is matched against two fixed strings:
 * one means the switch is now off and the other means on. The loading dialog is closed after any
 * reply.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.R;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefsUtil;
import com.example.xlwisschool.util.ToastUtil;

class LocalSwitchTask extends AsyncTask {
    final SelfSetActivity activity;

    LocalSwitchTask(SelfSetActivity selfSetActivity) {
        super();
        activity = selfSetActivity;
    }

    protected InvokeResult requestLocalSwitch(String... params) {
        return UserService.SendLocal(activity.comBean);
    }

    protected void onLocalSwitchResult(InvokeResult invokeResult) {
        super.onPostExecute(invokeResult);
        if (invokeResult.state.equals("1")) {
            // A success reply whose message matches neither fixed string shows no toast and leaves
            // the switch, flag and preference unchanged.
            if (invokeResult.msg.equals("\u5173\u95ED\u6210\u529F")) {
                ToastUtil.showToast(invokeResult.msg, activity);
                // switchOn, the drawable and the stored gesture flag are set together so the three
                // stay in step.
                activity.switchOn = false;
                activity.switchImage.setBackgroundResource(R.drawable.switch_off);
                PrefsUtil.getInstance(activity).setGesture(false);
            } else if (invokeResult.msg.equals("\u6253\u5F00\u6210\u529F")) {
                ToastUtil.showToast(invokeResult.msg, activity);
                activity.switchOn = true;
                activity.switchImage.setBackgroundResource(R.drawable.switch_open);
                PrefsUtil.getInstance(activity).setGesture(true);
            }
        } else {
            ToastUtil.showToast(invokeResult.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestLocalSwitch();
    }

    @Override
    protected void onPostExecute(Object o) {
        onLocalSwitchResult((InvokeResult) o);
    }
}
