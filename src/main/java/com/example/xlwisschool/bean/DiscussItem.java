/*
 * Serializable record of one member's identity strings, used as DiscussGroup.member_info elements.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

public class DiscussItem implements Serializable {

	public String username;
	
	public String shool;
	
	public String name;
	
	public String userid;
	
}
