/*
 * Adds a tap-to-clear mark to a text field. The mark is held in a field and put into or taken out
 * of the right compound-drawable slot by updateClear. updateClear runs after construction and on
 * every focus or text change. A touch release over the right padding area empties the text, and
 * that text change hides the mark again.
 */
package com.ixvazo.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear mark at its right end, shown while it has focus and text; tapping the
 * mark empties the field. The mark is the right compound drawable if one is set.
 */
public class ClearEditText extends EditText {
    private Drawable clear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getCompoundDrawables()[2];
        if (clear == null) {
            clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawables draws nothing without bounds, so the default mark is sized to a
            // square as wide as the text size in pixels.
            int size = (int) getTextSize();
            clear.setBounds(0, 0, size, size);
        }
        updateClear();
    }

    private void updateClear() {
        if (clear != null) {
            Drawable[] d = getCompoundDrawables();
            // The left, top and bottom drawables are passed back unchanged; only the right slot
            // switches between the mark and null.
            setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? clear : null, d[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses the total right padding, which includes the drawable's width, so a
        // release anywhere over the mark clears the text. All other touches go to normal handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
