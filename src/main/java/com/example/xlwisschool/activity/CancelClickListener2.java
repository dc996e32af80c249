/*
 * Closes the shared dialog that DiscussLongClickListener opens for a group the user created, so
 * cancelling leaves the group as it is.
 */
package com.example.xlwisschool.activity;

import android.view.View;

import com.example.xlwisschool.util.DialogUtil;

class CancelClickListener2 implements View.OnClickListener {

        final DiscussLongClickListener parent;

        CancelClickListener2(DiscussLongClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
            DialogUtil.dismissDialog();
        }
    }
