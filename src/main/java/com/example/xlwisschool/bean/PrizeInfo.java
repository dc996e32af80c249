/*
 * Pairs a prize_name with an inputtime string for one redemption entry.
 */
package com.example.xlwisschool.bean;

/**
 *我的兑换 
 *
 */
public class PrizeInfo {

	public String prize_name;
	
	public String inputtime;
}
