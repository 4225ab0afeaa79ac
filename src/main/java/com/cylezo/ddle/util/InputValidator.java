package com.cylezo.ddle.util;

import java.util.regex.Pattern;

/**
 * 注册/资料输入的格式校验。
 */
public class InputValidator {

    /** 11-digit mainland mobile number starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Letters, digits, underscore or Chinese characters, 2-16 long. */
    private static final Pattern USERNAME = Pattern.compile("^[a-zA-Z0-9_\\u4e00-\\u9fa5]{2,16}$");

    public static boolean isValidPhone(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return isValidPhone(text);
    }

    public static boolean isMobileNumber(String text) {
        return isValidPhone(text);
    }

    public static boolean isValidUsername(String text) {
        return text != null && USERNAME.matcher(text.trim()).matches();
    }

    public static boolean isValidUserName(String text) {
        return isValidUsername(text);
    }

    /** A nickname: the same rule as a user name. */
    public static boolean isValidDisplayName(String text) {
        return isValidUsername(text);
    }
}
