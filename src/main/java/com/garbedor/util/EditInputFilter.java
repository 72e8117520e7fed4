/*
 * Accepts an edit only when the resulting text is digits with at most one decimal point and keeps
 * within both length limits. Otherwise the edit is undone.
 */
package com.garbedor.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只允许数字和一个小数点，整数部分最多maxLength位，小数部分最多pointLength位
 */
public class EditInputFilter implements InputFilter {
    private final int maxLength;
    private final int pointLength;

    public EditInputFilter(int maxLength, int pointLength) {
        this.maxLength = maxLength;
        this.pointLength = pointLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the text the field would hold if the edit were accepted.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (!result.matches("\\d*(\\.\\d*)?")) {
            // Returning the slice of dest being replaced keeps the field's text unchanged, which
            // rejects the edit.
            return dest.subSequence(dstart, dend);
        }
        int point = result.indexOf('.');
        int integerLength = point < 0 ? result.length() : point;
        // With maxLength 6 and pointLength 2, "12.345" and "1234567" are refused. "." alone is
        // accepted, with an integer length of 0.
        if (integerLength > maxLength || (point >= 0 && result.length() - point - 1 > pointLength)) {
            return dest.subSequence(dstart, dend);
        }
        // Null lets the source go in unchanged.
        return null;
    }
}
