/*
 * Pairs a url string with an alt string in public fields, with no behaviour.
 */
package com.example.xlwisschool.bean;

public class AddBean {

	public String url;
	
	public String alt;
}
