/*
 * Holds one photo's id and thumb strings, with no behaviour.
 */
package com.example.xlwisschool.bean;

public class PhotoItemBean {

	public String id;
	
	public String thumb;
	
}
