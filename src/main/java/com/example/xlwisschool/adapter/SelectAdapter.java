/*
 * Shows a list of plain strings, one per row in a single text view, recycling rows through the
 * SelectViewHolder stored in each view's tag. getItem returns the string itself and getItemId its
 * position.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;

import java.util.List;

public class SelectAdapter extends BaseAdapter{
	private Context context;
	private List<String> items;
	SelectViewHolder holder;
	public SelectAdapter(Context context,List<String> items){
		this.context = context;
		this.items = items;

	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		// A new row is inflated and its holder built only when the list offers no view to reuse.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.select_item_view, null);
			holder = new SelectViewHolder(this,convertView);
			convertView.setTag(holder);
		}else {
			holder=(SelectViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		// A null string is skipped, so a recycled row keeps the text from its previous use.
		if(items.get(position) != null){
			holder.nameView.setText(items.get(position).toString());
		}
		return convertView;
	}

}
