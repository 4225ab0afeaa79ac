/*
 * Stores the signed-in user's profile and session data in one private SharedPreferences file: ids,
 * names, mobile, avatar, location, two login tokens, store and company flags, refresh and voice
 * switches, and a cached prize list. Setters write through a single editor created in the
 * constructor and commit at once, and getters read with fixed defaults. Several token getters are
 * aliases over two stored keys. getCurrentJp combines the cached list with a stored index to pick
 * one entry.
 */
package com.cylezo.ddle.f;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class UserPrefs {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public void setDefault(boolean value) {
        // The "default" key is a plain boolean read back by isDefault, and it is false when unset.
        editor.putBoolean("default", value);
        editor.commit();
    }

    public boolean isDefault() {
        return prefs.getBoolean("default", false);
    }

    public UserPrefs(Context context, String prefName) {
        // Opens the named file in private mode and creates the one editor that every setter
        // reuses.
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void setEditAvatar(boolean value) {
        editor.putBoolean("editavatar", value);
        editor.commit();
    }

    public boolean isEditAvatar() {
        return prefs.getBoolean("editavatar", false);
    }

    public void setLogining(boolean logining) {
        // The "logining" key written here is the one isAutoLogin reads, and it defaults to false.
        editor.putBoolean("logining", logining);
        editor.commit();
    }

    public void putPrefixed(String key, String value) {
        // Prefixes the key with "put_", so putPrefixed("city", v) stores under "put_city", where
        // only getPrefixed("city") or getStringValue("put_city") finds it.
        key = "put_" + key;
        editor.putString(key, value);
        editor.commit();
    }

    public String getPrefixed(String key) {
        key = "put_" + key;
        return prefs.getString(key, "");
    }


    /**
     * Reads and writes the raw key with no prefix, returning an empty string when the key is
     * missing.
     */
    public String getStringValue(String key) {
        return prefs.getString(key, "");
    }

    public void putStringValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }


    public void setUserLat(String lat) {
        editor.putString("ddle_user_lat", lat);
        editor.commit();
    }


    public void setCreditShowName(String value) {
        editor.putString("credit_user_show_name", value);
        editor.commit();
    }

    public String getCreditShowName() {
        return prefs.getString("credit_user_show_name", "");
    }

    public String getUserLat() {
        return prefs.getString("ddle_user_lat", "");
    }

    public void setUserLng(String lng) {
        editor.putString("ddle_user_lng", lng);
        editor.commit();
    }

    public String getUserLng() {
        return prefs.getString("ddle_user_lng", "");
    }

    public void setCreditMobile(String mobile) {
        editor.putString("credit_user_mobile", mobile);
        editor.commit();
    }


    public void setNick(String nick) {
        editor.putString("nick", nick);
        editor.commit();
    }


    public String getUserIdValue() {
        return prefs.getString("ddle_user_id", "");
    }


    public void setUserIdValue(String id) {
        editor.putString("ddle_user_id", id);
        editor.commit();
    }

    public void setCreditAvatar(String avatar) {
        editor.putString("credit_user_avatar", avatar);
        editor.commit();
    }

    public String getCreditAvatar() {
        return prefs.getString("credit_user_avatar", "");
    }

    public void setUserPassword(String value) {
        editor.putString("ddle_user_password", value);
        editor.commit();
    }

    public void setUserPasswordMd5(String value) {
        editor.putString("ddle_user_passwordmd5", value);
        editor.commit();
    }

    public void setUserCred(String value) {
        editor.putString("ddle_user_cred", value);
        editor.commit();
    }

    public String getUserCred() {
        // Defaults to "0" rather than an empty string when no value has been stored.
        return prefs.getString("ddle_user_cred", "0");
    }


    public void setUserDdb(String value) {
        editor.putString("ddle_user_ddb", value);
        editor.commit();
    }

    public void setUserName(String value) {
        editor.putString("ddle_user_name", value);
        editor.commit();
    }


    public String getUserName() {
        return prefs.getString("ddle_user_name", "");
    }

    public void setUserMobile(String value) {
        editor.putString("ddle_user_mobile", value);
        editor.commit();
    }


    public String getUserMobile() {
        return prefs.getString("ddle_user_mobile", "");
    }

    public void setUserAc(String value) {
        editor.putString("ddle_user_ac", value);
        editor.commit();
    }


    public String getUserAc() {
        // getUserAc backs both shop token getters below.
        return prefs.getString("ddle_user_ac", "");
    }


    public void setCreditUserAc(String value) {
        editor.putString("credit_user_ac", value);
        editor.commit();
    }

    public String getCreditUserAc() {
        return prefs.getString("credit_user_ac", "");
    }

    /**
     * u_token from login: the shop token
     */
    public String getToken() {
        // getToken and getShopToken both return the value under "ddle_user_ac"; no separate shop
        // token is stored.
        return getUserAc();
    }

    public String getShopToken() {
        return getUserAc();
    }

    /**
     * think_u_token from login: the credit token
     */
    public String getUserToken() {
        // getUserToken, getUToken, getApiToken and getCreditToken all return the "credit_user_ac"
        // value, which is the one that PushManager and FaceToFaceEnsureActivity send as u_token.
        return getCreditUserAc();
    }

    public String getUToken() {
        return getCreditUserAc();
    }

    public String getApiToken() {
        return getCreditUserAc();
    }

    public String getCreditToken() {
        return getCreditUserAc();
    }

    public void setUserAvatar(String value) {
        editor.putString("ddle_user_avatar", value);
        editor.commit();
    }


    public String getAvatar() {
        return prefs.getString("ddle_user_avatar", "");
    }

    public void setNeedRefresh(boolean value) {
        editor.putBoolean("ddle_need_refresh", value);
        editor.commit();
    }

    public boolean isNeedRefresh() {
        return prefs.getBoolean("ddle_need_refresh", false);
    }

    public boolean isAutoLogin() {
        return prefs.getBoolean("logining", false);
    }

    public String getNickname() {
        // Falls back to the stored user name when no nick is saved. getUserName runs on every
        // call, even when a nick exists, and itself defaults to an empty string.
        return prefs.getString("nick", getUserName());
    }

    public String getUserLevel() {
        return prefs.getString("ddle_user_level", "");
    }

    public void setLastDongId(int value) {
        editor.putInt("credit_last_dongid", value);
        // The boolean result of commit is kept only to be logged, and a failed write is not
        // retried.
        boolean commit = editor.commit();
        Logger.error("存储", commit + "//");
    }

    public int getLastDongId() {
        return prefs.getInt("credit_last_dongid", 0);
    }

    public void setNewReg(int value) {
        editor.putInt("credit_new_reg", value);
        editor.commit();
    }

    public void setNewRegName(String value) {
        editor.putString("credit_new_reg_name", value);
        editor.commit();
    }


    public void setCompany(boolean isCompany) {
        editor.putBoolean("ddle_is_company", isCompany);
        editor.commit();
    }

    public void setStoreFlag(String value) {
        editor.putString("ddle_is_store", value);
        editor.commit();
    }

    public String getStoreFlag() {
        // The store flag is kept as a string and defaults to "0" when unset.
        return prefs.getString("ddle_is_store", "0");
    }


    public void setMobileBind(boolean value) {
        editor.putBoolean("ddle_is_mobile_bind", value);
        editor.commit();
    }

    public boolean isMobileBound() {
        // Defaults to true, so a user counts as bound until setMobileBind(false) is stored.
        return prefs.getBoolean("ddle_is_mobile_bind", true);
    }

    public void setActivity(String value) {
        editor.putString("ddle_is_activity", value);
        editor.commit();
    }

    public String getSxTime() {
        // The stored int is turned into a string, so 15 becomes "15", and an absent value gives
        // "0".
        return "" + prefs.getInt("ddle_sx_time", 0);
    }


    public String getSxFtime() {
        return prefs.getString("ddle_sx_ftime", "0");
    }

    public void setJpList(String value) {
        editor.putString("ddle_data_user_jplist", value);
        editor.commit();
    }

    public ArrayList getJpList() {
        Httpbackdata httpbackdata = new Httpbackdata();
        // Parses the cached string through Httpbackdata and returns its list form; an empty string
        // is handed over when nothing was cached.
        httpbackdata.setDataList(prefs.getString("ddle_data_user_jplist", ""));
        return httpbackdata.getDataListArray();
    }

    public void setJpNext(int value) {
        editor.putInt("ddle_data_user_jp_next", value);
        editor.commit();
    }

    public HashMap getCurrentJp() {
        ArrayList list = getJpList();
        // A null or empty cached list gives null without the index being read.
        if (list != null && list.size() != 0) {
            // The entry at the stored next index is returned only when the list is long enough.
            // With size 3 and index 2, the check 3 >= 3 passes and list.get(2) is returned; with
            // index 3, the check 3 >= 4 fails and null is returned.
            if (list.size() >= prefs.getInt("ddle_data_user_jp_next", 0) + 1) {
                return (HashMap) list.get(prefs.getInt("ddle_data_user_jp_next", 0));
            }
        }
        return null;
    }

    public void setVoice(boolean value) {
        editor.putBoolean("credit_voice", value);
        editor.commit();
    }

    public boolean isVoice() {
        // Voice defaults to true when never set.
        return prefs.getBoolean("credit_voice", true);
    }

    public void setCreditUserName(String value) {
        editor.putString("credit_user_name", value);
        editor.commit();
    }

    public void setCreditIsCompany(String value) {
        editor.putString("credit_is_company", value);
        editor.commit();
    }
}
