/*
 * Builds the confirmation dialog for a long-pressed discussion group. A new dialog_delete view is
 * inflated on each press, and its title, action button and cancel view are wired by role. The
 * group's creator gets a delete prompt backed by DeleteGroupClickListener, and anyone else gets a
 * leave prompt backed by ExitGroupClickListener. Both confirm listeners keep the pressed position
 * and this listener, and they reach the activity through it.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.DialogUtil;

class DiscussLongClickListener implements AdapterView.OnItemLongClickListener {
        final DiscussActivity activity;
        DiscussLongClickListener(DiscussActivity activity){
            this.activity=activity;
        }
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            // Inflating with a null parent gives a detached view for DialogUtil. rootView,
            // titleText and actionButton are overwritten on each press.
            activity.rootView = activity.inflater.inflate(R.layout.dialog_delete,
                    null);
            activity.titleText = (TextView) activity.rootView
                    .findViewById(R.id.delete_group);
            activity.actionButton = (Button) activity.rootView
                    .findViewById(R.id.exit_sure);
            // the group's creator may delete it, other members may only leave
            if (activity.userId.equals(activity.groups.get(position).userid)) {
                activity.titleText.setText("是否删除该组?");
                activity.actionButton.setText("删除");
                activity.actionButton
                        .setOnClickListener(new DeleteGroupClickListener(
                                this, position));
                // CancelClickListener2 only dismisses the dialog.
                activity.rootView.findViewById(R.id.exit_cansle)
                        .setOnClickListener(new CancelClickListener2(this));
            } else {
                activity.titleText.setText("是否退出该组?");
                activity.actionButton.setText("退出");
                activity.actionButton
                        .setOnClickListener(new ExitGroupClickListener(
                                this, position));
                activity.rootView.findViewById(R.id.exit_cansle)
                        .setOnClickListener(new DismissClickListener(this));
            }
            DialogUtil.showDialog(activity, activity.rootView);
            // The long press is consumed, so the release does not also open the chat.
            return true;
        }
    }
