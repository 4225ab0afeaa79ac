/*
 * Holds a set of string values as a Serializable bean, so an instance can be written and read back
 * by Java serialization. Each value has one getter and one setter and no other logic, and no value
 * depends on another.
 */
package com.cylezo.credit.credit.vip;

import java.io.Serializable;

public class VipVerifyBean implements Serializable{
    /**
     * Every field starts as an empty string, so a bean that was never filled returns "" rather
     * than null from each getter.
     */
    private String fund="";
    private String moneyok="";
    private String moneymsg="";
    private String tequan="";
    private String click_function="";
    private String btn_string="";
    private String click_function_0_msg="";
    private String tg_input="";
    private String shengfenzheng_msg="";
    private String shengfenzheng_status="";
    private String is_vip="";
    private String vip_tgcode="";
    private String can_cancel="";

    public String getCan_cancel() {
        return can_cancel;
    }

    /**
     * Setters store whatever they receive with no check or trimming; a null passed here is
     * returned as null by the getter, and the same holds for every setter below.
     */
    public void setCan_cancel(String can_cancel) {
        this.can_cancel = can_cancel;
    }

    public String getVip_tgcode() {
        return vip_tgcode;
    }

    public void setVip_tgcode(String vip_tgcode) {
        this.vip_tgcode = vip_tgcode;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getMoneyok() {
        return moneyok;
    }

    public void setMoneyok(String moneyok) {
        this.moneyok = moneyok;
    }

    public String getMoneymsg() {
        return moneymsg;
    }

    public void setMoneymsg(String moneymsg) {
        this.moneymsg = moneymsg;
    }

    public String getTequan() {
        return tequan;
    }

    public void setTequan(String tequan) {
        this.tequan = tequan;
    }

    public String getClick_function() {
        return click_function;
    }

    public void setClick_function(String click_function) {
        this.click_function = click_function;
    }

    public String getBtn_string() {
        return btn_string;
    }

    public void setBtn_string(String btn_string) {
        this.btn_string = btn_string;
    }

    public String getClick_function_0_msg() {
        return click_function_0_msg;
    }

    public void setClick_function_0_msg(String click_function_0_msg) {
        this.click_function_0_msg = click_function_0_msg;
    }

    public String getTg_input() {
        return tg_input;
    }

    public void setTg_input(String tg_input) {
        this.tg_input = tg_input;
    }

    public String getShengfenzheng_msg() {
        return shengfenzheng_msg;
    }

    public void setShengfenzheng_msg(String shengfenzheng_msg) {
        this.shengfenzheng_msg = shengfenzheng_msg;
    }

    public String getShengfenzheng_status() {
        return shengfenzheng_status;
    }

    public void setShengfenzheng_status(String shengfenzheng_status) {
        this.shengfenzheng_status = shengfenzheng_status;
    }
}
