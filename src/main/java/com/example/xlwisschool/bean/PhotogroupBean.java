/*
 * Holds a name, id and url for one entry as public strings.
 */
package com.example.xlwisschool.bean;

/**
 * 公共相册
 *
 */
public class PhotogroupBean {

	public String name;
	
	public String id;
	
	public String url;
	
}
