/*
 * Holds six public strings, including a travel_id and a type, with no behaviour.
 */
package com.example.xlwisschool.bean;

public class JoinBean {

	public String username;

	public String phone;

	public String school;

	public String travel_id;

	public String userid;

	public String type;
}
