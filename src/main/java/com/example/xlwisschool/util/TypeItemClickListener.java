/*
 * Copies the tapped entry of the type array into the target TextView and closes the shared
 * DialogUtil dialog. List positions must match the array indices.
 */
package com.example.xlwisschool.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
	private final String[] type;
	private final TextView text;

	TypeItemClickListener(String[] type, TextView text) {
		this.type = type;
		this.text = text;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		text.setText(type[position]);
		DialogUtil.dismissDialog();

	}
}
