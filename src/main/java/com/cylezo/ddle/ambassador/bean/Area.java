package com.cylezo.ddle.ambassador.bean;

import java.io.Serializable;

/**
 * One province or city of the sign-up area picker.
 */
public class Area implements Serializable {

	private String area_id;
	private String name;

	public String getArea_id() {
		return area_id;
	}

	public String getName() {
		return name;
	}
}
