/*
 * Holds one prize's id, name, thumb and needs_point as strings, plus a userid.
 */
package com.example.xlwisschool.bean;

public class PrizeBean {

	public String userid;
	
	public String id;
	
	public String goods_name;
	
	public String thumb;
	
	public String needs_point;
}
