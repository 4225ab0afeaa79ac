/*
 * Holds process-wide settings as mutable static fields: server addresses, version and channel
 * strings, numeric code strings and charset names. It also keeps a lazily created ConfigTable of
 * key/value pairs taken from the server's config reply. Rows are loaded with setConfigList and
 * read back with getConfig, and both go through getConfigTable. Cache paths come from
 * StoragePaths, and the version code is read from the package manager.
 */
package com.cylezo.ddle;

import android.content.pm.PackageManager;

import com.cylezo.ddle.db.ConfigTable;
import com.cylezo.ddle.cache.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;

public class AppConfig {
  private static ConfigTable configTable;
  public static boolean enabled = true;
  public static String versionName = "0.2.3";
  public static String channel = "00";
  public static String moduleName = "credModule";
  public static HashMap paramMap = null;
  public static boolean featureEnabled = true;
  public static String basePath = "/com.cylezo.credit/sutra";

  public static String shopApiUrl = "http://shop.sample-shop.example/apiv7.php";
  public static String apiUrl = "http://8.sample-shop.example/api.php";
  public static String avatarUrl = "http://8.sample-shop.example/Uploads/avatar/";
  /** group info requests when the chat names no prefix */
  public static String groupApiUrl = "http://8.shop.example/api.php";
  /** image bases: store logos, uploaded store and group images, ID-card images (settings, like the API addresses) */
  public static String storeLogoUrl = "http://shop.shopapp.example/";
  public static String storeFilesUrl = "http://shop.example/data/files/pu/";
  public static String groupFilesUrl = "http://shop.app.example/data/files/pu/";
  public static String authImageUrl = "http://img.example//Uploads/auth/personal/";
  public static String authUploadUrl = "http://8.uploads.example/Uploads/auth/fromPhone/";
  public static String codeTen = "10";
  public static String codeEleven = "11";
  public static String codeTwenty = "20";
  public static String codeThirty = "30";
  public static String codeForty = "40";
  public static String codeNone = "-1";
  public static String codeFifty = "50";
  public static String charsetUtf8 = "UTF-8";
  public static String charsetGbk = "GBK";


  /**
   * Creates the table on the first call; later calls return the same instance.
   */
  public static ConfigTable getConfigTable() {
    if (configTable == null)
      configTable = new ConfigTable();
    return configTable;
  }

  public static String getApiUrl() {
    // Returns the shop API address, not apiUrl.
    return shopApiUrl;
  }

  /**
   * Stores the rows of the mod=config reply, each row a map with the key "k" and the value "v".
   */
  public static void setConfigList(ArrayList list) {
    // Each row must be a HashMap with String values under "k" and "v", or the casts throw
    // ClassCastException. A null list throws NullPointerException. Rows are passed to putConfig in
    // list order, so for a repeated key the table receives the last row last.
    for (int i = 0; i < list.size(); i++) {
      HashMap row = (HashMap) list.get(i);
      getConfigTable().putConfig((String) row.get("k"), (String) row.get("v"));
    }
  }

  public static String getConfig(String key) {
    return getConfigTable().getConfig(key);
  }

  public static String getCachePath() {
    return StoragePaths.getCachePath();
  }

  public static String getCacheFilePath(String path) {
    // Joins the cache directory, a slash and whatever StoragePaths.resolve returns for the given
    // path.
    return getCachePath() + "/" + StoragePaths.resolve(path);
  }

  public static int getVersionCode() {
    // Stays 0 if the package manager cannot find this package; the exception is only printed.
    int versionCode = 0;
    try {
      versionCode = DdleApplication.getContext().getPackageManager().getPackageInfo(DdleApplication.getContext().getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionCode;
  }
}
