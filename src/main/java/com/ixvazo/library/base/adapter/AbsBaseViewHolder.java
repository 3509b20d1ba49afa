/*
 * Records the item view's context and calls findView during construction, with a typed view lookup
 * for subclasses.
 */
package com.ixvazo.library.base.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder that looks up its views in findView(), called from the constructor.
 */
public abstract class AbsBaseViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public AbsBaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Runs before subclass field initializers, which then overwrite anything findView stored
        // in such fields.
        findView();
    }

    protected abstract void findView();

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }
}
