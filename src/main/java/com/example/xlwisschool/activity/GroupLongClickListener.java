/*
 * Shows a delete-confirmation dialog on a long press in the group list. The confirm button gets a
 * GroupDeleteClickListener carrying the pressed position, and the cancel button only closes the
 * dialog.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.DialogUtil;

class GroupLongClickListener implements AdapterView.OnItemLongClickListener {
    final ManageGroupActivity activity;

    GroupLongClickListener(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        View v = activity.inflater.inflate(R.layout.dialog_delete, null);
        ((TextView) v.findViewById(R.id.delete_group)).setText("是否删除分组?");
        DialogUtil.showDialog(activity, v);
        v.findViewById(R.id.exit_sure).setOnClickListener(new GroupDeleteClickListener(this, position));
        v.findViewById(R.id.exit_cansle).setOnClickListener(new CancelDialogClickListener(this));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
