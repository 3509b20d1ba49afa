/*
 * Callback for a long click on an item's child view, returning a boolean.
 */
package com.ixvazo.library.photopicker.listener;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildLongClickListener {
    boolean onItemChildLongClick(ViewGroup parent, View childView, int position);
}
