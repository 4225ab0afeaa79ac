package com.cylezo.ddle.util;

import java.util.Locale;

/**
 * 金额文本与数值之间的转换：显示保留两位小数。
 */
public class MoneyParser {

    /** The amount as a double; empty or non-numeric text gives 0. */
    public static double parse(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String text) {
        return parse(text);
    }

    /** Two decimals, e.g. 12.5 → "12.50". */
    public static String format(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** A price text with two decimals, e.g. "8" → "8.00". */
    public static String formatPrice(String price) {
        return format(parse(price));
    }
}
