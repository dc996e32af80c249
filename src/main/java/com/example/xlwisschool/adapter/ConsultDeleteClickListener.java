/*
 * Deletes one consult item on tap: passes it to the activity's addToSelected, hides every delete
 * button, deletes it by name from the consult database, then drops it from the list.
 */
package com.example.xlwisschool.adapter;

import android.view.View;

import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.db.DbOperations;

class ConsultDeleteClickListener
	implements android.view.View.OnClickListener
{
	final ConsultGridAdapter adapter;
	private final int position;

	ConsultDeleteClickListener(ConsultGridAdapter consultGridAdapter, int position)
	{
		adapter = consultGridAdapter;
		this.position = position;
	}

	public void onClick(View view)
	{
		adapter.activity.addToSelected(adapter.items.get(position));
		adapter.hideDeleteButtons();
		// The name is read before remove, since after removal position points at the next item or
		// past the end.
		DbOperations.deleteByName(adapter.activity, AppConfig.consultDbName, adapter.items.get(position).name);
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
	}
}
