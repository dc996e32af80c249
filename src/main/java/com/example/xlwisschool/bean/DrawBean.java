/*
 * Serializable pair of username and userid strings, with no behaviour.
 */
package com.example.xlwisschool.bean;

import java.io.Serializable;

/**
 *抽奖
 *
 */
public class DrawBean implements Serializable{

	public String username;
	
	public String userid;
	
}
