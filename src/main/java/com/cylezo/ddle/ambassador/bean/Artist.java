package com.cylezo.ddle.ambassador.bean;

import java.io.Serializable;

/**
 * One contestant row of the contest lists (ranking, search, province, voters, vote history); fields are the reply keys.
 */
public class Artist implements Serializable {

	private String id;
	private String uid;
	private String name;
	private String mingci;
	private String score;
	private String u_img;
	private String u_avatar;
	private String province_id;
	private String city_id;
	private String time;
	private String tptime;
	private String txt;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getMingci() {
		return mingci;
	}

	public String getScore() {
		return score;
	}

	public String getU_img() {
		return u_img;
	}

	public String getU_avatar() {
		return u_avatar;
	}

	public String getProvince_id() {
		return province_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public String getTime() {
		return time;
	}

	public String getTptime() {
		return tptime;
	}

	public String getTxt() {
		return txt;
	}
}
