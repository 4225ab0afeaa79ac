/*
 * Holds one friend row as plain string fields behind getters and setters. FriendClickListener
 * casts rows of RankFragment's friends list to this type and reads getUid() from the tapped one.
 */
package com.cylezo.credit.sutra.bean;

public class Friend {
    private String id;
    /**
     * FriendClickListener passes this value under the "uid" extra when opening
     * SutraPersonZoneActivity.
     */
    private String uid;
    private String wnums;
    private String books;
    private String ttime;
    private String showname;
    private String u_avatar;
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
    public String getWnums() {
        return wnums;
    }
    public void setWnums(String wnums) {
        this.wnums = wnums;
    }
    public String getBooks() {
        return books;
    }
    public void setBooks(String books) {
        this.books = books;
    }
    public String getTtime() {
        return ttime;
    }
    public void setTtime(String ttime) {
        this.ttime = ttime;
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
    
}
