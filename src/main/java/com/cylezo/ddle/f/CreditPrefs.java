/*
 * Wraps one private SharedPreferences file with typed getters and setters for app-level settings:
 * the first-login flag, device ids, location, a notice counter, tip flags, search histories,
 * splash data and generic key access. Every setter writes through the single editor made in the
 * constructor and calls commit, so each change is saved before the setter returns. Getters read
 * straight from prefs with a fixed default, mostly an empty string, false or 0, though a few
 * return true or "0" instead.
 */
package com.cylezo.ddle.f;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylezo.ddle.AppConfig;

public class CreditPrefs {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;


    /**
     * Opens the named preferences file in private mode and creates the one editor that every
     * setter reuses.
     */
    public CreditPrefs(Context context, String prefName) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean isFirstLogin() {
        // The key carries the current version code, so version 12 reads "isFirstLogin12"; after an
        // upgrade the flag starts again at its default of true until setFirstLogin writes it.
        return prefs.getBoolean("isFirstLogin" + AppConfig.getVersionCode(), true);
    }

    public void setFirstLogin(boolean firstLogin) {
        editor.putBoolean("isFirstLogin" + AppConfig.getVersionCode(), firstLogin);
        editor.commit();
    }

    public void setUserId(String userId) {
        // The user id and both device id slots read back as empty strings until they are set.
        editor.putString("userId", userId);
        editor.commit();
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public void setDeviceId(String deviceId) {
        editor.putString("deviceId", deviceId);
        editor.commit();
    }

    public String getDeviceId() {
        return prefs.getString("deviceId", "");
    }

    public void setDeviceIdBackup(String deviceId) {
        editor.putString("deviceIdBackup", deviceId);
        editor.commit();
    }

    public String getDeviceIdBackup() {
        return prefs.getString("deviceIdBackup", "");
    }

    public void setCreditLat(String lat) {
        editor.putString("credit_user_lat", lat);
        editor.commit();
    }

    public String getCreditLat() {
        return prefs.getString("credit_user_lat", "");
    }

    public void setCreditLng(String lng) {
        editor.putString("credit_user_lng", lng);
        editor.commit();
    }

    public String getCreditLng() {
        return prefs.getString("credit_user_lng", "");
    }

    public void addCreditNoticeMsg(int number) {
        // Reads, adds and writes with no bounds check, so a negative number lowers the count and
        // the result can go below zero, unlike in subtractCreditNoticeMsg.
        int notice = prefs.getInt("credit_notice_msg", 0);
        notice = notice + number;
        editor.putInt("credit_notice_msg", notice);
        editor.commit();
    }

    public void subtractCreditNoticeMsg(int number) {
        int notice = prefs.getInt("credit_notice_msg", 0);
        notice = notice - number;
        // Floors the count at zero: a stored 3 minus 5 gives -2, which is saved as 0.
        if (notice <= 0) {
            notice = 0;
        }
        editor.putInt("credit_notice_msg", notice);
        editor.commit();
    }

    public void setCreditNoticeMsg(int number) {
        // Stores the number as given, without the zero floor that the subtract path applies.
        editor.putInt("credit_notice_msg", number);
        editor.commit();
    }

    public int getCreditNoticeMsg() {
        return prefs.getInt("credit_notice_msg", 0);
    }

    /**
     * The tip flags c_t_1, c_t_2, c_t_4 and c_t_5 all default to false when never written.
     */
    public boolean isCreditTip1() {
        return prefs.getBoolean("c_t_1", false);
    }

    public void setCreditTip1(boolean c_t_1) {
        editor.putBoolean("c_t_1", c_t_1);
        editor.commit();
    }

    public boolean isCreditTip2() {
        return prefs.getBoolean("c_t_2", false);
    }

    public void setCreditTip2(boolean c_t_2) {
        editor.putBoolean("c_t_2", c_t_2);
        editor.commit();
    }

    public boolean isCreditTip5() {
        return prefs.getBoolean("c_t_5", false);
    }

    public void setCreditTip5(boolean c_t_5) {
        editor.putBoolean("c_t_5", c_t_5);
        editor.commit();
    }

    public boolean isCreditTip4() {
        return prefs.getBoolean("c_t_4", false);
    }

    public void setCreditTip4(boolean c_t_4) {
        editor.putBoolean("c_t_4", c_t_4);
        editor.commit();
    }

    public void setCreditMain1(int c_m_1) {
        // Negative input is stored as 0, so -4 becomes 0; positive values pass through unchanged.
        if (c_m_1 <= 0) {
            c_m_1 = 0;
        }
        editor.putInt("credit_main_1", c_m_1);
        editor.commit();
    }


    public String getCreditCrashFile() {
        return prefs.getString("credit_crash_file", "");
    }

    public void setCreditCrashFile(String path) {
        editor.putString("credit_crash_file", path);
        editor.commit();
    }

    public void setSearchHistoryCommodity(String value) {
        editor.putString("ddle_search_history_commodity", value);
        editor.commit();
    }

    public String getSearchHistoryCommodity() {
        return prefs.getString("ddle_search_history_commodity", "");
    }

    public void setSearchHistoryPrize(String value) {
        editor.putString("ddle_search_history_prize", value);
        editor.commit();
    }

    public String getSearchHistoryPrize() {
        return prefs.getString("ddle_search_history_prize", "");
    }

    public void setSearchHistoryStore(String value) {
        editor.putString("ddle_search_history_store", value);
        editor.commit();
    }

    public String getSearchHistoryStore() {
        return prefs.getString("ddle_search_history_store", "");
    }

    public void setStoreCommodityCo(String value) {
        editor.putString("ddle_store_commodityco", value);
        editor.commit();
    }

    public String getStoreCommodityCo() {
        return prefs.getString("ddle_store_commodityco", "");
    }

    public void setSearchCredit(String value) {
        editor.putString("ddle_search_credit", value);
        editor.commit();
    }

    public void setAdId(String adid) {
        editor.putString("ddle_ad_id", adid);
        editor.commit();
    }


    public String getAdId() {
        return prefs.getString("ddle_ad_id", "");
    }


    /**
     * The sound, kaipai and show-notice flags default to true, while the auction flag defaults to
     * false.
     */
    public boolean isSoundOn() {
        return prefs.getBoolean("ddle_is_sound", true);
    }

    public void setSoundOn(boolean value) {
        editor.putBoolean("ddle_is_sound", value);
        editor.commit();
    }

    public boolean isKaipaiOn() {
        return prefs.getBoolean("ddle_is_kaipai", true);
    }

    public void setKaipaiOn(boolean value) {
        editor.putBoolean("ddle_is_kaipai", value);
        editor.commit();
    }

    public boolean isAuctionEnabled() {
        return prefs.getBoolean("credit_is_auction", false);
    }

    public void setAuctionEnabled(boolean value) {
        editor.putBoolean("credit_is_auction", value);
        editor.commit();
    }

    public boolean isShowNotice() {
        return prefs.getBoolean("ddle_show_notice", true);
    }

    public void setShowNotice(boolean value) {
        editor.putBoolean("ddle_show_notice", value);
        editor.commit();
    }

    public int getSplashVersion() {
        return prefs.getInt("ddle_splash_version", 0);
    }

    public void setSplashVersion(int value) {
        editor.putInt("ddle_splash_version", value);
        editor.commit();
    }

    public String getSplashUri() {
        // Defaults to the string "0" rather than an empty string when nothing is stored.
        return prefs.getString("ddle_splash_uri", "0");
    }

    public void setSplashUri(String value) {
        editor.putString("ddle_splash_uri", value);
        editor.commit();
    }

    /**
     * 通用
     */
    public void putString(String key, String value) {
        // Generic string setter for any caller-chosen key. It shares the file with the named keys
        // above, so reusing one of those names overwrites that setting.
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key) {
        // Returns -1 for a missing key, unlike the named int getters here, which default to 0.
        return prefs.getInt(key, -1);
    }

    public void putRawString(String key, String value) {
        // Writes exactly as putString does; both store the value under the key unchanged.
        editor.putString(key, value);
        editor.commit();
    }

    public boolean isMusicOn(String key) {
        // True only when the stored string is exactly "on"; a missing key reads as "off" and so
        // gives false.
        return prefs.getString(key, "off").equals("on");
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public Float getFloat(String key) {
        // The primitive float is boxed into a Float, and a missing key yields 0.
        return prefs.getFloat(key, 0F);
    }

}
