package com.cylezo.ddle.ambassador.bean;

import java.io.Serializable;

/**
 * One province of the statistics tab with its number of contestants.
 */
public class Province implements Serializable {

	private String province_id;
	private String name;
	private String num;

	public String getProvince_id() {
		return province_id;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}
}
