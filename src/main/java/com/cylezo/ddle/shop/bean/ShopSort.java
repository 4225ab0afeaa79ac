package com.cylezo.ddle.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A store category. sub is "0" for none, else the serialized children, which are parsed into list.
 */
public class ShopSort implements Serializable {
	private String cate_id;
	private String store_id;
	private String cate_name;
	private String parent_id;
	private String sort_order;
	private String if_show;
	private String sub;
	private ArrayList list = new ArrayList();

	public String getCate_id() {
		return cate_id;
	}
	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getCate_name() {
		return cate_name;
	}
	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getSort_order() {
		return sort_order;
	}
	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}
	public String getIf_show() {
		return if_show;
	}
	public void setIf_show(String if_show) {
		this.if_show = if_show;
	}
	public String getSub() {
		return sub;
	}
	public void setSub(String sub) {
		this.sub = sub;
	}
	public ArrayList getList() {
		return list;
	}
}
