/*
 * Keeps a list of at most nine photo strings, rebuilds one Glide-loaded ImageView per entry on
 * each setData, and sizes each child as an equal square cell in a three-column grid whose height
 * follows the row count. A tap passes the tapped index and the live data list to the delegate.
 */
package com.ixvazo.library.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine square photos, three to a row, loaded from paths or URLs; a tap goes to the
 * delegate.
 */
public class BGANinePhotoLayout extends ViewGroup {
    private static final int MAX = 9;
    private static final int COLUMNS = 3;
    protected final ArrayList<String> data = new ArrayList<>();
    private final int gap;
    private Delegate delegate;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels: with density 2 the gap is 8 px.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            // Entries past the ninth are dropped; a null list clears the grid.
            data.addAll(photos.subList(0, Math.min(MAX, photos.size())));
        }
        refresh();
    }

    protected void refresh() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(data.get(i)).into(photo);
            photo.setOnClickListener(v -> onClickPhoto(v, position));
            addView(photo);
        }
    }

    protected void onClickPhoto(View view, int position) {
        if (delegate != null) {
            delegate.onClickNinePhotoItem(this, view, position, data.get(position), data);
        }
    }

    private int cellSize(int width) {
        // Example: width 330, no padding, gap 8 gives (330 - 16) / 3 = 104 px per cell; integer
        // division drops any remainder.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: seven photos give (7 + 2) / 3 = 3 rows, zero photos give 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        measureChildren(spec, spec);
        // Only the width spec is read; the height is computed, e.g. 3 * 104 + 2 * 8 = 328 plus
        // vertical padding.
        setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Child 4 lands in column 1, row 1, at 104 + 8 = 112 from the left and top padding.
            int left = getPaddingLeft() + i % COLUMNS * (cell + gap);
            int top = getPaddingTop() + i / COLUMNS * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }
}
