/*
 * Callback for a long click on a whole RecyclerView item, returning a boolean.
 */
package com.ixvazo.library.photopicker.listener;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemLongClickListener {
    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
