/*
 * Holds one feedback row; DbOperations.queryFeeds fills username, content and time, taking time
 * from the logtime column.
 */
package com.example.xlwisschool.bean;

public class FeedBean {

	public String username;
	
	public String content;
	
	public String time;
}
