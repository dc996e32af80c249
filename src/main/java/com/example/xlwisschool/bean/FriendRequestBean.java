/*
 * Holds one friend request; moreinfo carries a FriendItemBean profile and stays null until
 * assigned.
 */
package com.example.xlwisschool.bean;

public class FriendRequestBean {
	public String tag="0";//0主动方 1被动方
	public String userid;
	public String id;
	public FriendItemBean moreinfo;
	
	public String friend;
	
	public String request_status;
}
