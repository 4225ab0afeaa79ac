package com.cylezo.ddle.bean;

/**
 * One advert of the game hall (mod=adver reply rows): the image shown and the page a tap opens.
 * BeanFactory.getBeanList fills the fields from the row keys "img" and "click".
 */
public class Advertisement {

	private String img;
	private String click;

	public Advertisement() {
	}

	public String getImg() {
		return img;
	}

	public String getClick() {
		return click;
	}
}
