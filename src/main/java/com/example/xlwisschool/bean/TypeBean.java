package com.example.xlwisschool.bean;

/**
 * 筛选条件
 * 
 * 
 */
public class TypeBean {

	/**
	 * Both fields are strings, null until set.
	 */
	public String typeid;//分类ID
	public String typename;//分类名称

}
