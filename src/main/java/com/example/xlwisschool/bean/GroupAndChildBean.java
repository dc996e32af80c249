/*
 * Serializable entry joining a group name, userid, remark, unread count and request status with a
 * FriendBean in moreinfo; tag and is_look start as "0" when not set.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

/**
 * 分组加其每个组内成员
 * 
 * 
 */
public class GroupAndChildBean implements Serializable{
	public String group_name;
	public String tag="0";
	public String userid;
	public FriendBean moreinfo;
	public String remark;
	public String noread;//未读
	public String is_look="0";//0不特别关注 1特别关注
	
	public String request_status;

}
