/*
 * Grid adapter over a list of GrideItemBean that binds each item's name and icon resource into
 * rows inflated from gride_item. Rows are recycled through a GridItemViewHolder stored as the view
 * tag. Holders made for new rows register their delete views in the public deleteViews list, which
 * outside code can reach.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.GrideItemBean;

import java.util.ArrayList;

//部分grid的adapter
public class GridItemAdapter extends BaseAdapter {
	/**
	 * Both fields hold whichever row was bound last, because every getView call overwrites them.
	 */
	GrideItemBean selectedItem;
	GridItemViewHolder holder;
	public ArrayList<View> deleteViews;
	private ArrayList<GrideItemBean> items;
	private Context context;

	/**
	 * Keeps the caller's list reference, so later changes to that list appear after
	 * notifyDataSetChanged.
	 */
	public GridItemAdapter(Context context, ArrayList<GrideItemBean> data) {
		this.context = context;
		this.items = data;
		deleteViews = new ArrayList<View>();
	}

	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gride_item, null);
			// Each inflation creates a holder that adds its delete icon to deleteViews, so the list grows
			// by one per inflated row, not per bind.
			holder = new GridItemViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GridItemViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		selectedItem = items.get(position);
		// A null entry keeps whatever a recycled row already showed.
		if (selectedItem != null) {
			holder.titleView.setText(selectedItem.name);
			// icon is a drawable resource id, applied as the background rather than as the image.
			holder.iconView.setBackgroundResource(selectedItem.icon);
		}
		return convertView;
	}

}
