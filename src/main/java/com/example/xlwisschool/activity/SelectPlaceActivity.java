/*
 * Lets the user pick a province and then a city from lists loaded through CityDao, and returns the
 * choice to the calling screen as an activity result with code 20. onItemClick routes each tap by
 * the id of the list that was tapped. A province tap fills the city list and slides it in. A city
 * tap builds a result Intent holding the joined province-and-city name plus one city value. When
 * the "university" extra equals "学校", a city tap instead starts CityLoadTask behind a loading
 * dialog, and a later university tap returns that name through the same Intent.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.CityAdapter;
import com.example.xlwisschool.bean.CityItemBean;
import com.example.xlwisschool.model.input.SchoolPara;
import com.example.xlwisschool.util.CityDao;
import com.example.xlwisschool.util.LoadingDialog;

import java.util.List;

public class SelectPlaceActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	private RelativeLayout returnLayout;
	private ListView provinceList, cityList;
	private Intent intent;
	private CityAdapter provinceAdapter, cityAdapter;
	/**
	 * provinces is loaded once in initViews, while cities is replaced on every province tap, so
	 * city taps always index into the list for the province tapped last.
	 */
	private List<CityItemBean> provinces, cities;
	private String provinceName, cityName;
	ListView universityList;
	SchoolPara schoolPara;
	/**
	 * Holds the city value resolved on the last city tap in the "学校" flow, as passed to
	 * loadUniversities.
	 */
	public String city;
	String[] universityNames;
	// 判断是哪个模块使用区域选择的
	private String sourceType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_place);
		InitApplication.create(this).addActivity(this);

		initViews();
	}

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.splace_return);
		returnLayout.setOnClickListener(this);

		provinceList = (ListView) findViewById(R.id.provice_list);
		provinceList.setOnItemClickListener(this);

		cityList = (ListView) findViewById(R.id.city_list);
		cityList.setOnItemClickListener(this);

		universityList = (ListView) findViewById(R.id.university_list);
		universityList.setOnItemClickListener(this);

		provinces = CityDao.loadProvinces(this);
		provinceAdapter = new CityAdapter(this, provinces);
		provinceList.setAdapter(provinceAdapter);

		intent = getIntent();
		// Null when the caller set no "university" extra; onItemClick checks for null before
		// comparing it.
		sourceType = intent.getStringExtra("university");
	}

	/**
	 * 获取所选城市的高校信息
	 *
	 */
	void loadUniversities(String city) {
		// schoolPara is filled before the task starts, so it already holds the chosen city when
		// the task runs.
		schoolPara = new SchoolPara();
		schoolPara.city = city;

		// 数据加载前加载动画
		LoadingDialog.show(this, "正在获取高校数据,请稍等...");
		new CityLoadTask(this).execute("");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.splace_return:
			// Remove this screen from the InitApplication registry before closing it.
			InitApplication.create(this).removeActivity(this);
			finish();
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		if (adapterView.getId() == R.id.provice_list) {
			// Show the city list, then rebind it to the cities whose parent code matches the
			// tapped province's pcode.
			cityList.setVisibility(View.VISIBLE);
			provinceName = provinces.get(position).getName();
			cities = CityDao.loadCities(this, provinces.get(position).getPcode());
			cityAdapter = new CityAdapter(this, cities);
			cityList.setAdapter(cityAdapter);
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.left_move);
			cityList.startAnimation(animation);
		}
		if (adapterView.getId() == R.id.city_list) {
			cityName = cities.get(position).getName();
			// 城市结果返回
			if (sourceType != null && sourceType.equals("学校")) {
				if ((provinceName != null && !provinceName.equals(""))
						&& (cityName != null && !cityName.equals(""))) {
					intent = new Intent();
					intent.putExtra("cityname", provinceName + cityName);

					// Placeholder entries fall back to the province name. For example, province
					// "北京市" with city "市辖区" gives cityname "北京市市辖区" and city "北京市".
					if (cityName.toString().trim().equals("市辖区")
							|| cityName.toString().trim().equals("县")
							|| cityName.toString().trim().equals("市")) {
						city = provinceName.toString().trim();
					} else {
						city = cityName.toString().trim();
					}

					loadUniversities(city);
				}
			} else {
				if ((provinceName != null && !provinceName.equals(""))
						&& (cityName != null && !cityName.equals(""))) {
					intent = new Intent();
					intent.putExtra("cityname", provinceName + cityName);

					if (cityName.toString().trim().equals("市辖区")
							|| cityName.toString().trim().equals("县")
							|| cityName.toString().trim().equals("市")) {
						intent.putExtra("city", provinceName.toString().trim());
					} else {
						intent.putExtra("city", cityName.toString().trim());
					}

					// The result is set only when both names are non-empty, but finish() below
					// runs either way, so an empty name closes the screen without setting a
					// result.
					setResult(20, intent);
				}

				finish();
			}

		}
		if (adapterView.getId() == R.id.university_list) {
			// Reuses the Intent built in the city branch, which already carries "cityname"; only
			// the "city" extra is replaced, this time with the tapped university name.
			intent.putExtra("city", universityNames[position]);
			setResult(20, intent);
			finish();
		}
	}

}
