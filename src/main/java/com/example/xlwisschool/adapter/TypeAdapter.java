/*
 * Shows each string of a fixed array as one type_item row, recycling TypeViewHolder through the
 * view tag; item ids are positions.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;

public class TypeAdapter extends BaseAdapter {
	private Context context;
	private String[] names;
	TypeViewHolder holder;
	public TypeAdapter(Context context,String[] names){
		this.context = context;
		this.names = names;
	}
	@Override
	public int getCount() {
		// names must be non-null; an array cannot grow, so the row count changes only with a new
		// adapter.
		return names.length;
	}

	@Override
	public Object getItem(int position) {		
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.type_item, null);
			holder = new TypeViewHolder(this,convertView);
			convertView.setTag(holder);
		}else{
			holder = (TypeViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		// A null entry skips setText, so a recycled row keeps its previous text.
		if(names[position] != null){
			holder.nameText.setText(names[position].toString());
		}
		return convertView;
	}

}
