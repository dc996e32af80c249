/*
 * Closes the current DialogUtil dialog shown over ManageGroupActivity, leaving the groups and the
 * entered name as they were.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class DismissDialogClickListener implements View.OnClickListener {
    final ManageGroupActivity activity;

    DismissDialogClickListener(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
    }
}
