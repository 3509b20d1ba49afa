package com.ixvazo.library.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list it shares with the caller (setTs keeps the reference). Clicks
 * and long clicks on a row go to the listeners with that row's item and position.
 */
public abstract class AbsRecycleViewAdapter<T, VH extends AbsBaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public void setTs(List<T> list) {
        // Keeps the caller's list, so its later changes appear at the next notify.
        mDatas = list;
        notifyDataSetChanged();
    }

    public void addTs(List<T> list) {
        // Appends to the current list, which after setTs is the caller's own list.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getTs() {
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        T item = mDatas.get(position);
        bindDataToItemView(holder, item, position);
        // The listeners capture the item and position of this bind and are replaced at the next
        // bind; the listener fields are read at click time, so one set later still applies.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onClick(v, item, position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            // With no listener the long press is not consumed and passes on.
            if (onItemLongClickListener == null) return false;
            onItemLongClickListener.onLongClick(v, item, position);
            return true;
        });
    }

    protected abstract void bindDataToItemView(VH holder, T item, int position);

    /**
     * Raw on purpose: a listener typed for a different item class is accepted as given.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClick(View v, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onLongClick(View v, T item, int position);
    }
}
