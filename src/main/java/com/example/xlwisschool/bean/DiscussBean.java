/*
 * Holds one discussion group's ids, names, image and member count as strings, plus a userids array
 * that stays null until assigned.
 */
package com.example.xlwisschool.bean;

/**
 *讨论列表
 *
 */
public class DiscussBean {

	public String group_id;
	
	public String dis_id;
	
	public String username;
	
	public String dis_name;
	
	public String dis_nowperson;
	
	public String img;
	
	public String userid;
	
	public String[] userids;
	
}
