package com.cylezo.credit.credit.domin;

/**
 * A loan the user is asked to guarantee, one row of p2pobjectlist with ltype=4; fields are filled by BeanFactory from the keys of the same names.
 */
public class Guarantee {
	private String id = "";
	private String dbid = "";
	private String img = "";
	private String imgtag = "";
	private String title = "";
	private String money = "";
	private String expires = "";
	private String objectLilv = "";
	private String dbstate = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgtag() {
		return imgtag;
	}

	public void setImgtag(String imgtag) {
		this.imgtag = imgtag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getExpires() {
		return expires;
	}

	public void setExpires(String expires) {
		this.expires = expires;
	}

	public String getObjectLilv() {
		return objectLilv;
	}

	public void setObjectLilv(String objectLilv) {
		this.objectLilv = objectLilv;
	}

	public String getDbstate() {
		return dbstate;
	}

	public void setDbstate(String dbstate) {
		this.dbstate = dbstate;
	}
}
