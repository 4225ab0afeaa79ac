package com.cylezo.credit.blacklist.bean;

/**
 * One group of a blacklisted person's records (hmd_2016/listofone): name, count nums, money and\nobjects (JSON list of {uid,id,description,addtime}); the child rows use description/addtime/uid/id.
 */
public class BlackListDetail {
    private String name;
    private String nums;
    private String money;
    private String objects;
    private String description;
    private String addtime;
    private String uid;
    private String id;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getNums() {
        return nums;
    }
    public void setNums(String nums) {
        this.nums = nums;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getObjects() {
        return objects;
    }
    public void setObjects(String objects) {
        this.objects = objects;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getAddtime() {
        return addtime;
    }
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
}
