package com.cylezo.credit.credit.bill.bean;

import java.io.Serializable;

/**
 * An instalment bill or repayment record (fq_record rows); passed to ShopBillDetailActivity as a Serializable extra.
 */
public class Bill implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id = "";
	private String money = "";
	private String time = "";
	private String remark = "";
	private String number = "";
	private String subject = "";
	private String status = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
