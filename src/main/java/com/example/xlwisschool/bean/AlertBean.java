/*
 * Bundles a group id, group name and remark with two user ids as five public strings.
 */
package com.example.xlwisschool.bean;

/**
 * 修改备注和分组
 *
 */
public class AlertBean {

	public String groupid;
	
	public String group_name;
	
	public String remark;
	
	public String userid;
	
	public String friend;
}
