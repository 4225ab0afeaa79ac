package com.cylezo.ddle.shop.bean;

import java.io.Serializable;

/**
 * One row of an order's goods list or of a goods' comment list, filled from the reply by
 * BeanFactory (field names are the reply keys). total is the comment count set on the first row.
 */
public class GoodsDetail implements Serializable {
	private String goods_id;
	private String goods_image;
	private String goods_name;
	private String specification;
	private String quantity;
	private String price;
	private String time_post;
	private String comment;
	private String user_name;
	private String user_id;
	private String total;

	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_image() {
		return goods_image;
	}
	public void setGoods_image(String goods_image) {
		this.goods_image = goods_image;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getSpecification() {
		return specification;
	}
	public void setSpecification(String specification) {
		this.specification = specification;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getTime_post() {
		return time_post;
	}
	public void setTime_post(String time_post) {
		this.time_post = time_post;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
}
