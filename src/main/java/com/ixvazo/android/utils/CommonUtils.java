/*
 * Static checks for form input; each returns false for a null string, so callers need no null test
 * of their own.
 */
package com.ixvazo.android.utils;

import java.util.regex.Pattern;

/**
 * Input checks used by the forms: mainland mobile numbers and text lengths.
 */
public class CommonUtils {

    /**
     * Whole-string match: a 1, then a digit from 3 to 9, then nine more digits, so exactly 11
     * digits in all; 12345678901 fails on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean mobilePatten(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isLenMinMatching(String s, int min) {
        return s != null && s.length() >= min;
    }

    public static boolean isLenMaxMatching(String s, int max) {
        return s != null && s.length() <= max;
    }

    public static boolean isLenMatching(String s, int min, int max) {
        return isLenMinMatching(s, min) && isLenMaxMatching(s, max);
    }
}
