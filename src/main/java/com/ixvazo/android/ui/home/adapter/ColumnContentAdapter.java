/*
 * Backs a RecyclerView with one header built from a DetailEntity, followed by a list of
 * HomeListObjEntity items; no footer is created. setTopEntity supplies the header data. setDatas
 * keeps its own reference and also passes the list to the base through setItems, so items are
 * bound from the same list the base counts. Item holders receive the item, its index without the
 * header, and the click listener.
 */
package com.ixvazo.android.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.listener.OnItemClickListener;
import com.ixvazo.android.ui.home.viewholder.ColumnContentItemViewHolder;
import com.ixvazo.android.ui.home.viewholder.ColumnContentTopViewHolder;
import com.ixvazo.library.base.adapter.AbsHeaderRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ColumnContentAdapter extends AbsHeaderRecyclerViewAdapter<
        RecyclerView.ViewHolder,
        Boolean, HomeListObjEntity,
        Void> {
    private DetailEntity entity;
    private List<HomeListObjEntity> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setTopEntity(DetailEntity entity) {
        this.entity = entity;
    }

    public void setDatas(List<HomeListObjEntity> datas) {
        this.datas = datas;
        setItems(datas);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_column_conent_top, null);
        return new ColumnContentTopViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_column_content_item, null);
        return new ColumnContentItemViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ColumnContentTopViewHolder){
            ((ColumnContentTopViewHolder)holder).fillData(entity);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header when one is present, so adapter position 3 maps to datas index
        // 2.
        int truePos = hasHeader()?position - 1:position;
        if(holder instanceof ColumnContentItemViewHolder){
            // A null or empty list passes null to the holder instead of indexing; this local
            // entity shadows the header field.
            HomeListObjEntity entity = (datas != null  && !datas.isEmpty()) ? datas.get(truePos):null;
            ((ColumnContentItemViewHolder)holder).fillData(entity,truePos,onItemClickListener);
        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
