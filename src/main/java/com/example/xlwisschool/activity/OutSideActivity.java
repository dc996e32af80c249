/*
 * Shows four grids of place categories (food, hotels, entertainment, banks). Each grid is filled
 * from a hard-coded list of name/id pairs and drawn by SideTypeAdapter with its own color string.
 * initViews creates each list, then calls the matching get...Items method, which appends entries
 * through addItem and hands that same list object to the adapter. Each grid gets its own no-op
 * click listener, and the return bar removes the activity from the application's activity
 * collection and finishes it.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.example.xlwisschool.InitApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.adapter.SideTypeAdapter;
import com.example.xlwisschool.bean.OutsideBean;

import java.util.ArrayList;

public class OutSideActivity extends Activity implements OnClickListener {
	private RelativeLayout returnLayout;
	private GridView foodGrid, hotelGrid, entertainmentGrid, bankGrid;
	/**
	 * Scratch holder reused by addItem; after setup it points at the last bean added, the final
	 * bank entry.
	 */
	private OutsideBean item;
	ArrayList<OutsideBean> foodList, hotelList, entertainmentList, bankList;

	public void initViews() {
		returnLayout = (RelativeLayout) findViewById(R.id.side_return);
		returnLayout.setOnClickListener(this);
		foodGrid = (GridView) findViewById(R.id.outside_one);
		// The list must exist before getFoodItems runs, because that method appends to this field;
		// without it, list.add in addItem would throw.
		foodList = new ArrayList<OutsideBean>();
		foodGrid.setAdapter(new SideTypeAdapter(this, getFoodItems(), "red"));
		foodGrid.setOnItemClickListener(new OutSideFoodClickNoOp(this));

		hotelGrid = (GridView) findViewById(R.id.outside_two);
		hotelList = new ArrayList<OutsideBean>();
		hotelGrid.setAdapter(new SideTypeAdapter(this, getHotelItems(), "blue"));
		hotelGrid.setOnItemClickListener(new OutSideHotelClickNoOp(this));

		entertainmentGrid = (GridView) findViewById(R.id.outside_three);
		entertainmentList = new ArrayList<OutsideBean>();
		entertainmentGrid.setAdapter(new SideTypeAdapter(this,
				getEntertainmentItems(), "pide"));
		entertainmentGrid.setOnItemClickListener(new OutSideEntertainmentClickNoOp(
				this));

		bankGrid = (GridView) findViewById(R.id.outside_four);
		bankList = new ArrayList<OutsideBean>();
		bankGrid.setAdapter(new SideTypeAdapter(this, getBankItems(), "green"));
		bankGrid.setOnItemClickListener(new OutSideBankClickNoOp(this));

	}

	/**
	 * Creates a fresh bean on every call, so no bean object appears twice in a list even though
	 * the item field is reassigned each time.
	 */
	public void addItem(String name, String id, ArrayList<OutsideBean> list) {
		item = new OutsideBean();
		item.name = name;
		item.id = id;
		list.add(item);
	}

	/**
	 * Appends rather than replacing, so a second call would grow foodList from 13 to 26 entries;
	 * initViews calls it once, right after creating the list.
	 */
	public ArrayList<OutsideBean> getFoodItems() {
		addItem("美食", "1", foodList);
		addItem("小吃", "2", foodList);
		addItem("餐饮", "3", foodList);
		addItem("自助餐", "4", foodList);
		addItem("火锅", "5", foodList);
		addItem("中餐", "6", foodList);
		addItem("西餐", "7", foodList);
		addItem("快餐", "8", foodList);
		addItem("面包", "9", foodList);
		addItem("自助餐", "10", foodList);
		addItem("烧烤", "11", foodList);
		addItem("肯德基", "12", foodList);
		addItem("麦当劳", "13", foodList);
		return foodList;
	}

	public ArrayList<OutsideBean> getHotelItems() {
		addItem("酒店", "1", hotelList);
		addItem("旅社", "2", hotelList);
		addItem("星级酒店", "3", hotelList);
		addItem("宾馆", "4", hotelList);

		return hotelList;
	}

	public ArrayList<OutsideBean> getEntertainmentItems() {
		addItem("娱乐", "1", entertainmentList);
		addItem("网吧", "2", entertainmentList);
		addItem("电影院", "3", entertainmentList);
		addItem("酒吧", "4", entertainmentList);
		addItem("洗浴", "4", entertainmentList);
		addItem("KTV", "4", entertainmentList);
		return entertainmentList;
	}

	public ArrayList<OutsideBean> getBankItems() {
		addItem("银行", "1", bankList);
		addItem("中国银行", "2", bankList);
		addItem("工商银行", "3", bankList);
		addItem("农业银行", "4", bankList);
		addItem("ATM", "1", bankList);
		addItem("建设银行", "2", bankList);
		addItem("交通银行", "3", bankList);
		addItem("邮政储蓄", "4", bankList);

		return bankList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.side_return:
			// Removed from the application's activity collection before finishing, mirroring the
			// addActivity call in onCreate.
			InitApplication.create(this).removeActivity(this);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Set before initViews, which looks up its grids in this layout.
		setContentView(R.layout.outside_type);
		// 将Activity存入集合
		InitApplication.create(this).addActivity(this);
		// 初始化View
		initViews();
	}
}
