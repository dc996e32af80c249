/*
 * Links an act_id and a userid to an imgs value held as one string.
 */
package com.example.xlwisschool.bean;

/**
 * 说说图片信息
 *
 */
public class ShareImgBean {

	public String act_id;
	
	public String imgs;
	
	public String userid;
}
