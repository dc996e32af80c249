package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

/**
 * Stores the position captured when the dialog was built as selectedIndex, deletes that group
 * by group_id, then closes the dialog.
 */
class DeleteGroupClickListener implements View.OnClickListener {

        private final int position;
        final DiscussLongClickListener parent;

        DeleteGroupClickListener(DiscussLongClickListener parent, int position) {
            this.position = position;
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            parent.activity.selectedIndex = position;
            parent.activity.deleteDiscuss(parent.activity.groups.get(
                    position).group_id);
            DialogUtil.dismissDialog();
        }
    }
