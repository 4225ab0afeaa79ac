package com.cylezo.credit.credit.vip.bean;

/**
 * An overdue or pay-for-another bill (Dbfqhklist rows); fields are filled by BeanFactory from the keys of the same names.
 */
public class VipBill {
	private String id = "";
	private String uid = "";
	private String u_avatar = "";
	private String username = "";
	private String money = "";
	private String update_time = "";
	private String yqyays = "";
	private String order_sn = "";
	private String title = "";
	private String bqyh = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getU_avatar() {
		return u_avatar;
	}

	public void setU_avatar(String u_avatar) {
		this.u_avatar = u_avatar;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getYqyays() {
		return yqyays;
	}

	public void setYqyays(String yqyays) {
		this.yqyays = yqyays;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBqyh() {
		return bqyh;
	}

	public void setBqyh(String bqyh) {
		this.bqyh = bqyh;
	}
}
