/*
 * Pairs an int icon with a name string for one grid cell; no behaviour.
 */
package com.example.xlwisschool.bean;

/**
 * Gade每个小项properties
 * 
 * 
 */
public class GrideItemBean {
	public int icon;
	public String name;
}
