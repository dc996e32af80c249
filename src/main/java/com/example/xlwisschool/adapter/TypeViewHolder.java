/*
 * Holds the type_name_tv text view of a type_item row, the same layout GroupTypeViewHolder reads.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class TypeViewHolder {
	final TypeAdapter adapter;
	TextView nameText;
	
	public TypeViewHolder(TypeAdapter adapter,View view){
		this.adapter = adapter;
		nameText = (TextView)view.findViewById(R.id.type_name_tv);
	}

}
