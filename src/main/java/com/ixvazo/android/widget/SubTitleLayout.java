/*
 * A horizontal subtitle row inflated from layout_block_16_32: a colored block image, a label
 * shaded in the same color, and a second label with its own color. XML attributes fill the color
 * and text fields before inflation. onFinishInflate then finds the three children and applies the
 * block color and text. When the view is built in code, the one-argument constructor finds the
 * children itself and the colors keep their field default of 0. Each setter stores its value and
 * then applies it if the views exist.
 */
package com.ixvazo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;

public class SubTitleLayout extends LinearLayout {

    private int blockColor;
    private CharSequence blockText;
    //第二个颜色
    private int blockOtherColor;
    private CharSequence blockOtherText;

    private ImageView imgBlock;
    private TextView textBlock;
    private TextView otherBlock;

    public SubTitleLayout(Context context) {
        super(context);

        init(context);
        imgBlock = (ImageView) findViewById(R.id.img_block);
        textBlock = (TextView) findViewById(R.id.txt_block);
        otherBlock = (TextView) findViewById(R.id.txt_other);
    }

    public SubTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs, 0);

        init(context);
    }

    public SubTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttrs(context, attrs, defStyle);

        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubTitleLayout, defStyle, 0);
        // The attributes are read by index: 0 is the block color, 1 the text and 2 the second
        // color, with both color defaults taken from color resources. blockOtherText is not read
        // from attributes; it is only set through setOther.
        blockColor = typedArray.getColor(0, getResources().getColor(R.color.C10_ffba54));
        blockOtherColor = typedArray.getColor(2, getResources().getColor(R.color.C8_589cef));
        blockText = typedArray.getString(1);
        typedArray.recycle();
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.layout_block_16_32, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imgBlock = (ImageView) findViewById(R.id.img_block);
        textBlock = (TextView) findViewById(R.id.txt_block);
        otherBlock = (TextView) findViewById(R.id.txt_other);

        // The block image gets the color even when the text is empty; the label is colored only
        // together with non-empty text.
        if (imgBlock != null)
            imgBlock.setBackgroundColor(blockColor);
        if (textBlock != null && !TextUtils.isEmpty(blockText)) {
            textBlock.setBackgroundColor(blockColor);
            textBlock.setText(blockText);
        }

    }

    public void setColor(int color) {
        this.blockColor = color;
        // Only imgBlock is checked here, so this relies on textBlock being found whenever imgBlock
        // is.
        if (imgBlock != null) {
            imgBlock.setBackgroundColor(blockColor);
            textBlock.setBackgroundColor(blockColor);
        }
    }

    /**
     * Same as setColor.
     */
    public void setBlockColor(int color) {
        setColor(color);
    }

    public void setText(CharSequence text) {
        this.blockText = text;

        if (textBlock != null && !TextUtils.isEmpty(blockText)) {
            textBlock.setBackgroundColor(blockColor);
            textBlock.setText(blockText);
        }
    }

    public void setOther(CharSequence text) {
        this.blockOtherText = text;
        // Empty text leaves the second label as it was. Otherwise it gets the second color as its
        // background along with the text.
        if (otherBlock != null && !TextUtils.isEmpty(blockOtherText)) {
            otherBlock.setBackgroundColor(blockOtherColor);
            otherBlock.setText(blockOtherText);
        }
    }

    public void setOvisible(boolean visible) {
        if (otherBlock != null) {
            // GONE removes the second label from the layout instead of only hiding it.
            otherBlock.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
