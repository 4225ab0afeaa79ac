package com.cylezo.credit.sutra.bean;

/**
 * A locally kept copying record (sutra.db rows sutra_book / sutra_history): ids and counters are ints.
 */
public class SutraBook {
    private int id;
    private int bid;
    private int now_num;
    private int total_num;
    private int last_num;
    private int type;
    private String uid;
    private String bname;
    private String lasttime;
    private String img_url;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getBid() {
        return bid;
    }
    public void setBid(int bid) {
        this.bid = bid;
    }
    public int getNow_num() {
        return now_num;
    }
    public void setNow_num(int now_num) {
        this.now_num = now_num;
    }
    public int getTotal_num() {
        return total_num;
    }
    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }
    public int getLast_num() {
        return last_num;
    }
    public void setLast_num(int last_num) {
        this.last_num = last_num;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getBname() {
        return bname;
    }
    public void setBname(String bname) {
        this.bname = bname;
    }
    public String getLasttime() {
        return lasttime;
    }
    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }
    public String getImg_url() {
        return img_url;
    }
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
