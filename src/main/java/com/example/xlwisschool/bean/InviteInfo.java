/*
 * Serializable record of one posting's id, paging values and job fields, all as strings. page and
 * pagesize are strings too, so arithmetic on them needs parsing first.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

/**
 *信息详情实体类
 *
 */
public class InviteInfo implements Serializable{

	public String id;
	
	public String page;
	
	public String pagesize;
	
	public String job_name;
	
	public String job_position;
	
	public String job_address;
	
	public String job_phone;
	
	public String job_pay;
	
	public String job_experience;
	
	public String job_number;
}
