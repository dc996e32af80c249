/*
 * Click handler that closes the current dialog through DialogUtil.dismissDialog and changes no
 * activity state.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class CancelClickListener implements android.view.View.OnClickListener {
    final UserBaseMsgActivity activity;

    CancelClickListener(UserBaseMsgActivity userBaseMsgActivity) {
        activity = userBaseMsgActivity;
    }

    @Override
    public void onClick(View view) {
        DialogUtil.dismissDialog();
    }
}
