/*
 * Holds a second shared cart, separate from ShopCart's, with its own Store list, selection flag
 * and min_money. getInstance hands out the one instance and addStore fills it. Each goods or store
 * operation looks up the Store by store id, delegates to the first match and stops. Totals, goods
 * counts and id strings are recomputed from the stores each time they are asked for.
 */
package com.cylezo.ddle.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ShopCart2 implements Serializable {
	/**
	 * Raw list that only Store objects may enter, since every method casts its elements to Store.
	 */
	private ArrayList list = new ArrayList();

	private boolean isselect = false;
	private double sumtotal = 0;
	private static ShopCart2 instance;
	private String imgUrl = "";
	private double quota = 0;
	private double min_money = 0;

	public double getMin_money() {
		return min_money;
	}

	public void setMin_money(double min_money) {
		this.min_money = min_money;
	}

	public double getQuota() {
		return quota;
	}

	public void setQuota(double quota) {
		this.quota = quota;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	private ShopCart2() {
	}

	/**
	 * Lazy creation guarded by a class lock; the inner null check stops a second thread that
	 * waited on the lock from replacing the instance.
	 */
	public static ShopCart2 getInstance() {
		if (instance == null) {
			synchronized (ShopCart2.class) {
				if (instance == null) {
					instance = new ShopCart2();
				}
			}
		}
		return instance;
	}

	/**
	 * Starts true and clears on the first Store that is not fully selected; an empty or null list
	 * gives false.
	 */
	public boolean isIsselect() {
		isselect = true;
		if (list == null || list.size() == 0) {
			isselect = false;
		} else {
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				if (!((Store) iter.next()).isSelect()) {
					isselect = false;
					break;
				}
			}

		}
		return isselect;

	}

	public void noSelect() {
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			((Store) iter.next()).noSelect();
		}
		isselect = false;
	}

	public void allSelect() {
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			((Store) iter.next()).allSelect();
		}
		isselect = true;
	}

	/**
	 * Sums Store.getAmount over all stores, and each store already counts its shipping fee when
	 * its goods total is positive; a negative result becomes 0.
	 */
	public double getSumtotal(boolean isall) {
		sumtotal = 0;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			sumtotal += ((Store) iter.next()).getAmount(isall);
		}
		sumtotal = sumtotal > 0 ? sumtotal : 0;
		return sumtotal;
	}

	public void addStore(Store store) {
		list.add(store);
	}

	public ArrayList getList() {
		return list;
	}

	public void addSpecGoods(Goods goods) {
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Store st = (Store) iter.next();
			if (goods.getStore_id().equals(st.getStore_id())) {
				st.addSpecGoods(goods.getGoods_id());
				break;
			}
		}
	}

	public void lessSpecGoods(String storeid, String goodsid) {
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Store st = (Store) iter.next();
			if (storeid.equals(st.getStore_id())) {
				st.lessSpecGoods(goodsid);
				break;
			}
		}
	}
	
	public void deleteGoods(Goods goods){
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Store st = (Store) iter.next();
			if (goods.getStore_id().equals(st.getStore_id())) {
				st.deleteGoods(goods);
				break;
			}
		}
	}

	public void noSeleSpecGoods(Goods goods) {
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Store st = (Store) iter.next();
			if (goods.getStore_id().equals(st.getStore_id())) {
				st.noSeleSpecGoods(goods);
				break;
			}
		}
		isselect = false;
	}

	public void addSeleSpecGoods(Goods goods) {
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Store st = (Store) iter.next();
			if (goods.getStore_id().equals(st.getStore_id())) {
				st.addSeleSpecGoods(goods);
				break;
			}
		}
	}

	public void noSeleSpecStore(Store store) {
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Store st = (Store) iter.next();
			if (st.getStore_id().equals(store.getStore_id())) {
				st.noSelect();
				break;
			}
		}
		isselect = false;
	}

	public void addSeleSpecStore(Store store) {
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Store st = (Store) iter.next();
			if (st.getStore_id().equals(store.getStore_id())) {
				st.setIsselect(true);
				break;
			}
		}
	}

	/**
	 * sumtotal becomes 0 only when it is positive. The list is emptied but the instance stays, so
	 * getInstance keeps returning this same, now empty, cart.
	 */
	public void clear() {
		sumtotal = sumtotal > 0 ? 0 : sumtotal;
		if (list.size() > 0)
			list.clear();
	}

	/**
	 * Collects the spec ids of selected goods store by store, comma-separated with the last comma
	 * removed, e.g. "5,9"; nothing selected yields "".
	 */
	public String getAllGoodsSecId(){
		StringBuilder builder=new StringBuilder();
		for(Iterator iter=list.iterator();iter.hasNext();){
			Store store=(Store)iter.next();
			ArrayList storeGoods=store.getList();
			for (Iterator iter2 = storeGoods.iterator(); iter2.hasNext();) {
				Goods goods=(Goods)iter2.next();
				if(goods.isSelect()){
					builder.append(goods.getSpec_id()).append(",");
				}
			}
		}
		if(builder.length()>0){
			builder.deleteCharAt(builder.length()-1);
		}
		return builder.toString();
	}
	
	
	/**
	 * Sums each store's selected-goods quantity, so quantities 2 and 3 in one store and 1 in
	 * another give 6.
	 */
	public int getAllGoodsNum(){
		int num=0;
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Store st = (Store) iter.next();
			num+=st.getAllGoodsNum();
		}
		return num;
	}
	
	/**
	 * A store with a positive selected amount below min_money makes this false, and stores at 0
	 * are ignored. With min_money 50, amounts 0 and 60 give true.
	 */
	public boolean isCanPay(){
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Store st = (Store) iter.next();
			if(st.getAmount(false)>0){
				if(st.getAmount(false)<min_money){
					return false;
				}
			}
		}
		return true;
	}
	
	public ArrayList getAllGoods(){
		ArrayList allGoods=new ArrayList();
		allGoods.clear();
		for(Iterator iter=list.iterator();iter.hasNext();){
			Store store=(Store)iter.next();
			ArrayList storeGoods=store.getList();
			for (Iterator iter2 = storeGoods.iterator(); iter2.hasNext();) {
				Goods goods=(Goods)iter2.next();
				allGoods.add(goods);
			}
		}
		return allGoods;
	}
	
	
	public String getAllShipIds(){
		StringBuilder builder=new StringBuilder();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Store st = (Store) iter.next();
			builder.append(st.getShipIds());
		}
		return builder.toString();
	}

}
