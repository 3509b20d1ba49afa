package com.ixvazo.android.listener;

import android.view.View;

/**
 * Click on a list item.
 */
public interface OnItemClickListener<T> {

    /**
     * position is the adapter position of the clicked item t.
     */
    void onItemClick(View view, T t, int position);
}
