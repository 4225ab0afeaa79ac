package com.cylezo.ddle.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.InputType;
import android.widget.EditText;

/**
 * Money input: digits with at most two decimals.
 */
public class DecimalInputBinder {

    private static final int DECIMALS = 2;

    public static void bindDecimalFilter(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                if (result.startsWith(".")) {
                    return "";
                }
                int dot = result.indexOf('.');
                if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > DECIMALS)) {
                    return "";
                }
                return null;
            }
        }});
    }
}
