/*
 * Rounds dp times density to the nearest pixel, e.g. 10 dp at density 1.5 gives 15.
 */
package com.ixvazo.library.widget.picker;

import android.content.Context;

/**
 * Unit conversions for the pickers.
 */
public class ConvertUtils {

    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
