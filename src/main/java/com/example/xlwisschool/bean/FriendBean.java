/*
 * Serializable profile of one friend: avatar, name, remark, unread count, sex, and school, campus,
 * birthday and study details, all as public strings. GroupAndChildBean carries it as moreinfo, and
 * nothing here parses or checks the values.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

public class FriendBean implements Serializable{

	public String head_image;
	
	public String name;
	
	public String remark;
	
	public String userid;
	
	public String sex;
	
	public String noread;//未读
	
	public String shool;//学校
	
	public String union_campus;
	
	public String emotional_state;//感情状况
	
	public String enrollment_time;//入学时间
	
	public String birthday;//生日
	
	public String constellation;//星座
	
	public String group_name;
	
	public String is_look;
	
	public String grade;//年级
	
	public String department;//系
	
	public String education_back;//学历层次
}
