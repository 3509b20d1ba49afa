/*
 * Shifts the whole drawing of a text view when a left drawable is set; without one it draws as
 * usual.
 */
package com.ixvazo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView that centres its left drawable and its text together as one block.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Gravity is forced to the left so that the block starts at the left padding, and the
            // translation then moves it by half the unused width.
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // Block width is the text width plus the drawable width plus the gap; for example, 200
            // px of content width and a 120 px block shift the canvas 40 px.
            float body = getPaint().measureText(getText().toString()) + left.getBounds().width() + getCompoundDrawablePadding();
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - body) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
