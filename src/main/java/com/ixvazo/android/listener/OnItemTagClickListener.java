package com.ixvazo.android.listener;

/**
 * Click on a tag of a list header.
 */
public interface OnItemTagClickListener<T> {

    /**
     * Unlike item clicks, no View is passed, only the entity and position.
     */
    void onItemTagClick(T entity, int position);
}
