/*
 * Builds image URLs on the host field. A digits-only user id becomes an avatar.php query with size
 * small, middle or big; any other value is returned unchanged and taken as a ready URL. isNumeric
 * is the shared test, and AppHelper uses it as well.
 */
package com.cylezo.ddle;

import com.cylezo.ddle.util.Logger;

public class AvatarUrls {
    /** The avatar and image server (a setting: tests and the start point it at the stand-in). */
    public static String host = "http://www.shop.example/";

    /**
     * Example: 42 gives host + home1/uc_server/avatar.php?uid=42&size=middle.
     */
    public static String getAvatarUrl(String userId) {

        if (isNumeric(userId)) {
            return host + "home1/uc_server/avatar.php?uid=" + userId + "&size=middle";
        } else {
            return userId;
        }
    }

    public static String getSmallAvatarUrl(String userId) {

        if (isNumeric(userId)) {
        return host + "home1/uc_server/avatar.php?uid=" + userId + "&size=small";
        } else {
            return userId;
        }

    }

    /**
     * Also logs which branch was taken.
     */
    public static String getBigAvatarUrl(String userId) {

        if (isNumeric(userId)) {
            Logger.error("isNumric ", userId);
        return host + "home1/uc_server/avatar.php?uid=" + userId + "&size=big";
        } else {
            Logger.error("is not Numric ", userId);
            return userId;
        }

    }

    /**
     * null gives false, and an empty string contains no non-digit, so it counts as numeric.
     * Character.isDigit accepts any Unicode digit, not only ASCII.
     */
    public static boolean isNumeric(String str) {
        boolean result = false;

        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * img is appended to the query as given.
     */
    public static String getRankImageUrl(String img) {
        return host + "home1/3g/getimage.php?from=phbbig&img=" + img;
    }
}
