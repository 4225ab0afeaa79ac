package com.cylezo.ddle.shop.bean;

import java.io.Serializable;

/**
 * A "guess you like" goods on the detail page. empty "0" means in stock.
 */
public class GuessLike implements Serializable {
	private String goods_id;
	private String goods_name;
	private String default_image;
	private String price;
	private String empty;

	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getDefault_image() {
		return default_image;
	}
	public void setDefault_image(String default_image) {
		this.default_image = default_image;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getEmpty() {
		return empty;
	}
	public void setEmpty(String empty) {
		this.empty = empty;
	}
}
