/*
 * Draws a compound button by hand. The checked state chooses the track colour and the side of the
 * thumb, and CompoundButton's click handling does the toggling.
 */
package com.ixvazo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.ixvazo.library.widget.picker.ConvertUtils;

/**
 * On/off switch drawn as a rounded track with a round thumb; a tap toggles it.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Redraws so that the colour and the thumb position follow the new state at once.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48 by 28 dp, converted to pixels, unless the parent's measure spec decides
        // otherwise.
        setMeasuredDimension(resolveSize(ConvertUtils.toPx(getContext(), 48), widthMeasureSpec),
                resolveSize(ConvertUtils.toPx(getContext(), 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All sizes come from the height. The thumb radius is h/2 - h/14, so for h = 28 px it is
        // 12 px, leaving 2 px between the thumb and the edge of the track.
        float h = getHeight(), w = getWidth(), inset = h / 14;
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? 0xFF4CD964 : 0xFFDDDDDD);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float radius = h / 2 - inset;
        // The thumb's centre sits half a height in from the left when unchecked, and half a height
        // in from the right when checked.
        canvas.drawCircle(isChecked() ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
