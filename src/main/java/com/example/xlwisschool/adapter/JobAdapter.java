/*
 * Lists JobInfo entries in act_item rows with job name, address and phone, and gives each row's
 * manager view a JobClickListener bound to its position. The intent and bundle fields stay unset
 * here; the listener fills them on click and launches the next screen from this adapter's context
 * and list.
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
import com.example.xlwisschool.bean.JobInfo;

import java.util.List;

public class JobAdapter extends BaseAdapter{
	Context context;
	List<JobInfo> jobs;
	Intent intent;
	Bundle bundle;
	JobViewHolder holder;
	private JobInfo job;
	public JobAdapter(Context context,List<JobInfo> jobs){
		this.context = context;
		this.jobs = jobs;

	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return jobs.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return jobs.get(position);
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
		// Rows offered for reuse already hold their JobViewHolder in the tag, so lookups by id
		// happen once per inflated row.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.act_item, null);
			holder = new JobViewHolder(this,convertView);
			convertView.setTag(holder);
		}else {
			holder=(JobViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		job = jobs.get(position);
		if(job != null){
			holder.titleView.setText(job.job_name);
			holder.schoolView.setText(job.job_address);
			holder.phoneView.setText(job.job_phone);
			// Each bind sets a new listener, so a recycled row opens the job now at its position,
			// not the one it showed before.
			holder.managerView.setOnClickListener(new JobClickListener(this, position));
		}
		return convertView;
	}

}
