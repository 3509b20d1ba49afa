/*
 * Drives the offline-study list: one optional header row built from banners, tags and grouped top
 * lists, followed by content rows whose layout is picked from each item's contentType. Callers set
 * the header data, the two listeners and the rows. The header reads banners, tags, topList and
 * both listeners only when it is bound, so later changes show only after it is rebound. Content
 * rows are indexed by shifting the adapter position past the header, and each row also receives
 * the entity before it.
 */
package com.ixvazo.android.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.BannerEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.listener.OnItemClickListener;
import com.ixvazo.android.listener.OnItemTagClickListener;
import com.ixvazo.android.ui.home.viewholder.HomeItemBaseViewHolder;
import com.ixvazo.android.ui.home.viewholder.IHomeItemBaseViewHolder;
import com.ixvazo.android.ui.home.viewholder.OfflineStudyTopViewHolder;
import com.ixvazo.android.ui.home.viewholder.StudyFlashbacksViewHolder;
import com.ixvazo.android.ui.home.viewholder.StudyVoicesViewHolder;
import com.ixvazo.library.base.adapter.AbsHeaderRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线学习列表adapter
 */
public class OfflineStudyAdapter extends AbsHeaderRecyclerViewAdapter<RecyclerView.ViewHolder, Boolean, HomeListObjEntity, Void> {

    /**
     * Header inputs are only stored here; a change appears after the header is next bound.
     */
    List<BannerEntity> banners;
    List<TagEntity> tags;
    List<List<HomeListObjEntity>> topList;
    /**
     * Row source read by onBindItemViewHolder. setDatas also gives the same list to the base
     * class, which getItemViewType reads through getItem, so the two stay in step only when rows
     * are set through setDatas.
     */
    List<HomeListObjEntity> datas = new ArrayList<>();

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }

    public void setTopList(List<List<HomeListObjEntity>> topList) {
        this.topList = topList;
    }

    public void setDatas(List<HomeListObjEntity> datas) {
        this.datas = datas;
        setItems(datas);
    }

    private OnItemTagClickListener tagClickListener;
    private OnItemClickListener onItemClickListener;

    public void setItemTagClickListener(OnItemTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // The code treats a base result of -1 as a content row and parses that row's type from
        // contentType; for example "7" gives type 7. A null item, or a contentType that is null or
        // not a number, throws, and the catch falls back to the base type.
        if (super.getItemViewType(position) == -1) {
            HomeListObjEntity item = getItem(position);
            try {
                type = Integer.valueOf(item.contentType);
            } catch (Throwable e) {
                type = super.getItemViewType(position);
            }
        } else type = super.getItemViewType(position);
        return type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerViewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_study_top, null, false);
        return new OfflineStudyTopViewHolder(itemView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        HomeItemBaseViewHolder holder = null;
        // Only content types 6 and 7 get a content holder; any other type gets an empty row.
        if (itemViewType == 6) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_students_voices_general, parent, false);
            holder = new StudyVoicesViewHolder(itemView);
        } else if (itemViewType == 7) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flashbacks_general, parent, false);
            holder = new StudyFlashbacksViewHolder(itemView);
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass wrapping a bare
        // View.
        if (holder == null) return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerViewType) {
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // banners, tags and topList are still null here if their setters were never called, and
        // they are passed on as they are.
        if (holder instanceof OfflineStudyTopViewHolder)
            ((OfflineStudyTopViewHolder) holder).fillData(banners, tags, topList, tagClickListener, onItemClickListener);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final boolean isHeader = hasHeader();
        // The header takes position 0, so with a header, position 3 maps to datas index 2.
        int index = isHeader ? position - 1 : position;
        if (holder instanceof IHomeItemBaseViewHolder) {
            HomeListObjEntity itemEntity = null, lastEntity = null;
            if (datas != null && !datas.isEmpty()) itemEntity = datas.get(index);
            // The previous entity is index - 1, clamped to 0: index 0 and index 1 both get
            // datas[0], so the first row receives itself as its predecessor.
            if (datas != null && !datas.isEmpty()) lastEntity = datas.get(index > 1 ? index - 1 : 0);
            ((IHomeItemBaseViewHolder) holder).fillData(itemEntity, lastEntity, index, onItemClickListener);
        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
