/*
 * Serializable record of one market listing: id, page, campus, goods type, name and price, a
 * goods_pic list of image strings that stays null until assigned, owner, failure time and phone.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *市场详情实体类
 *
 */
public class MarketInfo implements Serializable{

	public String id;
	
	public String page;
	
	public String campus;
	
	public String goods_type;
	
	public String goods_name;
	
	public String price;
	
	public ArrayList<String> goods_pic;
	
	public String userid;
	
	public String failure_time;
	
	public String tel;
	
}
