/*
 * Immutable pair; CityDao gives each province its own code and each city the code of its province.
 */
package com.example.xlwisschool.bean;

/**
 * A province or a city row: its name and the province code its cities are filed under.
 */
public class CityItemBean {
	private String name;
	private String pcode;

	public CityItemBean(String name, String pcode) {
		this.name = name;
		this.pcode = pcode;
	}

	public String getName() {
		return name;
	}

	public String getPcode() {
		return pcode;
	}
}
