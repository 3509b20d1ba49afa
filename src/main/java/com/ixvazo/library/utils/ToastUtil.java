/*
 * Shows a short toast using the context from BaseApplication.getContext, so callers do not need to
 * pass a Context.
 */
package com.ixvazo.library.utils;

import android.widget.Toast;

import com.ixvazo.library.BaseApplication;

public class ToastUtil {
    public static void toast(CharSequence text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
