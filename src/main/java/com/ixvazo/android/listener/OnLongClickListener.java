package com.ixvazo.android.listener;

import android.view.View;

/**
 * Long press on a list item.
 */
public interface OnLongClickListener<T> {

    /**
     * Named onItemClick like OnItemClickListener's method, yet it reports a long press.
     */
    void onItemClick(View view, T t, int position);
}
