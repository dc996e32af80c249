/*
 * Pairs a username with a password string in public fields, with no behaviour.
 */
package com.example.xlwisschool.bean;

public class LandBean {

	public String username;
	
	public String password;
}
