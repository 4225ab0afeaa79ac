/*
 * Digit checks, forgiving int parsing and zero-padded number formatting.
 */
package com.cylezo.ddle.util;

import android.text.TextUtils;

import java.text.NumberFormat;

public class NumberUtils {

    public static boolean isDigits(String input) {
        boolean res = false;
        if (!TextUtils.isEmpty(input)) {
            for (int i = 0; i < input.length(); i++) {
                // Character.isDigit accepts any Unicode digit, while a sign fails the test, so -5
                // gives false.
                if (!Character.isDigit(input.charAt(i))) {
                    return res;
                }
            }
            res = true;
        }
        return res;
    }

    public static int parseIntSafe(String input) {
        int res = 0;
        // Digit strings too large for int, such as 9999999999, throw here and fall back to 0, as
        // do empty, null and signed input.
        if (input != null && isDigits(input)) {
            try {
                res = Integer.parseInt(input);
            } catch (NumberFormatException e) {
                res = 0;
            }
        }
        return res;
    }
    
    public static boolean fitsInt(String input) {
        try {
            // Unlike parseIntSafe this accepts a sign, so -5 gives true; null also throws
            // NumberFormatException and gives false.
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 按最多max位、最少min位整数格式化数字，不足补0
     */
    public static String formatNumber(int input, int max, int min){
        NumberFormat m = NumberFormat.getInstance();
        m.setGroupingUsed(false);//去掉分组分隔符
        m.setMaximumIntegerDigits(max);
        // Excess high digits are cut off, not rounded: formatNumber(123, 2, 2) gives 23 and
        // formatNumber(7, 2, 2) gives 07.
        m.setMinimumIntegerDigits(min);
        return m.format(input);
    }
}
