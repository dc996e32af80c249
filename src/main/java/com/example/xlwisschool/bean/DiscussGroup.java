/*
 * Serializable group record whose member_info list holds DiscussItem members; the list stays null
 * until assigned.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DiscussGroup implements Serializable{
	public String group_name;
	public String userid;
	public String group_id;
	public ArrayList<DiscussItem> member_info;
}
