package com.cylezo.credit.sutra.bean;

/**
 * One row of a person's copying history (fw_bookls/index): book id bid, name bname, count bnums, rank pm, kind type.
 */
public class PersonZone {
    private String bid;
    private String bname;
    private String bnums;
    private String pm;
    private String type;

    public String getBid() {
        return bid;
    }
    public void setBid(String bid) {
        this.bid = bid;
    }
    public String getBname() {
        return bname;
    }
    public void setBname(String bname) {
        this.bname = bname;
    }
    public String getBnums() {
        return bnums;
    }
    public void setBnums(String bnums) {
        this.bnums = bnums;
    }
    public String getPm() {
        return pm;
    }
    public void setPm(String pm) {
        this.pm = pm;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
}
