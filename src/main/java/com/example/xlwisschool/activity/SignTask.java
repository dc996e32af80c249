/*
 * Loads one page of sign-in records with activity.loginInfo and shows the returned point total. On
 * state "1" the total goes into pointTotalText, and also into signStatusText when that dialog view
 * exists. A non-empty record list is appended through addSignRecords. The list refresh is stopped
 * and the loading dialog closed after every reply, so the refresh state ends even when the request
 * fails.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;

import com.example.xlwisschool.adapter.SignAdapter;
import com.example.xlwisschool.bean.SignBean;
import com.example.xlwisschool.model.out.SignResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

import java.util.ArrayList;

class SignTask extends AsyncTask {
    final SignRecordActivity activity;

    SignTask(SignRecordActivity signRecordActivity) {
        super();
        activity = signRecordActivity;
    }

    protected SignResult requestSign(String... params) {
        return UserService.SendSign(activity.loginInfo);
    }

    protected void onSignResult(SignResult signResult) {
        super.onPostExecute(signResult);
        if (signResult.state.equals("1")) {
            activity.pointTotalText.setText("\u60A8\u7684\u5F53\u524D\u79EF\u5206\u4E3A:" + signResult.point);
            // signStatusText is assigned only by UserSignTask after it shows its dialog, so it can
            // be null before the first sign-in.
            if (activity.signStatusText != null) {
                activity.signStatusText.setText("\u60A8\u7684\u5F53\u524D\u79EF\u5206\u4E3A:" + signResult.point);
            }
            ArrayList<SignBean> records = signResult.data;
            if (records != null && records.size() > 0) {
                activity.addSignRecords(records);
                // A null adapter means none has been built yet or UserSignTask has reset it, so a
                // new one is created over signRecords and attached to the list.
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter = new SignAdapter(activity, activity.signRecords);
                    activity.listView.setAdapter(activity.adapter);
                }
            }
        } else {
            ToastUtil.showToast(signResult.msg, activity);
        }
        activity.stopListRefresh();
        LoadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestSign();
    }

    @Override
    protected void onPostExecute(Object o) {
        onSignResult((SignResult) o);
    }
}
