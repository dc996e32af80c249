package com.example.xlwisschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.OutsideBean;

import java.util.ArrayList;

/**
 * Side menu list. Only the first row is highlighted, in the colour named at construction.
 */
public class SideTypeAdapter extends BaseAdapter {
	Context context;
	private ArrayList<OutsideBean> items;
	SideTypeViewHolder holder;
	OutsideBean item;
	String color;
	public SideTypeAdapter(Context context,ArrayList<OutsideBean> items, String color){
		this.context = context;
		this.items = items;
		this.color=color;
		
	}
	@Override
	public int getCount() {
		// items must be non-null. There is no null check here, unlike the prize adapters.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sidetype_item,
					null);
			holder = new SideTypeViewHolder(this,convertView);
			convertView.setTag(holder);
		} else {
			holder = (SideTypeViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}

		// A null item skips setText, so the row keeps the text from its previous use.
		item = items.get(position);
		if (item != null) {
			holder.name.setText(item.name);	
			holder.id.setText(item.id);	
		}
		// Only position 0 gets a coloured background and white text; other rows get neither, so a
		// recycled row 0 is plain again. color must be non-null. Values other than "red",
		// "blue", "pide" or "green" leave row 0 unstyled.
		if(position == 0){
			
			if (color.equals("red")){
				
				holder.name.setBackgroundResource(R.drawable.corners_red);
				holder.name.setTextColor(Color.WHITE);
				
			}else if(color.equals("blue")){
				holder.name.setBackgroundResource(R.drawable.corners_blue);
				holder.name.setTextColor(Color.WHITE);
			}else if(color.equals("pide")){
				holder.name.setBackgroundResource(R.drawable.corners_pide);
				holder.name.setTextColor(Color.WHITE);
			}else if(color.equals("green")){
				holder.name.setBackgroundResource(R.drawable.corners_green);
				holder.name.setTextColor(Color.WHITE);
			}			
		}else{
			holder.name.setBackgroundResource(0);
			// side_id is never styled, so it keeps the layout's default text colours.
			holder.name.setTextColor(holder.id.getTextColors());
		}
		
		
		return convertView;
	}
}
