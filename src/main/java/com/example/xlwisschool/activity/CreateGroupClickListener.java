/*
 * Handles the confirm button of the create-group dialog: it closes the dialog, stores the typed
 * name and asks the activity to add it.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class CreateGroupClickListener implements View.OnClickListener {
    final ManageGroupActivity activity;

    CreateGroupClickListener(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.dismissDialog();
        // AddGroupTask reads groupName back when the reply arrives, so it is stored here before
        // addGroup is called.
        activity.groupName = activity.groupNameEdit.getText().toString();
        activity.addGroup(activity.groupName);
    }
}
