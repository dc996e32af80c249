/*
 * Holds seven public string fields for one album entry; it has no methods or checks.
 */
package com.example.xlwisschool.bean;

/**
 * 相册列表
 *
 */
public class AblumBean {

	public String id;
	
	public String ablum_id;
	
	public String thumb;
	
	public String ablum_name;
	
	public String inputtime;
	
	public String userid;
	
	public String num;
}
