/*
 * Closes the dialog opened by GroupLongClickListener's delete prompt, leaving the group list
 * unchanged.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class CancelDialogClickListener implements View.OnClickListener {
    final GroupLongClickListener listener;

    CancelDialogClickListener(GroupLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
