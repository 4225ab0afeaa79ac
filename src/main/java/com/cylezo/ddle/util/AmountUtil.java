package com.cylezo.ddle.util;

/**
 * 金额/数量文本转整数。
 */
public class AmountUtil {

    /** The whole part of an amount text ("12.80" → 12); non-numeric text gives 0. */
    public static long toLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A whole number typed by the user; non-numeric text gives 0. */
    public static long parseNumber(String text) {
        return toLong(text);
    }
}
