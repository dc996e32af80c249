/*
 * Lets the user manage consultation titles in two grids, one for available titles and one for
 * selected titles. Each grid is backed by its own database table, consultDbName and
 * consultSelectDbName. initViews loads both lists through DbOperations and wires the available
 * grid to a long-click listener and the selected grid to a click listener, each built with this
 * activity. addToSelected and addToAvailable append a title to the in-memory list, refresh that
 * grid's adapter and insert the same name and _id into the matching table. The lists and adapters
 * are static, so they stay after the activity is gone.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.ConsultGridAdapter;
import com.example.xlwisschool.bean.ConsultTitleBean;
import com.example.xlwisschool.config.AppConfig;
import com.example.xlwisschool.db.DbOperations;

import java.util.ArrayList;

public class ConsultAddActivity extends Activity implements View.OnClickListener {

	private RelativeLayout returnLayout;
	private GridView availableGrid;
	private GridView selectedGrid;
	static ConsultGridAdapter availableAdapter;
	static ConsultGridAdapter selectedAdapter;
	static ArrayList<ConsultTitleBean> selectedTitles;
	static ArrayList<ConsultTitleBean> availableTitles;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.consult_return);
		returnLayout.setOnClickListener(this);
		availableGrid = (GridView) findViewById(R.id.m_consult_grid);
		selectedGrid = (GridView) findViewById(R.id.m_consultsel_grid);
		if (availableTitles == null) {
			availableTitles = new ArrayList<ConsultTitleBean>();
		} else {
			availableTitles.clear();
		}
		// The list is replaced by the query result, so the adapter below is bound to the freshly
		// queried list.
		availableTitles = DbOperations.queryConsultTitles(this,AppConfig.consultDbName);
		availableAdapter = new ConsultGridAdapter(this, availableTitles);
		availableGrid.setAdapter(availableAdapter);
		availableGrid.setOnItemLongClickListener(new ConsultLongClickListener(
				this));

		if (selectedTitles == null) {
			selectedTitles = new ArrayList<ConsultTitleBean>();
		} else {
			selectedTitles.clear();
		}
		selectedTitles = DbOperations.queryConsultTitles(this,AppConfig.consultSelectDbName);
		selectedAdapter = new ConsultGridAdapter(this, selectedTitles);
		selectedGrid.setAdapter(selectedAdapter);
		selectedGrid.setOnItemClickListener(new ConsultItemClickListener(this));
	}

	/**
	 * Keeps the grid and the selected-titles table in step by appending the bean, notifying the
	 * adapter, then inserting a row with its name and _id.
	 */
	public void addToSelected(ConsultTitleBean consultTitleBean) {
		selectedTitles.add(consultTitleBean);
		selectedAdapter.notifyDataSetChanged();
		ContentValues values = new ContentValues();
		values.put("name", consultTitleBean.name);
		values.put("_id", consultTitleBean._id);
		DbOperations
				.insertRow(this, AppConfig.consultSelectDbName, values);
	}

	/**
	 * Mirrors addToSelected for the available grid and the consultDbName table.
	 */
	public void addToAvailable(ConsultTitleBean consultTitleBean) {
		availableTitles.add(consultTitleBean);
		availableAdapter.notifyDataSetChanged();
		ContentValues values = new ContentValues();
		values.put("name", consultTitleBean.name);
		values.put("_id", consultTitleBean._id);
		DbOperations.insertRow(this, AppConfig.consultDbName, values);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consult_return:
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.consult_add);
		// Registered here and removed in the return click, before finish.
		InitApplication.create(this).addActivity(this);
		initViews();
	}
}
