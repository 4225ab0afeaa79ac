/*
 * Serializable holder for one face-to-face instalment order record. It has sixteen String fields
 * in snake_case, each with a plain getter and setter of the matching name. Values are kept as
 * text, so amounts and counts must be parsed by callers before any arithmetic. Being Serializable
 * lets an instance travel in an Intent extra or a Bundle.
 */
package com.cylezo.ddle.facetoface.orders;

import java.io.Serializable;

/**
 * 面对面分期中心-订单记录-列表订单
 */
public class FaceOrder implements Serializable{
    /**
     * Every field starts null and no getter converts or defaults its value.
     */
    private String repay_status;
    private String status;
    private String expires;
    private String uid;
    private String fqstatus;
    private String repay_count;
    private String id;
    private String create_time;
    private String update_time;
    private String has_repay_sum;
    private String repay_total;
    private String time;

    public String getRepay_status() {
        return repay_status;
    }

    public void setRepay_status(String repay_status) {
        this.repay_status = repay_status;
    }




    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getRepay_count() {
        return repay_count;
    }

    public void setRepay_count(String repay_count) {
        this.repay_count = repay_count;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * The same key names, expires, repay_total, has_repay_sum, subject and create_time, are read
     * in FaceOrderDetailActivity straight from the response map, not through this class.
     */
    public String getHas_repay_sum() {
        return has_repay_sum;
    }

    public void setHas_repay_sum(String has_repay_sum) {
        this.has_repay_sum = has_repay_sum;
    }

    public String getRepay_total() {
        return repay_total;
    }

    public void setRepay_total(String repay_total) {
        this.repay_total = repay_total;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }





    /**
     * These four fields are declared below the accessors above but behave exactly like the other
     * fields.
     */
    private String month_pay;
    private String subject;
    private String sy_money;
    private String sy_repay_count;


    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFqstatus() {
        return fqstatus;
    }

    public void setFqstatus(String fqstatus) {
        this.fqstatus = fqstatus;
    }

    public String getMonth_pay() {
        return month_pay;
    }

    public void setMonth_pay(String month_pay) {
        this.month_pay = month_pay;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSy_repay_count() {
        return sy_repay_count;
    }

    public void setSy_repay_count(String sy_repay_count) {
        this.sy_repay_count = sy_repay_count;
    }

    public String getSy_money() {
        return sy_money;
    }

    public void setSy_money(String sy_money) {
        this.sy_money = sy_money;
    }


}
