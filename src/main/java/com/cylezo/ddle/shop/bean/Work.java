package com.cylezo.ddle.shop.bean;

import java.io.Serializable;

/**
 * One block of a goods description: t "1" is text in val, t "2" an image address in val.
 */
public class Work implements Serializable {
	private String t;
	private String val;

	public String getT() {
		return t;
	}
	public void setT(String t) {
		this.t = t;
	}
	public String getVal() {
		return val;
	}
	public void setVal(String val) {
		this.val = val;
	}
}
