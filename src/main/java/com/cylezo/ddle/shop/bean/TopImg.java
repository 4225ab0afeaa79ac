package com.cylezo.ddle.shop.bean;

import java.io.Serializable;

/**
 * A banner of the shop home: image address, page opened on tap, and whether the user is a VIP.
 */
public class TopImg implements Serializable {
	private String imgurl;
	private String clickurl;
	private boolean isvip;

	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getClickurl() {
		return clickurl;
	}
	public void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}
	public boolean isvip() {
		return isvip;
	}
	public void setIsvip(boolean isvip) {
		this.isvip = isvip;
	}
}
