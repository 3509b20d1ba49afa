/*
 * A horizontal title row inflated from layout_block_26_26: a colored block image, a label and an
 * optional "more" image. XML attributes are read into fields before the layout is inflated.
 * onFinishInflate then finds the children and pushes the stored color, text and drawable into
 * them. Each setter stores its value and applies it only once the child view has been found, so
 * values set early are kept until onFinishInflate.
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

public class MainTitleLayout extends LinearLayout {

    /**
     * A value of 0 means no color: setBlockColor stores it but leaves the block's background
     * untouched.
     */
    private int blockColor = 0;
    private CharSequence blockText;

    /**
     * A value of 0 means no "more" image, and setMore hides the view.
     */
    private int blockMoreDrawable = 0;


    private ImageView imgBlock;
    private TextView textBlock;

    private ImageView imgMore;

    public MainTitleLayout(Context context) {
        super(context);

        init(context);

        imgBlock = (ImageView) findViewById(R.id.img_block);
        textBlock = (TextView) findViewById(R.id.txt_block);
        imgMore = (ImageView) findViewById(R.id.img_more);
    }

    public MainTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs, 0);

        init(context);
    }

    public MainTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttrs(context, attrs, defStyle);

        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTitleLayout, defStyle, 0);
        // The attributes are read by index: 0 is the color, 1 the "more" drawable and 2 the text.
        // If the color attribute is missing, the default comes from the
        // bottom_navigation_default_text_color resource.
        blockColor = typedArray.getColor(0,
                getResources().getColor(R.color.bottom_navigation_default_text_color));
        blockText = typedArray.getString(2);
        blockMoreDrawable = typedArray.getResourceId(1, 0);
        typedArray.recycle();
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, which is why findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.layout_block_26_26, this);
    }

    /**
     * Only called when this view comes from XML; built in code, the one-argument constructor looks
     * up the child views instead.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imgBlock = (ImageView) findViewById(R.id.img_block);
        textBlock = (TextView) findViewById(R.id.txt_block);
        imgMore = (ImageView) findViewById(R.id.img_more);
        // The setters run after the lookups so that the values read by initAttrs reach the freshly
        // found views.
        setBlockColor(blockColor);
        setText(blockText);
        setMore(blockMoreDrawable);
    }

    public void setBlockColor(int color) {
        this.blockColor = color;

        // A color of 0 is stored but not applied, so the block keeps its previous background.
        if (imgBlock != null && blockColor != 0) {
            imgBlock.setBackgroundColor(blockColor);
        }
    }

    public void setText(CharSequence text) {
        this.blockText = text;

        // Empty text is stored but not pushed to the label, so the previous label text stays
        // visible.
        if (textBlock != null && !TextUtils.isEmpty(blockText)) {
            textBlock.setText(blockText);
        }
    }

    public void setMore(int drawable) {
        this.blockMoreDrawable = drawable;
        // A non-zero resource shows the image with that drawable as its background. A value of 0
        // sets the view to GONE, so it takes no space in the row.
        if (imgMore != null && blockMoreDrawable != 0) {
            imgMore.setVisibility(View.VISIBLE);
            imgMore.setBackgroundResource(blockMoreDrawable);
        } else if (imgMore != null) {
            imgMore.setVisibility(View.GONE);
        }
    }

}
