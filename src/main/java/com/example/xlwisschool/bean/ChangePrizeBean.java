/*
 * Holds a single public city string; there are no other members.
 */
package com.example.xlwisschool.bean;

public class ChangePrizeBean {

	public String city;//城市
}
