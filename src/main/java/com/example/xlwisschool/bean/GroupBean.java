/*
 * Pairs a group id with its group name, both as public strings.
 */
package com.example.xlwisschool.bean;

public class GroupBean {

	public String groupid;
	
	public String group_name;
}
