/*
 * Keeps the name and code text views of one city row, looked up once by id, and the CityAdapter
 * that built it.
 */
package com.example.xlwisschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.xlwisschool.R;

public class CityViewHolder{
	TextView nameView;
	TextView codeView;
	final CityAdapter adapter;
	public CityViewHolder(CityAdapter adapter,View convertView){
		this.adapter = adapter;
		nameView = (TextView) convertView.findViewById(R.id.city_name);
		codeView = (TextView) convertView.findViewById(R.id.city_code);
	}

}
