package com.cylezo.ddle.shop.bean;

import java.io.Serializable;

/**
 * A category tile of the shop: image address and the page opened on tap.
 */
public class ShopMallSort implements Serializable {
	private String img;
	private String click;

	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getClick() {
		return click;
	}
	public void setClick(String click) {
		this.click = click;
	}
}
