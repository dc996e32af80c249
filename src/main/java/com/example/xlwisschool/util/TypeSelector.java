/*
 * Shows the given strings as a choice list in the shared DialogUtil dialog. Tapping an entry
 * writes it into the text view and closes the dialog.
 */
package com.example.xlwisschool.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.TypeAdapter;

public class TypeSelector {
	public static LayoutInflater inflater;

	public static void showTypeList(Context context, TextView text,
			String[] type) {
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.type, null);
		ListView typeList = (ListView) view.findViewById(R.id.type_list);
		TypeAdapter typeAdapter = new TypeAdapter(context, type);
		typeList.setAdapter(typeAdapter);
		DialogUtil.showDialog(context, view);
		// Attaching the listener after the dialog is shown is enough, because taps are handled
		// later on the same UI thread.
		typeList.setOnItemClickListener(new TypeItemClickListener(type, text));
	}

}
