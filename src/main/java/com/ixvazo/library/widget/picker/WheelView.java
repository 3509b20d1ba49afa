/*
 * ScrollView holding a vertical LinearLayout of equal-height TextViews, padded by offset rows
 * above and below so the first and last items can reach the middle slot. onScrollChanged maps the
 * scroll position to a row, recolours the rows and reports index changes. After a touch ends,
 * settle waits for scrolling to stop and snaps to the nearest row. setItems defers its first
 * scroll to onLayout through pendingRow, because rows have no positions until laid out.
 */
package com.ixvazo.library.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text rows: the middle row is the selection, and a scroll settles on a row.
 * With cycling on, the rows are laid out three times and the wheel recentres after each settle.
 */
public class WheelView extends ScrollView {
    private final LinearLayout box;
    private final Paint paint = new Paint();
    private List<String> items = new ArrayList<>();
    /**
     * pendingRow is a row to scroll to at the next layout, or -1; while it is set, scroll events
     * are ignored. lastY is the scroll position seen by the previous settle check.
     */
    private int offset = 2, textSize = 16, itemHeight, selectedIndex, pendingRow = -1, lastY;
    private int textColorNormal = 0xFF999999, textColorFocus = 0xFF0288CE;
    private boolean lineVisible = true, cycle;
    private OnWheelListener listener;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Polls every 50 ms until two reads of scrollY match, since a fling keeps scrolling
            // after the finger lifts.
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            // Because of the top padding, scrollY 0 centres row 0; with itemHeight 100, scrollY
            // 260 gives row 3 (2.6 rounded).
            int row = Math.round(y / (float) itemHeight);
            if (cycle) {
                // Moves to the same item in the middle copy, e.g. 5 items and row 12 give 12 % 5 +
                // 5 = 7, so the wheel can keep scrolling both ways.
                row = row % items.size() + items.size();
            }
            // This scroll calls onScrollChanged, which recolours the rows and reports the row if
            // its index changed.
            scrollTo(0, row * itemHeight);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        addView(box);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Colour of the selection lines drawn in draw.
        paint.setColor(0xFF83CDE6);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setTextColor(int normal, int focus) {
        textColorNormal = normal;
        textColorFocus = focus;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setShadowVisible(boolean shadowVisible) {
        setVerticalFadingEdgeEnabled(shadowVisible);
    }

    public void setCycleDisable(boolean cycleDisable) {
        // Stored inverted; setItems turns cycling off for an empty list.
        cycle = !cycleDisable;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows and selects index without calling the listener.
     */
    public void setItems(List<String> items, int index) {
        this.items = items;
        // Cycling needs at least one item for the modulo in settle and onScrollChanged.
        cycle = cycle && !items.isEmpty();
        // Row height is 2.5 times the text size in pixels, e.g. 16 sp at scaled density 2 gives 32
        // × 2.5 = 80 px.
        itemHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics()) * 2.5f);
        box.removeAllViews();
        // Three copies when cycling, so the middle copy always has a full set of rows above and
        // below it.
        for (int copy = cycle ? 3 : 1; copy > 0; copy--) {
            for (String item : items) {
                TextView row = new TextView(getContext());
                row.setText(item);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                row.setGravity(Gravity.CENTER);
                row.setSingleLine();
                box.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            }
        }
        // With offset 2, two empty rows of space above the first item let it sit in the middle
        // slot at scrollY 0.
        box.setPadding(0, offset * itemHeight, 0, offset * itemHeight);
        setFadingEdgeLength(offset * itemHeight);
        // Clamped to the list, e.g. index 9 with 4 items gives 3; an empty list gives min(index,
        // -1) and then 0.
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        // Row in the middle copy when cycling, e.g. index 1 of 5 items is row 6.
        pendingRow = selectedIndex + (cycle ? items.size() : 0);
        // Colours the focus row now, without calling the listener.
        paintRows(pendingRow);
        requestLayout();
    }

    private void paintRows(int focusRow) {
        for (int i = 0; i < box.getChildCount(); i++) {
            ((TextView) box.getChildAt(i)).setTextColor(i == focusRow ? textColorFocus : textColorNormal);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once itemHeight is known, the height is exactly 2 × offset + 1 rows, e.g. 5 rows for
        // offset 2; before setItems, the parent's spec is used.
        super.onMeasure(widthMeasureSpec, itemHeight == 0 ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingRow >= 0) {
            int row = pendingRow;
            // Cleared before scrolling, so the onScrollChanged caused by this scroll is handled,
            // and it finds the index unchanged.
            pendingRow = -1;
            scrollTo(0, row * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Skips scrolls before the first layout and when there is no row to map.
        if (pendingRow >= 0 || items.isEmpty() || itemHeight == 0) {
            return;
        }
        // Capped at the last child so that paintRows and the modulo below get a row that exists.
        int row = Math.min(Math.round(t / (float) itemHeight), box.getChildCount() - 1);
        paintRows(row);
        // Reduces a row in any copy to its item index, e.g. row 7 with 5 items is index 2.
        int index = row % items.size();
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onSelected(index, items.get(index));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both the end and the cancel of a touch start settling; any pending settle is removed
        // first, so only one is queued.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // No scroll position equals -1, so the first check records the position and waits
            // another 50 ms before it can snap.
            lastY = -1;
            removeCallbacks(settle);
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (lineVisible && itemHeight > 0) {
            // Marks the middle slot. getScrollY is added because the canvas is in scrolled content
            // coordinates, and the slot starts offset rows below the visible top.
            int top = getScrollY() + offset * itemHeight;
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
        }
    }

    public interface OnWheelListener {
        void onSelected(int index, String item);
    }
}
