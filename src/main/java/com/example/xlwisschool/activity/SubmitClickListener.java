/*
 * Confirms the remark dialog: it closes the dialog, reads the edit field's text into
 * activity.newRemark and passes that text to updateRemark.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class SubmitClickListener implements View.OnClickListener {
    final UserBaseMsgActivity activity;

    SubmitClickListener(UserBaseMsgActivity userBaseMsgActivity) {
        activity = userBaseMsgActivity;
    }

    @Override
    public void onClick(View view) {
        DialogUtil.dismissDialog();
        activity.newRemark = activity.groupEdit.getText().toString();
        activity.updateRemark(activity.newRemark);
    }
}
