package com.cylezo.ddle.ambassador.bean;

import java.io.Serializable;

/**
 * One entry of a contestant's works list: t "1" text, "2" image url in val.
 */
public class Work implements Serializable {

	private String t;
	private String val;

	public String getT() {
		return t;
	}

	public String getVal() {
		return val;
	}
}
