// Stand-in for the Baidu location SDK: LocationClientOption, the settings LocationClient reads.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * Kept for the record only: fixes stay in the coordinates Android's providers give.
	 */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/**
	 * Below 1000 ms the client reports once per start(); from 1000 ms on it repeats at this period.
	 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
