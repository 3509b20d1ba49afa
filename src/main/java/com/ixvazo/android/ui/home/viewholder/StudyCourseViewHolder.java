/*
 * A plain RecyclerView holder that only stores the given item view.
 */
package com.ixvazo.android.ui.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StudyCourseViewHolder extends RecyclerView.ViewHolder {
    public StudyCourseViewHolder(View itemView) {
        super(itemView);
    }
}
