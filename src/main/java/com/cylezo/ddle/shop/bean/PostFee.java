/*
 * Carries one store's shipping option: the fee that Store adds to a positive goods total, the
 * shipping name and id, the store id and a step price.
 */
package com.cylezo.ddle.shop.bean;

import java.io.Serializable;

/**配送费
 */
public class PostFee implements Serializable{
	/**
	 * Defaults to 0, so a fresh PostFee adds nothing in Store.getAmount; step_price, by contrast,
	 * stays a String.
	 */
	private double first_price = 0;
	private String shipping_name;
	private String shipping_id;
	private String store_id;
	private String step_price;
	public double getFirst_price() {
		return first_price;
	}
	public void setFirst_price(double first_price) {
		this.first_price = first_price;
	}
	public String getShipping_name() {
		return shipping_name;
	}
	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}
	public String getShipping_id() {
		return shipping_id;
	}
	public void setShipping_id(String shipping_id) {
		this.shipping_id = shipping_id;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getStep_price() {
		return step_price;
	}
	public void setStep_price(String step_price) {
		this.step_price = step_price;
	}
	
	
	
}
