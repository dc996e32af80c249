package com.example.xlwisschool.bean;

import java.io.Serializable;

/**
 * Serializable and held in FriendRequestBean.moreinfo. All fields are strings and null until set.
 */
public class FriendItemBean implements Serializable{
	public String group_name;//分组名称
	public String userid;//用户ID
	public String remark;//备注
	public String noread;//记录

	public String shool;//学院
	public String union_campus;//校区
	public String sex;//性别
	public String emotional_state;//感情状况
	public String enrollment_time;//入学时间
	public String birthday;//生日
	public String constellation;//星座
	public String head_image;//头像
	public String name;
	
	public String grade;//年级
	
	public String department;//系
	
	public String education_back;//学历层次
	
}
