/*
 * Pairs an id with a name string in public fields, with no behaviour.
 */
package com.example.xlwisschool.bean;

/**
 * 校外商业
 *
 */
public class OutsideBean {

	public String id;
	
	public String name;
	
}
