package com.cylezo.ddle.ambassador.bean;

import java.io.Serializable;

/**
 * One leave-word comment on a contestant; fields are the reply keys.
 */
public class Comment implements Serializable {

	private String uid;
	private String uname;
	private String u_avatar;
	private String txt;
	private String addtime;

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public String getU_avatar() {
		return u_avatar;
	}

	public String getTxt() {
		return txt;
	}

	public String getAddtime() {
		return addtime;
	}
}
