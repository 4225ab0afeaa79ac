package com.cylezo.credit.contact.bean;

import java.io.Serializable;

/**
 * A contact or friend as the hy_* lists return it; is_hy 0 not a friend, 1 friend, 2 not registered.\nPassed between screens under ContactPerson.class.getName().
 */
public class ContactPerson implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String uid;
    private String name;
    private String showname;
    private String u_avatar;
    private String u_phone;
    private String is_hy;
    private String statusStr;
    private String status;
    private String msg;
    private String pipei;
    private String num;
    private String count;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getShowname() {
        return showname;
    }
    public void setShowname(String showname) {
        this.showname = showname;
    }
    public String getU_avatar() {
        return u_avatar;
    }
    public void setU_avatar(String u_avatar) {
        this.u_avatar = u_avatar;
    }
    public String getU_phone() {
        return u_phone;
    }
    public void setU_phone(String u_phone) {
        this.u_phone = u_phone;
    }
    public String getIs_hy() {
        return is_hy;
    }
    public void setIs_hy(String is_hy) {
        this.is_hy = is_hy;
    }
    public String getStatusStr() {
        return statusStr;
    }
    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getPipei() {
        return pipei;
    }
    public void setPipei(String pipei) {
        this.pipei = pipei;
    }
    public String getNum() {
        return num;
    }
    public void setNum(String num) {
        this.num = num;
    }
    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
}
