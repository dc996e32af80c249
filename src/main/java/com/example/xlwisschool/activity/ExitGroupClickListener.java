/*
 * Confirms leaving a group from the long-press dialog. The position captured when the dialog was
 * built is stored in selectedIndex, the group_id at that position is passed to leaveDiscuss, and
 * the dialog is closed.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class ExitGroupClickListener implements View.OnClickListener {

        private final int position;
        final DiscussLongClickListener parent;

        ExitGroupClickListener(DiscussLongClickListener parent, int position) {
            this.parent = parent;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            parent.activity.selectedIndex = position;
            parent.activity.leaveDiscuss(parent.activity.groups.get(position).group_id);
            DialogUtil.dismissDialog();
        }
    }
