/*
 * Long-press handler for the photo grid that asks for delete confirmation: it inflates
 * dialog_delete into the activity's shared tempView, sets the prompt, shows it through DialogUtil
 * and wires its confirm button to PhotoDeleteClickListener with the pressed position and its
 * cancel button to PhotoCancelClickListener.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.DialogUtil;

class PhotoLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

	final SelfPageActivity activity;
	PhotoLongClickListener(SelfPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		activity.tempView = activity.layoutInflater.inflate(R.layout.dialog_delete, null);
		TextView messageView = (TextView) activity.tempView.findViewById(R.id.delete_group);
		messageView.setText("\u662F\u5426\u5220\u9664\u7167\u7247?");
		DialogUtil.showDialog(activity, activity.tempView);
		// The buttons come from the view just shown; each long press replaces tempView, so only
		// the latest dialog's views are held there.
		activity.tempView.findViewById(R.id.exit_sure).setOnClickListener(new PhotoDeleteClickListener(this, position));
		activity.tempView.findViewById(R.id.exit_cansle).setOnClickListener(new PhotoCancelClickListener(this));
		// The long press is consumed, so no item click follows it.
		return true;
	}
}
