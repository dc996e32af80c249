/*
 * Supplies list rows for a list of ActivitySendPara records. getView inflates an act_item row once
 * or reuses one, reads its ActItemViewHolder from the view tag, and fills title, school, state and
 * phone from the record at that position. It also binds a new ActManagerClickListener, built from
 * this adapter and the position, to the holder's managerView. The list is kept by reference, so
 * changes the caller makes to it appear once the list redraws.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.model.input.ActivitySendPara;

import java.util.List;

public class ActivityListAdapter extends BaseAdapter{

    Context context;
    List<ActivitySendPara> activities;
    Intent intent;
    Bundle bundle;
    private ActivitySendPara currentItem;
    /**
     * Scratch slot that every getView call overwrites; it only means something during that call.
     */
    ActItemViewHolder holder=null;

    public ActivityListAdapter(Context context, List<ActivitySendPara> activities){
        this.context=context;
        this.activities=activities;
    }

    public int getCount() {
            return activities.size();
    }

    public Object getItem(int position) {
            return activities.get(position);
    }

    public long getItemId(int position) {
            return position;
    }

    /**
     * Row count and rows both come from activities, so each position the list view asks for
     * indexes that list; a null entry is skipped and leaves the row's views as they were.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
            holder=null;
            if(convertView==null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_item,null);
                holder = new ActItemViewHolder(ActivityListAdapter.this,convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (ActItemViewHolder)convertView.getTag();
                convertView.setTag(holder);
            }
            currentItem =activities.get(position);
            if(currentItem!=null){
                holder.titleView.setText(currentItem.act_title);
                holder.schoolView.setText(currentItem.act_school);
                // act_state "0" shows the not-yet-reviewed label and "1" the approved label; any
                // other value leaves stateView with its current text.
                if(currentItem.act_state.equals("0"))
                    holder.stateView.setText("未审核");
                else if(currentItem.act_state.equals("1"))
                    holder.stateView.setText("审核通过");
                holder.phoneView.setText(currentItem.act_phone);
                // A new listener on each bind ties the button to this position, so a reused row
                // never keeps the position it showed before.
                holder.managerView.setOnClickListener(new ActManagerClickListener(this,position));
            }
            return convertView;
    }
}
