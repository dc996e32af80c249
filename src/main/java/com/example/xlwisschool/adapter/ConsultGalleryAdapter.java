/*
 * Feeds consult titles to a Gallery, one cell per item, each a quarter of the screen wide. getView
 * reuses a recycled cell through its tagged holder, fills name and id, and marks the cell whose
 * position equals SecondSlidActivity.lastIndex with a red background and white text.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.example.xlwisschool.R;
import com.example.xlwisschool.activity.SecondSlidActivity;
import com.example.xlwisschool.activity.WelcomeActivity;
import com.example.xlwisschool.bean.ConsultTitleBean;

import java.util.ArrayList;

public class ConsultGalleryAdapter extends BaseAdapter
{
	ConsultTitleBean currentItem;
	ConsultGalleryViewHolder holder;
	private Context context;
	private ArrayList<ConsultTitleBean> items;

	public ConsultGalleryAdapter(Context context, ArrayList<ConsultTitleBean> itemList)
	{
		this.context = context;
		items = itemList;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		holder = null;
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.consult_gallery_item, null);
			holder = new ConsultGalleryViewHolder(this, view);
			// Width is screenWidth / 4; for a 1080 px screen each cell is 270 px, so four cells
			// fit across, and the height fills the gallery.
			view.setLayoutParams(new Gallery.LayoutParams(WelcomeActivity.screenWidth / 4, 
            		android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			view.setTag(holder);
		} else
		{
			holder = (ConsultGalleryViewHolder)view.getTag();
			view.setTag(holder);
		}
		currentItem = items.get(position);
		// A null item leaves the recycled cell's old texts in place; only the highlight below is
		// reset.
		if (currentItem != null)
		{
			holder.nameText.setText(currentItem.name);
			holder.idText.setText(currentItem._id);
		}
		// Both branches set background and text colour, so a reused cell that was highlighted
		// loses the red when it shows another position.
		if (position == SecondSlidActivity.lastIndex)
		{
			holder.nameText.setBackgroundResource(R.drawable.corners_red);
			holder.nameText.setTextColor(Color.WHITE);
		} else
		{
			holder.nameText.setBackgroundResource(R.color.white);
			holder.nameText.setTextColor(Color.BLACK);
		}
		return view;
	}

}
