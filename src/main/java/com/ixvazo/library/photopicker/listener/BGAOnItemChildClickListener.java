/*
 * Callback for a click on a child view of an item at a position.
 */
package com.ixvazo.library.photopicker.listener;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
