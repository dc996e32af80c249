/*
 * Performs a sign-in with activity.drawBean and, on state "1", resets the sign record list and
 * reloads it from page 1. The list is cleared and seeded with one SignBean whose sign_point and
 * sign_time hold fixed texts, and then loadPage is called for the first page. A dialog is inflated
 * and shown, and its two text views are stored on the activity so later updates can fill them.
 * JokesThread then starts in parallel. Failures only show the server message.
 */
package com.example.xlwisschool.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.SignBean;
import com.example.xlwisschool.model.out.InvokeResult;
import com.example.xlwisschool.service.UserService;
import com.example.xlwisschool.util.DialogUtil;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.ToastUtil;

class UserSignTask extends AsyncTask {
    final SignRecordActivity activity;

    UserSignTask(SignRecordActivity signRecordActivity) {
        super();
        activity = signRecordActivity;
    }

    protected InvokeResult requestUserSign(String... params) {
        return UserService.SendUserSign(activity.drawBean);
    }

    protected void onUserSignResult(InvokeResult invokeResult) {
        super.onPostExecute(invokeResult);
        if (invokeResult.state.equals("1")) {
            ToastUtil.showToast(invokeResult.msg, activity);
            // pageNumber is reset to 1 before loadPage, so both the request and later paging start
            // from the first page.
            activity.pageNumber = 1;
            activity.signRecords.clear();
            activity.headerSignBean = new SignBean();
            activity.headerSignBean.sign_point = "\u7B7E\u5230\u83B7\u5F97\u79EF\u5206";
            activity.headerSignBean.sign_time = "\u7B7E\u5230\u65F6\u95F4";
            activity.signRecords.add(activity.headerSignBean);
            // The old adapter is told of the cleared list, then nulled so SignTask builds a new one
            // over the reloaded list.
            if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
            activity.adapter = null;
            activity.loadPage(String.valueOf(activity.pageNumber));
            View view = activity.inflater.inflate(R.layout.dialog_joke, null);
            DialogUtil.showDialog(activity, view);
            // These fields are assigned only after showDialog, so signStatusText stays null until
            // this dialog exists and SignTask skips it until then.
            activity.signStatusText = (TextView)view.findViewById(R.id.dialog_point);
            activity.signTipText = (TextView)view.findViewById(R.id.dialog_jokes);
            (new JokesThread(this)).start();
        } else {
            ToastUtil.showToast(invokeResult.msg, activity);
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestUserSign();
    }

    @Override
    protected void onPostExecute(Object o) {
        onUserSignResult((InvokeResult) o);
    }
}
