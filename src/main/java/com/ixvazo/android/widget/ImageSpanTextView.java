/*
 * A TextView that can show its text with an image span over the tail of the text. When built from
 * XML, the constructors read a text, a drawable resource id and an offset, then pass them to
 * setSpanText. setSpanText either sets plain text or wraps the text in a SpannableStringBuilder
 * that carries an ImageSpan.
 */
package com.ixvazo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvazo.android.R;

public class ImageSpanTextView extends TextView {

    /**
     * initAttrs reads this array by position: getString(0) gets the text, getResourceId(1) gets
     * the drawable and getInt(2) gets the offset, so the order here must match those indices.
     */
    private static final int[] STYLEABLE_ATTRS = {android.R.attr.text, R.attr.is_drawable, R.attr.is_offset};

    private CharSequence text;
    private int spanDrawable;

    private int offset;

    public ImageSpanTextView(Context context) {
        super(context);
    }

    public ImageSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs, 0);
    }

    public ImageSpanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttrs(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is passed as the default style attribute so that theme-level values fill in
        // whatever the XML leaves out.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, STYLEABLE_ATTRS, defStyle, 0);
        //android.R.attr.text
        text = typedArray.getString(0);
        //R.attr.is_drawable
        spanDrawable = typedArray.getResourceId(1, 0);
        //R.attr.is_offset
        offset = typedArray.getInt(2, -1);
        // The TypedArray is recycled only after all three values have been copied into fields,
        // because it must not be read after recycle.
        typedArray.recycle();

        // XML text is only applied when it is non-empty; otherwise the text set by the TextView
        // super constructor stays.
        setSpanText(text, spanDrawable, offset);
    }

    /**
     * 设置图片 text
     *
     * @param text      内容
     * @param drawable  图片
     * @param textStart 图标向后偏移位置
     *
     */
    public void setSpanText(CharSequence text, int drawable, int textStart) {
        // Null or empty text leaves the current text unchanged, even when a drawable is given.
        if (!TextUtils.isEmpty(text)) {
            if (drawable == 0) {
                setText(text);
            } else {
                SpannableStringBuilder ss = new SpannableStringBuilder(text);
                ImageSpan spanImage = new ImageSpan(getContext(), drawable);
                // The span runs from textStart to the end, so the image replaces those characters.
                // An offset of -1 covers only the last character: for "abc" the span is [2,3) and
                // the "c" is drawn as the image.
                ss.setSpan(spanImage, textStart == -1 ? text.length() - 1 : textStart, text.length(), 0);
                setText(ss);
            }
        }
    }

}
