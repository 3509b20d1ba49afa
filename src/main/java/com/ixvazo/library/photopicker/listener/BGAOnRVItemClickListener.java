/*
 * Callback for a click on a whole RecyclerView item at a position.
 */
package com.ixvazo.library.photopicker.listener;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
