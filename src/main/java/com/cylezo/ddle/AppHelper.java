/*
 * Static helpers that cache the global and per-user preference stores, turn URLs into in-app
 * actions and start activities with extras. getUserPrefs chooses its store from the user id kept
 * in the global store, so saveSession and logout drop the cached userPrefs to force a fresh choice
 * on the next call. handleUrl splits a URL's query into a map and picks one path by scheme or a
 * credCmd parameter: dispatch a JS command, show a share prompt, start an activity named by _a, or
 * hand the URL back for loading. loadInWebView and the openWebPage variants are built on
 * handleUrl. The remaining helpers read the version code and integer meta-data entries from the
 * package manager.
 */
package com.cylezo.ddle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import com.cylezo.ddle.activity.WebActivity;
import com.cylezo.ddle.activity.ZhifuActivity;
import com.cylezo.ddle.f.CreditPrefs;
import com.cylezo.ddle.f.UserPrefs;
import com.cylezo.ddle.util.JsCommand;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.util.ShareUtils;
import com.cylezo.ddle.viewimgs.ViewImgsActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AppHelper {

    /**
     * null means unknown; saveSession sets it to true and logout resets it to null.
     */
    private static Boolean userLoggedIn = null;
    /**
     * Built lazily by getUserPrefs and set back to null whenever the user id changes, so the next
     * call builds it for the new id.
     */
    private static UserPrefs userPrefs;
    /**
     * Created once, lazily, by getGlobalPrefs; it holds the current user id.
     */
    private static CreditPrefs globalPrefs;

    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }

    /**
     * Synchronized so that concurrent first calls create only one store named ddle_global.
     */
    public synchronized static CreditPrefs getGlobalPrefs() {
        if (globalPrefs == null) {
            globalPrefs = new CreditPrefs(DdleApplication.getContext(), "ddle_global");
        }
        return globalPrefs;
    }

    public synchronized static CreditPrefs getDefaultPrefs() {
        return getGlobalPrefs();
    }

    public static void logout() {
        CreditPrefs defaultPrefs = getDefaultPrefs();
        defaultPrefs.setUserId("");
        // The account values are blanked on whichever store is cached; if none is cached, the id
        // is already empty at this point, so the shared ddle_user store is resolved and blanked.
        getUserPrefs().setCreditUserAc("");
        getUserPrefs().setUserAc("");
        userPrefs = null;
        userLoggedIn = null;
    }

    /**
     * Example: user id 42 selects the store ddle_user_42, and an empty id selects ddle_user.
     */
    public synchronized static UserPrefs getUserPrefs() {
        if (userPrefs == null) {
            CreditPrefs defaultPrefs = getDefaultPrefs();
            final String userId = defaultPrefs.getUserId();

            if (!userId.equals("")) {
                final String preName = "ddle_user_" + userId;
                userPrefs = new UserPrefs(DdleApplication.getContext(), preName);
            } else {
                userPrefs = new UserPrefs(DdleApplication.getContext(), "ddle_user");
            }
        }
        return userPrefs;
    }

    /**
     * Returns true when handleUrl consumed the URL and nothing was loaded; returns false after the
     * remaining URL is loaded in view.
     */
    public static boolean loadInWebView(String url, WebView view, Activity activity) {
        boolean result = true;

        url = handleUrl(url, activity);
        if (url != null) {
            result = false;
            view.loadUrl(url);
        }
        return result;
    }

    /**
     * Starts a WebActivity with the URL under extra _url, but only when handleUrl leaves something
     * to load.
     */
    public static void openWebPage(String url, Activity activity) {

        url = handleUrl(url, activity);
        if (url != null) {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("_url", url));
        }
    }


    /**
     * Same as openWebPage, plus the color string under extra color.
     */
    public static void openWebPageWithColor(String url, Activity activity, String colorString) {
        url = handleUrl(url, activity);
        if (url != null) {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("_url", url).putExtra("color", colorString));
        }
    }

    /**
     * Same as openWebPage, plus the source under extra src.
     */
    public static void openWebPageWithSource(String url, Activity activity, String source) {

        url = handleUrl(url, activity);
        if (url != null) {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("_url", url).putExtra("src", source));
        }
    }

    /**
     * Handles app commands embedded in the url; returns the url still to be loaded, or null when nothing is left to load.
     */
    public static String handleUrl(String url, Activity act) {
        //parse url
        int i = url.indexOf("://");
        // With no scheme separator, or with one at index 0, the URL is not handled and nothing is
        // loaded.
        if (i <= 0) {
            return null;
        }
        String scheme = url.substring(0, i);
        // goon is false for the credCmd and credcmd schemes; only a false value leads to the
        // in-app command branch.
        boolean goon = scheme.equals("credCmd") || scheme.equals("credcmd") ? false : true;
        String totalArgs = url.substring(url.indexOf("?") + 1);
        String pairs[] = totalArgs.split("&");
        Map params = new HashMap();
        for (int j = 0; j < pairs.length; j++) {
            // Pairs without '=' or with an empty value are dropped. For a=b=c only b is kept as
            // the value, and a later duplicate key overwrites an earlier one.
            String kv[] = pairs[j].split("=");
            if (kv.length > 1) {
                params.put(kv[0], kv[1]);
            }
        }

        // The cast requires act to be a WebActivity; JsCommand receives the method name and the
        // whole parameter map.
        if (scheme.equals("wscall")) {
            new JsCommand((WebActivity) act, (String) params.get("invokeMethodName"), params).dispatch();
            url = null;
        } else if (scheme.equals("ddle")) {
            // Builds a share text from the query's idcode or id plus this build's tguserID
            // meta-data. Other method names do nothing, but the URL is consumed either way.
            if (((String) params.get("invokeMethodName")).equals("JsSetFenXiang")) {
                ShareUtils.showShareConfirm(act, "亲，我抢到一件好东西，送给你，领取凭证:http://m.shop.example/app/show.php?mod=jiangpin&idcode=" + (String) params.get("idcode") + "&ddleid=" + getDdleId());
            } else if (((String) params.get("invokeMethodName")).equals("JsSetDeSe")) {
                ShareUtils.showShareConfirm(act, "亲，我看到一件好东西，你不想看看!http://m.shop.example/app/show.php?mod=jiangpin&ac=info&id=" + (String) params.get("id") + "&ddleid=" + getDdleId());
            }
            url = null;
        } else {

            // Every scheme other than wscall and ddle reaches this point; a credCmd or credcmd
            // query key also turns the URL into a command.
            if (params != null && (params.get("credCmd") != null || params.get("credcmd") != null)) {
                goon = false;
            }
            // a credCmd scheme or parameter marks an in-app command
            if (!goon) {
                // Without _a, the command is consumed and nothing is started.
                if (params.get("_a") != null) {
                    try {
                        Class cls = null;

                        // With _pre set, _a is a fully qualified class name and must start with
                        // com.cylezo.; any other name takes the not-found path and nothing is
                        // started.
                        if (params.get("_pre") != null) {
                            String name = ((String) params.get("_a")).toString();
                            if (!name.startsWith("com.cylezo.")) {
                                throw new ClassNotFoundException(name);
                            }
                            cls = Class.forName(name);
                        } else {
                            // Without _pre, _a is a relative name: names containing ptop resolve
                            // under com.cylezo.credit.credit. and all others under
                            // com.cylezo.ddle. Example: _a=activity.WebActivity gives
                            // com.cylezo.ddle.activity.WebActivity.
                            if (((String) params.get("_a")).indexOf("ptop") != -1) {
                                cls = Class.forName("com.cylezo.credit.credit." + ((String) params.get("_a")).toString());
                            } else {
                                cls = Class.forName("com.cylezo.ddle." + ((String) params.get("_a")).toString());
                            }
                        }
                        Intent intent = new Intent(act, cls);
                        // The raw query goes under extra total, and each parsed pair becomes its
                        // own string extra, including control keys such as _a.
                        intent.putExtra("total", totalArgs);
                        Set set = params.entrySet();
                        Iterator ite = set.iterator();
                        while (ite.hasNext()) {
                            Map.Entry entry = (Map.Entry) ite.next();
                            intent.putExtra((String) entry.getKey(), (String) entry.getValue());
                        }
                        act.startActivity(intent);
                        if (params.get("_exit") != null) {
                        }
                        // Asks the launching WebActivity to go back. Example: _gotoback=2 passes
                        // 2, while a non-numeric value leaves n at -1.
                        if (params.get("_gotoback") != null) {
                            int n = -1;
                            if (AvatarUrls.isNumeric((String)params.get("_gotoback"))) {
                                n = NumberUtils.parseIntSafe((String)params.get("_gotoback"));
                            }

                            if (act instanceof WebActivity) {
                                ((WebActivity) act).gotoBack(n);
                            }

                        }
                    } catch (ClassNotFoundException e) {
                        // An unknown class is only logged, and the URL is still consumed below.
                        e.printStackTrace();
                    }

                }
                url = null;
            } else {
                // Not a command: target=_blank opens the full URL in a new WebActivity and
                // consumes it, and color=_color adds a fixed color extra.
                if (params != null && params.get("target") != null && ((String) params.get("target")).equals("_blank")) {
                    if (params != null && params.get("color") != null && ((String) params.get("color")).equals("_color")) {
                        act.startActivity(new Intent(act, WebActivity.class).putExtra("_url", url).putExtra("color", "com.cylezo.credit.sutra"));
                    } else {

                        act.startActivity(new Intent(act, WebActivity.class).putExtra("_url", url));
                    }
                    url = null;
                } else {
                    // Otherwise the URL is returned for the caller to load, after a WebActivity
                    // caller has received the parsed parameters.
                    if (act instanceof WebActivity) {
                        ((WebActivity)act).setArgs(params);
                    }

                }

            }
        }
        return url;
    }

    /**
     * Uses the same pair rules as handleUrl, but on a bare query string; null gives an empty map.
     */
    public static HashMap parseQuery(String str) {
        HashMap args = new HashMap();
        if (str != null) {
            String[] pairs = str.split("&");

            for (int i = 0; i < pairs.length; i++) {
                String[] kv = pairs[i].split("=");

                if (kv.length > 1) {
                    args.put(kv[0], kv[1]);
                }
            }
        }
        return args;
    }

    /**
     * Returns the text after the last dot. A null or empty input, no dot, or a trailing dot
     * returns the input unchanged. Example: a.b.Cls gives Cls.
     */
    public static String getLastSegment(String str) {
        if (str != null && str.length() > 0) {
            int pos = str.lastIndexOf('.');
            if (pos > -1 && pos < str.length() - 1) {
                str = str.substring(pos + 1);
            }
        }
        return str;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode() {

        int code = 0;

        try {

            code = DdleApplication.getContext().getPackageManager()

                    .getPackageInfo(DdleApplication.getContext().getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }
        return code;

    }


    /**
     * Reads the integer meta-data entry tguserID; Bundle.getInt gives 0 when the key is absent.
     */
    public static int getTguserId(Context context) {

        ApplicationInfo appInfo = null;

        try {

            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),

                    PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appInfo.metaData.getInt("tguserID");
    }

        /**
         * Same value as getTguserId, but looked up through the application context and returned as
         * a decimal string.
         */
        public static String getTguserIdString() {

        ApplicationInfo appInfo = null;

        try {

            appInfo = DdleApplication.getContext().getPackageManager().getApplicationInfo(DdleApplication.getContext().getPackageName(),

                    PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return  "" + appInfo.metaData.getInt("tguserID");

    }

    /**
     * handleUrl appends this value to the share links it builds.
     */
    public static String getDdleId() {
        return  getTguserIdString();
    }

    public static String getVersionCodeString() {

        return "" + getVersionCode();
    }

    /**
     * Starts ZhifuActivity with the code under extra id.
     */
    public static void openPayment(Activity act, String idCode) {
        Intent intent = new Intent(act, ZhifuActivity.class);
        intent.putExtra("id", idCode);
        act.startActivity(intent);
    }

    /**
     * Any nonzero childStation meta-data gives true; an absent key reads as 0 and gives false.
     */
    public static boolean isChildStation(Context context) {

        ApplicationInfo appInfo = null;

        try {

            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),

                    PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int childStation = appInfo.metaData.getInt("childStation");

        return childStation != 0;

    }

    /**
     * index is the starting position in urls.
     */
    public static void openImageViewer(Activity activity, String[] imgUrls, int cur) {
        Intent intent = new Intent(activity, ViewImgsActivity.class);
        intent.putExtra("urls", imgUrls);
        intent.putExtra("index", cur);
        activity.startActivity(intent);
    }

    public static void openImageViewerWithTitle(Activity activity, String[] imgUrls, int cur, String title) {
        Intent intent = new Intent(activity, ViewImgsActivity.class);
        intent.putExtra("urls", imgUrls);
        intent.putExtra("index", cur);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * isCanSave is sent as a boolean under the extra key color.
     */
    public static void openImageViewerWithOptions(Activity activity, String[] imgUrls, int cur, String title, boolean isCanSave) {
        Intent intent = new Intent(activity, ViewImgsActivity.class);
        intent.putExtra("urls", imgUrls);
        intent.putExtra("index", cur);

        intent.putExtra("title", title);
        intent.putExtra("color", isCanSave);
        activity.startActivity(intent);
    }

    public static boolean isLoggedIn() {
        return LoginManager.isLoggedIn();
    }
    
    /**
     * Nothing is shown when the activity or the application context is null; the toast itself is
     * made with the application context.
     */
    public static void showLoginRequired(Activity context, int reason) {
        
        if (context != null && DdleApplication.getContext() != null) {
            String msg = "用户需要登录";
            Toast.makeText(DdleApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
 
    /**
     * Opens the dialer with tel: and the number filled in; ACTION_DIAL does not place the call
     * itself.
     */
    public static void dialPhone(Context context, String phoneNumber) {

        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * Parses the query with handleUrl's pair rules but checks no scheme. _a resolves under
     * com.cylezo.credit. and every pair becomes an extra; without _a it returns a WebActivity
     * intent for the URL. An unknown class leaves the result null.
     */
    public static Intent buildIntent(String url, Activity activity) {
        String totalArgs = url.substring(url.indexOf("?") + 1);
        String[] pairs = totalArgs.split("&");
        Map params = new HashMap();
        for (int i = 0; i < pairs.length; i++) {
            String kv[] = pairs[i].split("=");
            if (kv.length > 1) {
                params.put(kv[0], kv[1]);
            }
        }

        Intent intent = null;

        if (params.get("_a") != null) {
            try {

                Class cls = Class.forName("com.cylezo.credit." + ((String) params.get("_a")).toString());

                intent = new Intent(activity, cls);
        

                Set set = params.entrySet();
                Iterator ite = set.iterator();
                while (ite.hasNext()) {
                    Map.Entry entry = (Map.Entry) ite.next();
                    intent.putExtra((String) entry.getKey(), (String) entry.getValue());
                }

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            intent = new Intent(activity, WebActivity.class);
            intent.putExtra("_url", url);

        }
        return intent;
    }

    /**
     * Stores the id and drops the cached userPrefs, so the next getUserPrefs opens ddle_user_<id>.
     */
    public static void saveSession(String userId) {
        CreditPrefs prefs = getDefaultPrefs();
        prefs.setUserId(userId);
        userPrefs = null;
        userLoggedIn = true;
    }
}
