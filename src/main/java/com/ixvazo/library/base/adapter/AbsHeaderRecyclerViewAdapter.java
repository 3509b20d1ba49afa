package com.ixvazo.library.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with an optional header row before the items, present while its value is
 * non-null. Positions handed to the bind hooks are adapter positions, so with a header the first
 * item is at 1. The footer type F and hooks are declared for the subclasses, but no footer row is shown.
 */
public abstract class AbsHeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, H, T, F> extends RecyclerView.Adapter<VH> {

    /**
     * Negative, so subclass item types of zero or more never clash with them.
     */
    private static final int TYPE_ITEM = -1;
    private static final int TYPE_HEADER = -2;

    private H header;
    private List<T> items = new ArrayList<>();

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than the header, subclass item types included, is built by the item
        // hook.
        if (viewType == TYPE_HEADER) return onCreateHeaderViewHolder(parent, viewType);
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        if (isHeaderPosition(position)) onBindHeaderViewHolder(holder, position);
        else onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no items; the header adds one row.
        return (items == null ? 0 : items.size()) + (hasHeader() ? 1 : 0);
    }

    /**
     * -1 for item rows, so subclasses can give items their own types.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) return TYPE_HEADER;
        return TYPE_ITEM;
    }

    /**
     * The item shown at this adapter position.
     */
    protected T getItem(int position) {
        // With a header, adapter position 1 maps to list index 0.
        return items.get(hasHeader() ? position - 1 : position);
    }

    protected List<T> getItemList() {
        return items;
    }

    public void setItems(List<T> items) {
        // Keeps the reference and does not notify; callers call notifyDataSetChanged.
        this.items = items;
    }

    public void setHeader(H header) {
        // No notify either; adding or removing the header shifts every item position by one.
        this.header = header;
    }

    protected boolean hasHeader() {
        return header != null;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    protected abstract VH onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(VH holder, int position);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    protected abstract void onBindFooterViewHolder(VH holder, int position);
}
