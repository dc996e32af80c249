/*
 * Serializable record of one travel posting: id and paging strings, owner, title, content, school,
 * tag, start and end times, destination, counts, phone, sex requirement, status and share.
 * travel_imgs is the only list and stays null until assigned; every count stays a string.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *同行详情实体类
 *
 */
public class TravelInfo implements Serializable{

	public String id;
	
	public String page;
	
	public String pagesize;
	
	public String userid;//用户id
	
	public String travel_title;//随行名称
	
	public String travel_content;//随行内容
	
	public String travel_school;//学校
	
	public String travel_tag;//随行标签
	
	public String travel_start;//开始时间
	
	public String travel_end;//结束时间
	
	public String travel_endschool;//目的地
	
	public String travel_number;
	
	public String travel_phone;//联系电话
	
	public ArrayList<String> travel_imgs;//图片
	
	public String travel_sex;//性别要求
	
	public String travel_status;//状态
	
	public String travel_nownumber;
	
	public String share;
}
