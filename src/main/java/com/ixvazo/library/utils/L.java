package com.ixvazo.library.utils;

import android.util.Log;

/**
 * Logger under one tag; set isDebug to false to silence it.
 */
public class L {

    public static boolean isDebug = true;
    private static final String TAG = "ixvazo";

    public static void i(String msg) {
        // String.valueOf logs a null message as "null", since Log rejects null.
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }
}
