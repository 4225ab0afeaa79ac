/*
 * Groups one store's cart goods and works out what the store contributes to payment. ShopCart
 * routes each per-goods change here by store id, and the store then acts on the first Goods whose
 * goods id matches. Each isSelect call works out again from the goods whether the store is
 * selected. setFirstPostFee must run before getAmount, getPostfee or the shipping getters are
 * called, and before getShipIds runs on a selected goods, because each of them reads the PostFee.
 */
package com.cylezo.ddle.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class Store implements Serializable{
	private String store_id="";
	private String store_name;
	private int kinds=0;
	private ArrayList list=new ArrayList();
	private boolean isselect=false;
	private double amount=0;
	private String first_price = "";
	private ArrayList pList=new ArrayList();
	public String getShipping_name() {
		return postFee.getShipping_name();
	}
	public String getShipping_id() {
		return postFee.getShipping_id();
	}
	public ArrayList getpList() {
		return pList;
	}
	public void setpList(ArrayList pList) {
		this.pList = pList;
	}
	public double getPostfee() {
		return postFee.getFirst_price();
	}
	public String getFirst_price() {
		return first_price;
	}
	public void setFirst_price(String first_price) {
		this.first_price = first_price;
	}
	public String getStore_name() {
		return store_name;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public ArrayList getList() {
		return list;
	}
	public int getKinds() {
		return kinds;
	}
	public void setKinds(int kinds) {
		this.kinds = kinds;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	
	/**
	 * Returns true when every goods is selected, and also when the list is empty, because the flag
	 * starts true and only a goods that is not selected clears it.
	 */
	public boolean isSelect(){
		isselect=true;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			if(!((Goods)iter.next()).isSelect()){
				isselect=false;
				break;
			}
		}
		return isselect;
	}
	
	/**
	 * true selects every goods via allSelect; false only clears the flag and leaves the goods
	 * untouched, and isSelect recomputes from the goods anyway.
	 */
	public void setIsselect(boolean select){
		if(select){
			allSelect();
		}else{
			isselect=select;
		}
		
	}
	public void noSelect(){
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			((Goods)iter.next()).setIsselect(false);
		}
		isselect=false;
	}
	
	public void allSelect(){
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Goods sp=(Goods)iter.next();
			if(!sp.isSelect())
				sp.setIsselect(true);
		}
		isselect=true;
	}
	
	/**
	 * Sums getTotal over selected goods, or over all goods when isall is true, then adds the
	 * PostFee first price only if that sum is positive. With selected totals 20 and 15 and a fee
	 * of 6 the result is 41; with nothing selected it is 0, with no fee.
	 */
	public double getAmount(boolean isall){
		amount=0;
		if(!isall){
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Goods sp=(Goods)iter.next();
			if(sp.isSelect())
				amount+=sp.getTotal();
		}
		}else{
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				Goods sp=(Goods)iter.next();
				amount+=sp.getTotal();
			}
		}
		amount=amount>0?amount+postFee.getFirst_price():0;
		amount=amount>0?amount:0;
		return amount;
	}
	
	/**
	 * Stamps the goods with this store's id so later ShopCart lookups by goods.getStore_id reach
	 * this store.
	 */
	public void addGoods(Goods goods){
		goods.setStore_id(store_id);
		list.add(goods);
	}
	
	/**
	 * Matches on goods_id. Only the first match gets +1.
	 */
	public void addSpecGoods(String goodsId){
		for(Iterator iter=list.iterator();iter.hasNext();){
			Goods spectag=(Goods)iter.next();
			if(goodsId.equals(spectag.getGoods_id())){
				spectag.setQuantity(spectag.getQuantity()+1);
				break;
			}
		}
	}
	
	public void lessSpecGoods(String goodsId){
		for(Iterator iter=list.iterator();iter.hasNext();){
			Goods spectag=(Goods)iter.next();
			if(goodsId.equals(spectag.getGoods_id())){
				spectag.setQuantity(spectag.getQuantity()-1);
				break;
			}
		}
	}
	
	public void noSeleSpecGoods(Goods goods){
			for(Iterator iter=list.iterator();iter.hasNext();){
				Goods spectag=(Goods)iter.next();
				if(spectag.getGoods_id().equals(goods.getGoods_id())){
					spectag.setIsselect(false);
					break;
				}
			}
		isselect=false;
	}
	
	public void addSeleSpecGoods(Goods goods){
		for(Iterator iter=list.iterator();iter.hasNext();){
			Goods spectag=(Goods)iter.next();
			if(spectag.getGoods_id().equals(goods.getGoods_id())){
				spectag.setIsselect(true);
				break;
			}
		}

	}
	
	/**
	 * Counts quantities, not entries, of selected goods only: two selected goods with quantities 2
	 * and 3 give 5.
	 */
	public int getAllGoodsNum(){
		int num=0;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Goods goods = (Goods) iter.next();
			num=goods.isSelect()?num+goods.getQuantity():num;
		}
		return num;
	}
	
	public void deleteGoods(Goods goods){
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Goods listedGoods = (Goods) iter.next();
			if(listedGoods.getGoods_id().equals(goods.getGoods_id())){
				list.remove(goods);
				break;
			}
		}
		
	}
	
	/**
	 * Returns "storeId,shippingId," as soon as one selected goods is found, or an empty string
	 * otherwise, so a store contributes at most one pair.
	 */
	public String getShipIds(){
		String shipIds="";
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Goods goods = (Goods) iter.next();
			if(goods.isSelect()){
				return store_id+","+postFee.getShipping_id()+",";
			}
		}
		return shipIds;
	}
	
	
	private PostFee postFee;
	
	public void setFirstPostFee(PostFee postFee){
		this.postFee=postFee;
	}
	
	public PostFee getFirstPostFee(){
		return postFee;
	}

	
}
