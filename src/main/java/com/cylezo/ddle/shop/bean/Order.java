package com.cylezo.ddle.shop.bean;

import java.io.Serializable;

/**
 * One order of ordermy/mylist. goodsnum picks the row form: several goods keep only image
 * addresses (imgs), a single goods is kept whole (goods).
 */
public class Order implements Serializable {
	private String order_id;
	private String order_sn;
	private String type;
	private String extension;
	private String seller_id;
	private String seller_name;
	private String buyer_id;
	private String buyer_name;
	private String buyer_email;
	private String status;
	private String add_time;
	private String payment_id;
	private String payment_name;
	private String payment_code;
	private String out_trade_sn;
	private String pay_time;
	private String pay_message;
	private String ship_time;
	private String invoice_no;
	private String finished_time;
	private String goods_amount;
	private String discount;
	private String order_amount;
	private String evaluation_status;
	private String evaluation_time;
	private String anonymous;
	private String postscript;
	private String pay_alter;
	private String order_tn_time;
	private String th_status;
	private String hb_status;
	private String money_status;
	private String out_trade_extid;
	private String shipend_time;
	private String ddlefqextd;
	private String statusString;
	private String order_extm;
	private String order_extm_zipcode;
	private String is_btn;
	private int goodsnum = 0;
	private String[] imgs;
	private Goods goods;

	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	public String getBuyer_id() {
		return buyer_id;
	}
	public void setBuyer_id(String buyer_id) {
		this.buyer_id = buyer_id;
	}
	public String getBuyer_name() {
		return buyer_name;
	}
	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}
	public String getBuyer_email() {
		return buyer_email;
	}
	public void setBuyer_email(String buyer_email) {
		this.buyer_email = buyer_email;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getPayment_id() {
		return payment_id;
	}
	public void setPayment_id(String payment_id) {
		this.payment_id = payment_id;
	}
	public String getPayment_name() {
		return payment_name;
	}
	public void setPayment_name(String payment_name) {
		this.payment_name = payment_name;
	}
	public String getPayment_code() {
		return payment_code;
	}
	public void setPayment_code(String payment_code) {
		this.payment_code = payment_code;
	}
	public String getOut_trade_sn() {
		return out_trade_sn;
	}
	public void setOut_trade_sn(String out_trade_sn) {
		this.out_trade_sn = out_trade_sn;
	}
	public String getPay_time() {
		return pay_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public String getPay_message() {
		return pay_message;
	}
	public void setPay_message(String pay_message) {
		this.pay_message = pay_message;
	}
	public String getShip_time() {
		return ship_time;
	}
	public void setShip_time(String ship_time) {
		this.ship_time = ship_time;
	}
	public String getInvoice_no() {
		return invoice_no;
	}
	public void setInvoice_no(String invoice_no) {
		this.invoice_no = invoice_no;
	}
	public String getFinished_time() {
		return finished_time;
	}
	public void setFinished_time(String finished_time) {
		this.finished_time = finished_time;
	}
	public String getGoods_amount() {
		return goods_amount;
	}
	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public String getEvaluation_status() {
		return evaluation_status;
	}
	public void setEvaluation_status(String evaluation_status) {
		this.evaluation_status = evaluation_status;
	}
	public String getEvaluation_time() {
		return evaluation_time;
	}
	public void setEvaluation_time(String evaluation_time) {
		this.evaluation_time = evaluation_time;
	}
	public String getAnonymous() {
		return anonymous;
	}
	public void setAnonymous(String anonymous) {
		this.anonymous = anonymous;
	}
	public String getPostscript() {
		return postscript;
	}
	public void setPostscript(String postscript) {
		this.postscript = postscript;
	}
	public String getPay_alter() {
		return pay_alter;
	}
	public void setPay_alter(String pay_alter) {
		this.pay_alter = pay_alter;
	}
	public String getOrder_tn_time() {
		return order_tn_time;
	}
	public void setOrder_tn_time(String order_tn_time) {
		this.order_tn_time = order_tn_time;
	}
	public String getTh_status() {
		return th_status;
	}
	public void setTh_status(String th_status) {
		this.th_status = th_status;
	}
	public String getHb_status() {
		return hb_status;
	}
	public void setHb_status(String hb_status) {
		this.hb_status = hb_status;
	}
	public String getMoney_status() {
		return money_status;
	}
	public void setMoney_status(String money_status) {
		this.money_status = money_status;
	}
	public String getOut_trade_extid() {
		return out_trade_extid;
	}
	public void setOut_trade_extid(String out_trade_extid) {
		this.out_trade_extid = out_trade_extid;
	}
	public String getShipend_time() {
		return shipend_time;
	}
	public void setShipend_time(String shipend_time) {
		this.shipend_time = shipend_time;
	}
	public String getDdlefqextd() {
		return ddlefqextd;
	}
	public void setDdlefqextd(String ddlefqextd) {
		this.ddlefqextd = ddlefqextd;
	}
	public String getStatusString() {
		return statusString;
	}
	public void setStatusString(String statusString) {
		this.statusString = statusString;
	}
	public String getOrder_extm() {
		return order_extm;
	}
	public void setOrder_extm(String order_extm) {
		this.order_extm = order_extm;
	}
	public String getOrder_extm_zipcode() {
		return order_extm_zipcode;
	}
	public void setOrder_extm_zipcode(String order_extm_zipcode) {
		this.order_extm_zipcode = order_extm_zipcode;
	}
	public String getIs_btn() {
		return is_btn;
	}
	public void setIs_btn(String is_btn) {
		this.is_btn = is_btn;
	}
	public int getGoodsnum() {
		return goodsnum;
	}
	public void setGoodsnum(int goodsnum) {
		this.goodsnum = goodsnum;
	}
	public String[] getImgs() {
		return imgs;
	}
	public void setImgs(String[] imgs) {
		this.imgs = imgs;
	}
	public Goods getGoods() {
		return goods;
	}
	public void setGoods(Goods goods) {
		this.goods = goods;
	}
}
