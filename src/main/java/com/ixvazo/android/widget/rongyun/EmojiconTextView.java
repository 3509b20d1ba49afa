package com.ixvazo.android.widget.rongyun;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for chat message previews, which may contain emoji.
 */
public class EmojiconTextView extends TextView {

    /**
     * Has no overrides: it behaves as a plain TextView.
     */
    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
