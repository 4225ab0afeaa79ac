package com.cylezo.credit.blacklist.bean;

/**
 * One person on the blacklist (hmd_2016/listofall): uid, avatar, name, info line.
 */
public class BlackList {
    private String id;
    private String uid;
    private String u_avatar;
    private String name;
    private String info;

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
    public String getU_avatar() {
        return u_avatar;
    }
    public void setU_avatar(String u_avatar) {
        this.u_avatar = u_avatar;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getInfo() {
        return info;
    }
    public void setInfo(String info) {
        this.info = info;
    }
}
