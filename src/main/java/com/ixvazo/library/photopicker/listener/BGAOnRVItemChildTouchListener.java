/*
 * Callback for a touch on a child view of a RecyclerView item, given the item's holder and the
 * MotionEvent, returning a boolean.
 */
package com.ixvazo.library.photopicker.listener;

import android.view.MotionEvent;
import android.view.View;

import com.ixvazo.library.photopicker.viewholder.BGARecyclerViewHolder;

public interface BGAOnRVItemChildTouchListener {
    boolean onRvItemChildTouch(BGARecyclerViewHolder holder, View childView, MotionEvent e);
}
