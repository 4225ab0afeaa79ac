package com.cylezo.ddle.ambassador.bean;

import java.io.Serializable;

/**
 * One voter row of the voters tab; juli is the distance text (empty when sorted by votes).
 */
public class Counts implements Serializable {

	private String uid;
	private String name;
	private String avatar;
	private String juli;
	private String tpnum;

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getJuli() {
		return juli;
	}

	public String getTpnum() {
		return tpnum;
	}
}
