/*
 * Lists CityItemBean entries one row each, showing the city name; the pcode is written into a
 * second text view that is then hidden. Rows are recycled through the view tag, which carries a
 * CityViewHolder.
 */
package com.example.xlwisschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xlwisschool.R;
import com.example.xlwisschool.bean.CityItemBean;

import java.util.List;

public class CityAdapter extends BaseAdapter{
	
	private Context context;
	private List<CityItemBean> cities;
	CityViewHolder holder;
	public CityAdapter(Context context, List<CityItemBean> cities){
		this.context = context;
		this.cities = cities;
	}
	
	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.city_item_view, null);
			holder = new CityViewHolder(this,convertView);
			convertView.setTag(holder);
		}else {
			holder=(CityViewHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		// A null entry is skipped, so a recycled row keeps whatever the previous city wrote into
		// it.
		if(cities.get(position) != null){
			holder.nameView.setText(cities.get(position).getName().toString());
			holder.codeView.setText(cities.get(position).getPcode());
			// The code stays on the row but is hidden with GONE, so it takes no space.
			holder.codeView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
