package com.cylezo.ddle.shop.bean;

import com.cylezo.ddle.shop.component.CartItemView;
import java.io.Serializable;

/**
 * One goods line of a cart, checkout list or order. store_id is filled by Store.addGoods, so the
 * cart can find the store of a goods. pre_quantity keeps the quantity before an edit so a failed
 * update can roll back.
 */
public class Goods implements Serializable {
	private String goods_id;
	private String goods_image;
	private String goods_name;
	private String rec_id;
	private String session_id;
	private String spec_id;
	private String store_id = "";
	private String store_name;
	private String user_id;
	private String specification;
	private String order_id;
	private String msg;
	private boolean isselect = false;
	private boolean issuccess = true;
	private transient CartItemView itemLayout;
	private double price = 0;
	private int quantity = 0;
	private int pre_quantity = 0;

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
	public String getRec_id() {
		return rec_id;
	}
	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}
	public String getSession_id() {
		return session_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public String getSpec_id() {
		return spec_id;
	}
	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getSpecification() {
		return specification;
	}
	public void setSpecification(String specification) {
		this.specification = specification;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public int getPre_quantity() {
		return pre_quantity;
	}
	public void setPre_quantity(int pre_quantity) {
		this.pre_quantity = pre_quantity;
	}

	/** Cart flag: the row's check box. */
	public boolean isSelect() {
		return isselect;
	}
	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}
	/** false after a failed quantity update, until the adapter has shown msg and reset it. */
	public boolean issuccess() {
		return issuccess;
	}
	public void setIssuccess(boolean issuccess) {
		this.issuccess = issuccess;
	}
	/** The cart row currently showing this goods; not serialized. */
	public CartItemView getItemLayout() {
		return itemLayout;
	}
	public void setItemLayout(CartItemView itemLayout) {
		this.itemLayout = itemLayout;
	}
	/** Line total: price times quantity. */
	public double getTotal() {
		return price * quantity;
	}
}
