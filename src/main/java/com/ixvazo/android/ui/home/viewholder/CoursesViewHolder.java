/*
 * A bare RecyclerView holder that only wraps its item view, with no lookups or binding.
 */
package com.ixvazo.android.ui.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CoursesViewHolder extends RecyclerView.ViewHolder {


    public CoursesViewHolder(View itemView) {
        super(itemView);
    }
}
