/*
 * Looks up a grid cell's title and icon views and registers the cell's delete icon in the
 * adapter's shared deleteViews list. Each holder built adds one more entry to that list.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class GridItemViewHolder {
    final GridItemAdapter adapter;
    TextView titleView;
    ImageView iconView;
    private ImageView deleteView;

    public GridItemViewHolder(GridItemAdapter adapter, View convertView) {
        this.adapter = adapter;
        titleView = (TextView) convertView.findViewById(R.id.gride_title);
        iconView = (ImageView) convertView.findViewById(R.id.gride_icon);
        deleteView = (ImageView) convertView.findViewById(R.id.gride_delete);
        adapter.deleteViews.add(deleteView);
    }
}
