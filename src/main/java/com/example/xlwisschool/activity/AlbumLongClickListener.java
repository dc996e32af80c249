/*
 * Long-press handler for the album grid that asks for delete confirmation: it inflates
 * dialog_delete into the activity's shared tempView, sets the prompt, shows it through DialogUtil
 * and wires its confirm button to AlbumDeleteClickListener with the pressed position and its
 * cancel button to AlbumCancelClickListener.
 */
package com.example.xlwisschool.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.util.DialogUtil;

class AlbumLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

	final SelfPageActivity activity;
	AlbumLongClickListener(SelfPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
		activity.tempView = activity.layoutInflater.inflate(R.layout.dialog_delete, null);
		TextView textView = (TextView) activity.tempView.findViewById(R.id.delete_group);
		textView.setText("\u662F\u5426\u5220\u9664\u76F8\u518C?");
		DialogUtil.showDialog(activity, activity.tempView);
		// The buttons come from the view just shown; each long press replaces tempView, so only
		// the latest dialog's views are held there.
		activity.tempView.findViewById(R.id.exit_sure).setOnClickListener(new AlbumDeleteClickListener(this, position));
		activity.tempView.findViewById(R.id.exit_cansle).setOnClickListener(new AlbumCancelClickListener(this));
		// The long press is consumed, so no item click follows it.
		return true;
	}
}
