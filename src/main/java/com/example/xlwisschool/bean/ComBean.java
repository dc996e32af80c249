/*
 * Holds one shared post: public strings for ids, text, city and flags, plus two lists of image
 * strings that stay null until assigned.
 */
package com.example.xlwisschool.bean;

import java.util.ArrayList;

/**
 *说说
 *
 */
public class ComBean {

	public String id;
	
	public String userid;
	
	public String del_act;
	
	public String share_content;
	
	public ArrayList<String> imgs;
	
	public String city;
	
	public String act_id;
	
	public ArrayList<String> share_img;
	
	public String is_look;
	
	public String groupid;
	
	public String act_taste;
}
