/*
 * Holds times and point as strings, so any numeric use needs parsing first.
 */
package com.example.xlwisschool.bean;

/**
 * 抽奖次数
 *
 */
public class DrawNumber {

	public String times;
	
	public String point;
}
