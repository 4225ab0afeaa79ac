package com.cylezo.credit.upload;

/**
 * Where the carrier web sites the call-detail upload screens log in to and read pages from.
 * Settings (system properties, or set the fields before the screen opens):
 * "carrier.mobile.url" for China Mobile, "carrier.telecom.url" for China Telecom. With the telecom
 * setting, the per-province pages "http://&lt;city&gt;.189.cn/&lt;path&gt;" that the screen
 * builds are read from "&lt;setting&gt;/&lt;city&gt;/&lt;path&gt;" instead (stubs/carrier serves such a set).
 * Without a setting no carrier address is known: the steps then get no page and report failure.
 */
public final class CarrierSite {
    public static String mobileUrl = System.getProperty("carrier.mobile.url", "");
    public static String telecomUrl = System.getProperty("carrier.telecom.url", "");

    private CarrierSite() {
    }

    /** A page of the China Mobile site, path starting with "/". */
    public static String mobile(String path) {
        return mobileUrl == null || mobileUrl.length() == 0 ? "" : trim(mobileUrl) + path;
    }

    /** A page of the China Telecom site, path starting with "/". */
    public static String telecom(String path) {
        return telecomUrl == null || telecomUrl.length() == 0 ? "" : trim(telecomUrl) + path;
    }

    /** A province page built as http://X.189.cn/..., read from "<setting>/X/..." ("" without a setting or for another address). */
    public static String route(String url) {
        if (telecomUrl == null || telecomUrl.length() == 0) return "";
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^https?://([^./]+)\\.189\\.cn(/.*)?$").matcher(url);
        return m.find() ? trim(telecomUrl) + "/" + m.group(1) + (m.group(2) == null ? "" : m.group(2)) : "";
    }

    private static String trim(String base) {
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }
}
