package com.cylezo.ddle.shop.bean;

import java.io.Serializable;

/**
 * One spec of a goods from shopgoodinfo/specs: its two spec values, price and stock (text).
 */
public class GoodsSpec implements Serializable {
	private String spec_id;
	private String spec_1;
	private String spec_2;
	private String price;
	private String stock;

	public String getSpec_id() {
		return spec_id;
	}
	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}
	public String getSpec_1() {
		return spec_1;
	}
	public void setSpec_1(String spec_1) {
		this.spec_1 = spec_1;
	}
	public String getSpec_2() {
		return spec_2;
	}
	public void setSpec_2(String spec_2) {
		this.spec_2 = spec_2;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
}
