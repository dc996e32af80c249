/*
 * Holds a sign_time and sign_point pair, both kept as unparsed strings.
 */
package com.example.xlwisschool.bean;

/**
 * 签到信息
 *
 */
public class SignBean {

	public String sign_time;
	
	public String sign_point;
}
