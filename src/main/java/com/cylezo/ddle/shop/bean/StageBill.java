/*
 * Holds one installment bill row as display strings: the three fields described by their comments,
 * plus a status text and its colour. Each field starts as an empty string, so a getter returns
 * null only after a setter passes null.
 */
package com.cylezo.ddle.shop.bean;

import java.io.Serializable;

public class StageBill implements Serializable {
	private String qici="";// 期数
	private String bqyh="";// 剩余
	private String hkri="";// 还款日
	private String statusStr="";
	private String statusColor = "";

	public String getStatusColor() {
		return statusColor;
	}

	public void setStatusColor(String statusColor) {
		this.statusColor = statusColor;
	}

	public String getQici() {
		return qici;
	}

	public void setQici(String qici) {
		this.qici = qici;
	}

	public String getBqyh() {
		return bqyh;
	}

	public void setBqyh(String bqyh) {
		this.bqyh = bqyh;
	}

	public String getHkri() {
		return hkri;
	}

	public void setHkri(String hkri) {
		this.hkri = hkri;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

}
