/*
 * Declares two bind calls for home rows; the four-argument form also receives the previous row's
 * data so it can decide on a header.
 */
package com.ixvazo.android.ui.home.viewholder;

import com.ixvazo.android.listener.OnItemClickListener;

public interface IHomeItemBaseViewHolder {
    public void fillData(Object data, final int position,
                            final OnItemClickListener listener);

    public void fillData(Object cur, Object pre, final int position,
                         final OnItemClickListener listener);
}
