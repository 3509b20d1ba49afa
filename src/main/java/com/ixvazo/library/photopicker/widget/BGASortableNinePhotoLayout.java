package com.ixvazo.library.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Photo grid for choosing photos: when editable, each photo has a delete mark, a long-pressed
 * photo can be dragged onto another place, and an add cell follows the photos while fewer than
 * nine are chosen.
 */
public class BGASortableNinePhotoLayout extends BGANinePhotoLayout {
    private boolean editable = true;
    private Delegate delegate;
    private int dragFrom = -1;

    public BGASortableNinePhotoLayout(Context context) {
        super(context);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        if (!editable) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            View photo = getChildAt(i);
            removeViewAt(i);
            FrameLayout cell = new FrameLayout(getContext());
            cell.addView(photo);
            photo.setOnLongClickListener(v -> {
                dragFrom = position;
                return true;
            });
            TextView delete = mark("×", 14);
            delete.setBackgroundColor(0x99000000);
            delete.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onClickDeleteNinePhotoItem(this, v, position, data.get(position), data);
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            addView(cell, i);
        }
        if (data.size() < MAX) {
            TextView add = mark("+", 32);
            add.setBackgroundColor(Color.LTGRAY);
            add.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onClickAddNinePhotoItem(this, v, data.size(), data);
                }
            });
            addView(add);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean dragging = dragFrom >= 0;
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            dragFrom = -1;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom < 0) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            for (int to = 0; to < data.size(); to++) {
                View cell = getChildAt(to);
                if (to != dragFrom && ev.getX() >= cell.getLeft() && ev.getX() < cell.getRight()
                        && ev.getY() >= cell.getTop() && ev.getY() < cell.getBottom()) {
                    data.add(to, data.remove(dragFrom));
                    refresh();
                    break;
                }
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            dragFrom = -1;
        }
        return true;
    }

    private TextView mark(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 0, 8, 0);
        return view;
    }

    @Override
    protected void onClickPhoto(View view, int position) {
        if (delegate != null) {
            delegate.onClickNinePhotoItem(this, view, position, data.get(position), data);
        }
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, List<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, List<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, List<String> models);
    }
}
