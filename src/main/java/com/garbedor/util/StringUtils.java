/*
 * Converts user and server strings to numbers and formats amounts and masked card numbers. Parse
 * failures turn into 0 or the unchanged input instead of exceptions.
 */
package com.garbedor.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串与数字（金额、比例）转换
 */
public class StringUtils {

    /**
     * 空或不是数字时为0
     */
    public static float parseFloat(String s) {
        // A null input fails on trim, and that failure is caught here too, so null, "" and "abc"
        // all give 0.
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 金额保留两位小数："12"→"12.00"，"12.5"→"12.50"；不是数字时原样返回
     */
    public static String stringToStringWith2Zero(String s) {
        try {
            // HALF_UP rounds "1.005" to "1.01". Null or non-numeric input is returned as it was.
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * 同上，空值为"0.00"
     */
    public static String string2ZeroFill(String s) {
        if (s == null || s.trim().length() == 0) {
            return "0.00";
        }
        return stringToStringWith2Zero(s);
    }

    /**
     * 去掉小数末尾的0："12.50"→"12.5"，"20.00"→"20"，比例文字"25.00%"→"25"；不是数字时原样返回
     */
    public static String string2DecimalsRetain(String s) {
        try {
            // toPlainString turns the stripped "20.00", which is 2E+1, back into "20".
            return new BigDecimal(s.trim().replace("%", "")).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * 卡号打码：保留前head位和后tail位，中间换成stars个"*"
     */
    public static String encryptCardNum(String cardNum, int head, int tail, int stars) {
        // A string too short to hide anything is returned unmasked.
        if (cardNum == null || cardNum.length() <= head + tail) {
            return cardNum;
        }
        StringBuilder sb = new StringBuilder(cardNum.substring(0, head));
        // The star count doesn't depend on how many characters are hidden. "6222020012345678" with
        // 4, 4 and 4 gives "6222****5678".
        for (int i = 0; i < stars; i++) {
            sb.append('*');
        }
        return sb.append(cardNum.substring(cardNum.length() - tail)).toString();
    }
}
