/*
 * Holds one VIP user record, with every field kept as a String, and lets it travel between Android
 * components as a Parcelable. Only uid, u_avatar, u_phone, showname, vip_time, is_vip and addtime
 * are written and read back. After a parcel round trip, id, status, address and create_time are
 * therefore null. Unparceling goes through the static CREATOR, which is a VipCreator that calls
 * the protected Parcel constructor. Both constructors and writeToParcel log a line through
 * Logger.error.
 */
package com.cylezo.credit.credit.vip;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylezo.ddle.util.Logger;

public class Vip implements Parcelable {

    private String id;
    private String uid;
    private String status;
    private String u_avatar;
    private String u_phone;
    private String address;
    private String showname;
    private String vip_time;
    private String is_vip;
    private String addtime;
    private String create_time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Vip() {
        Logger.error("Vip empty","...ing");
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getU_phone() {
        return u_phone;
    }

    public void setU_phone(String u_phone) {
        this.u_phone = u_phone;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public static Creator getCREATOR() {
        return CREATOR;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a Vip, so the
     * field must keep that name.
     */
    public static final Creator CREATOR = new VipCreator();

    /**
     * Reads the fields in exactly the order writeToParcel writes them, from uid to addtime. If one
     * side is reordered, every later field gets the wrong value.
     */
    protected Vip(Parcel in) {
        // 注意序列化成员顺序和反序列化顺序一致
        Logger.error("Vip","...ing");
        uid=in.readString();
        u_avatar=in.readString();
        u_phone=in.readString();
        showname=in.readString();
        vip_time=in.readString();
        is_vip=in.readString();
        addtime=in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Logger.error("writeToParcel","...ing");
        dest.writeString(uid);
        dest.writeString(u_avatar);
        dest.writeString(u_phone);
        dest.writeString(showname);
        dest.writeString(vip_time);
        dest.writeString(is_vip);
        dest.writeString(addtime);
    }


}
