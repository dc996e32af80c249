/*
 * Lists InviteInfo entries in act_item rows showing name, address and phone, and wires a click on
 * each row's manager view to an InviteClickListener for that position. The intent and bundle
 * fields are not set here; the listener fills them on each click and uses this adapter's context
 * and list to start the next screen.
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
import com.example.xlwisschool.bean.InviteInfo;

import java.util.List;

public class InviteAdapter extends BaseAdapter{
	Context context;
	List<InviteInfo> invites;
	Intent intent;
	Bundle bundle;
	InviteViewHolder holder;
	private InviteInfo invite;
	public InviteAdapter(Context context, List<InviteInfo> invites){
		this.context = context;
		this.invites = invites;
	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return invites.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return invites.get(position);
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
		// A recycled row brings its holder back in the tag, so lookups by id run only once per
		// inflated row.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.act_item, null);
			holder = new InviteViewHolder(this,convertView);
			convertView.setTag(holder);
		}else {
			holder=(InviteViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		invite = invites.get(position);
		if(invite != null){
			holder.titleView.setText(invite.job_name);
			holder.schoolView.setText(invite.job_address);
			holder.phoneView.setText(invite.job_phone);
			// A fresh listener is attached on every bind, replacing the one a recycled row held
			// for its old position.
			holder.managerView.setOnClickListener(new InviteClickListener(this, position));
		}
		return convertView;
	}

}
