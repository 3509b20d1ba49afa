/*
 * Answers count, item and id from the list it holds, with each item id equal to its position, and
 * keeps an inflater for subclasses building rows.
 */
package com.ixvazo.library.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list it shares with the caller; subclasses build the rows.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;

    public AbsBaseAdapter(Context ctx, List<T> datas) {
        mContext = ctx;
        mInflater = LayoutInflater.from(ctx);
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
