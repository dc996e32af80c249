/*
 * Pairs an int icon and a name with a url string for one tool entry.
 */
package com.example.xlwisschool.bean;

public class ToolsBean {

	public int icon;
	
	public String name;
	
	public String url;
}
