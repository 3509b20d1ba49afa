/*
 * Subclass that only forwards the two view constructors, so layouts can use the circular image
 * view from this package.
 */
package com.ixvazo.library.widget.roundimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hdodenhof CircleImageView under the library's name.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
