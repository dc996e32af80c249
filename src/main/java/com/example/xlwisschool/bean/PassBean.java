/*
 * Pairs a username with an email string in public fields, with no behaviour.
 */
package com.example.xlwisschool.bean;

public class PassBean {

	public String username;
	
	public String email;
}
