/*
 * Shows SignBean records in sign_record_item rows, each with its point change and time, and paints
 * row 0 in the main orange colour.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.SignBean;

import java.util.List;

/**
 * 签到记录列表，第0行为标题行
 */
public class SignAdapter extends BaseAdapter {

	private Context context;
	private List<SignBean> signs;

	public SignAdapter(Context context, List<SignBean> signs) {
		this.context = context;
		this.signs = signs;
	}

	@Override
	public int getCount() {
		// signs must not be null; unlike some other adapters, there is no empty-list fallback.
		return signs.size();
	}

	@Override
	public Object getItem(int position) {
		return signs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sign_record_item, null);
			holder = new SignViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SignViewHolder) convertView.getTag();
		}
		SignBean sign = signs.get(position);
		holder.changeText.setText(sign.sign_point);
		holder.timeText.setText(sign.sign_time);
		if (position == 0) {
			convertView.setBackgroundResource(R.color.main_orange);
		} else {
			// Other rows get their background cleared because a recycled view may have been row 0.
			// Without this, a view reused for row 5 would stay orange.
			convertView.setBackgroundResource(0);
		}
		return convertView;
	}
}
