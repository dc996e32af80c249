/*
 * Holds one row's name and _id as strings; DbOperations.queryConsultTitles fills both from the
 * matching columns.
 */
package com.example.xlwisschool.bean;

public class ConsultTitleBean {

	
	public String name;
	
	public String _id;
	
}
