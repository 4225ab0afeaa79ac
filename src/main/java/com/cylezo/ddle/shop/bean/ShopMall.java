/*
 * Holds one display entry as plain strings: a goods-or-store type, an empty flag, numbered image
 * and link pairs, a top image, title, description and more link, and goods data such as id, name,
 * price and default image. The class has only getters and setters, so any parsing of price or the
 * flag values falls to the code that reads them. It is Serializable with default handling, so
 * every field is written when an instance is serialized, and renaming a field changes that form.
 */
package com.cylezo.ddle.shop.bean;

import java.io.Serializable;

public class ShopMall implements Serializable {
	/**
	 * No field has an initialiser, so each getter returns null until its setter is called.
	 */
	private String type;//商品 0  店铺1
	private String empty;//判断是否为空 0 否 1是
	
	private String image;//收集图标
	
	private String click;
	
	/**
	 * Each imgN field goes with the imgNurl field of the same number; the class keeps them as
	 * separate strings and never checks that both are set.
	 */
	private String img10url;
	private String img10;
	private String img6url;
	private String img6;
	private String img5;
	private String img5url;
	private String img7;
	private String img7url;
	/**
	 * topimg and topimgurl follow the same image and link pairing as the numbered fields.
	 */
	private String topimgurl;
	private String topimg;
	
	/**
	 * The partner of img2url, img2, is declared much further down; field order in the class body
	 * has no effect on access.
	 */
	private String img2url;
	
	public String getImg10url() {
		return img10url;
	}
	public void setImg10url(String img10url) {
		this.img10url = img10url;
	}
	public String getImg10() {
		return img10;
	}
	public void setImg10(String img10) {
		this.img10 = img10;
	}
	public String getImg7url() {
		return img7url;
	}
	public void setImg7url(String img7url) {
		this.img7url = img7url;
	}
	public String getEmpty() {
		return empty;
	}
	public void setEmpty(String empty) {
		this.empty = empty;
	}
	public String getTopimg() {
		return topimg;
	}
	public void setTopimg(String topimg) {
		this.topimg = topimg;
	}
	public String getTopimgurl() {
		return topimgurl;
	}
	public void setTopimgurl(String topimgurl) {
		this.topimgurl = topimgurl;
	}
	public String getImg6url() {
		return img6url;
	}
	public void setImg6url(String img6url) {
		this.img6url = img6url;
	}
	public String getImg6() {
		return img6;
	}
	public void setImg6(String img6) {
		this.img6 = img6;
	}
	public String getImg5() {
		return img5;
	}
	public void setImg5(String img5) {
		this.img5 = img5;
	}
	public String getImg5url() {
		return img5url;
	}
	public void setImg5url(String img5url) {
		this.img5url = img5url;
	}
	public String getImg7() {
		return img7;
	}
	public void setImg7(String img7) {
		this.img7 = img7;
	}
	public String getClick() {
		return click;
	}
	public void setClick(String click) {
		this.click = click;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	private String img3url;
	/**
	 * Spelled discription; the getter and setter keep that spelling, so anything that maps by
	 * property name must use it too.
	 */
	private String discription;
	private String img1;
	private String img4url;
	private String img8url;
	private String img9url;
	private String img1url;
	private String img3;
	private String img4;
	private String img8;
	private String img9;
	/**
	 * more and moreurl pair up the same way as the image fields.
	 */
	private String more;
	private String moreurl;
	private String title;
	private String if_fenqi;
	private String default_image;
	/**
	 * price is stored as text, not a number; this class neither validates nor converts it.
	 */
	private String price;
	private String goods_name;
	private String is_jiangpin;
	private String goods_id;
	/**
	 * collects is also kept as a String, so a count put here is never checked as numeric.
	 */
	private String collects;
	
	public String getImg3url() {
		return img3url;
	}
	public void setImg3url(String img3url) {
		this.img3url = img3url;
	}
	public String getDiscription() {
		return discription;
	}
	public void setDiscription(String discription) {
		this.discription = discription;
	}
	public String getImg1() {
		return img1;
	}
	public void setImg1(String img1) {
		this.img1 = img1;
	}
	public String getImg1url() {
		return img1url;
	}
	public void setImg1url(String img1url) {
		this.img1url = img1url;
	}
	public String getImg2() {
		return img2;
	}
	public void setImg2(String img2) {
		this.img2 = img2;
	}
	public String getImg2url() {
		return img2url;
	}
	public void setImg2url(String img2url) {
		this.img2url = img2url;
	}
	public String getImg3() {
		return img3;
	}
	public void setImg3(String img3) {
		this.img3 = img3;
	}
	public String getImg4() {
		return img4;
	}
	public void setImg4(String img4) {
		this.img4 = img4;
	}
	public String getImg4url() {
		return img4url;
	}
	public void setImg4url(String img4url) {
		this.img4url = img4url;
	}
	/**
	 * Backing field for getImg2 and setImg2 above it; Java allows a field to be declared after the
	 * methods that use it.
	 */
	private String img2;
	public String getImg8() {
		return img8;
	}
	public void setImg8(String img8) {
		this.img8 = img8;
	}
	public String getImg8url() {
		return img8url;
	}
	public void setImg8url(String img8url) {
		this.img8url = img8url;
	}
	public String getImg9() {
		return img9;
	}
	public void setImg9(String img9) {
		this.img9 = img9;
	}
	public String getImg9url() {
		return img9url;
	}
	public void setImg9url(String img9url) {
		this.img9url = img9url;
	}
	public String getMore() {
		return more;
	}
	public void setMore(String more) {
		this.more = more;
	}
	public String getMoreurl() {
		return moreurl;
	}
	public void setMoreurl(String moreurl) {
		this.moreurl = moreurl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIf_fenqi() {
		return if_fenqi;
	}
	public void setIf_fenqi(String if_fenqi) {
		this.if_fenqi = if_fenqi;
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
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getIs_jiangpin() {
		return is_jiangpin;
	}
	public void setIs_jiangpin(String is_jiangpin) {
		this.is_jiangpin = is_jiangpin;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getCollects() {
		return collects;
	}
	public void setCollects(String collects) {
		this.collects = collects;
	}
	
}
