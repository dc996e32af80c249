/*
 * Carries a request's status, friend, user and group ids as public strings, unchecked.
 */
package com.example.xlwisschool.bean;

/**
 * 申请加好友
 *
 */
public class AddFriendBean {

	public String status;
	
	public String friend;
	
	public String userid;
	
	public String request_status;
	
	public String groupid;
}
