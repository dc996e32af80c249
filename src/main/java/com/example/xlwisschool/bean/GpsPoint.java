/*
 * Holds a coordinate pair as boxed Doubles, which may be null, plus a text address.
 */
package com.example.xlwisschool.bean;

public class GpsPoint {
	public Double pointX;
	public Double pointY;
	public String detailAddress;
}
