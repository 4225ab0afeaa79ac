package com.cylezo.ddle;

import com.cylezo.ddle.util.Logger;

public class AvatarUrls {
    public static String getAvatarUrl(String userId) {

        if (isNumeric(userId)) {
            return "http://www.shop.example/home1/uc_server/avatar.php?uid=" + userId + "&size=middle";
        } else {
            return userId;
        }
    }

    public static String getSmallAvatarUrl(String userId) {

        if (isNumeric(userId)) {
        return "http://www.shop.example/home1/uc_server/avatar.php?uid=" + userId + "&size=small";
        } else {
            return userId;
        }

    }

    public static String getBigAvatarUrl(String userId) {

        if (isNumeric(userId)) {
            Logger.error("isNumric ", userId);
        return "http://www.shop.example/home1/uc_server/avatar.php?uid=" + userId + "&size=big";
        } else {
            Logger.error("is not Numric ", userId);
            return userId;
        }

    }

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

    public static String getRankImageUrl(String img) {
        return "http://www.shop.example/home1/3g/getimage.php?from=phbbig&img=" + img;
    }
}
