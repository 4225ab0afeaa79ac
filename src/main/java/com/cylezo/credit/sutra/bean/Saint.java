package com.cylezo.credit.sutra.bean;

/**
 * One row of a book's ranking (fw_bookph/cjph): avatar, name, rank pm and copied count bnums.
 */
public class Saint {
    private String uid;
    private String u_avatar;
    private String showname;
    private String pm;
    private String bnums;

    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getU_avatar() {
        return u_avatar;
    }
    public void setU_avatar(String u_avatar) {
        this.u_avatar = u_avatar;
    }
    public String getShowname() {
        return showname;
    }
    public void setShowname(String showname) {
        this.showname = showname;
    }
    public String getPm() {
        return pm;
    }
    public void setPm(String pm) {
        this.pm = pm;
    }
    public String getBnums() {
        return bnums;
    }
    public void setBnums(String bnums) {
        this.bnums = bnums;
    }
}
