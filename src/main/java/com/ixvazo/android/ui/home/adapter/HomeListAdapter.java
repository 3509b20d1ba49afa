/*
 * Drives the home page RecyclerView: a header made of banners, tags and grouped top lists,
 * followed by items whose row layout is picked from each entity's numeric contentType. Callers
 * hand in the header data and two listeners through setters. The header holder gets all of them.
 * Each item holder gets the current item, the item before it, its index without the header and the
 * item click listener. getItemViewType and onCreateItemViewHolder must agree on the type numbers 1
 * to 4, and any other or unparsable type ends up as an empty view that is never filled.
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
import com.ixvazo.android.ui.home.viewholder.HomeActivitesItemViewHolder;
import com.ixvazo.android.ui.home.viewholder.HomeArticleItemViewHolder;
import com.ixvazo.android.ui.home.viewholder.HomeColumnItemViewHolder;
import com.ixvazo.android.ui.home.viewholder.HomeItemBaseViewHolder;
import com.ixvazo.android.ui.home.viewholder.HomeOfflineStudyItemViewHolder;
import com.ixvazo.android.ui.home.viewholder.HomeTopViewHolder;
import com.ixvazo.android.ui.home.viewholder.IHomeItemBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsHeaderRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends AbsHeaderRecyclerViewAdapter<RecyclerView.ViewHolder, Boolean, HomeListObjEntity, Void> {
    List<BannerEntity> banners = new ArrayList<>();

    /**
     * These setters only swap list references; nothing here refreshes the list, and the header
     * reads them when it is next bound.
     */
    public void setBanners(List<BannerEntity> list) {
        this.banners = list;
    }

    List<TagEntity> tags = new ArrayList<>();

    public void setTags(List<TagEntity> list) {
        this.tags = list;
    }

    List<List<HomeListObjEntity>> topList = new ArrayList<>();

    public void setTopList(List<List<HomeListObjEntity>> topList) {
        this.topList = topList;
    }

    private OnItemTagClickListener tagClickListener;

    public void setItemTagClickListener(OnItemTagClickListener l) {
        this.tagClickListener = l;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks a regular item; its view type comes from the entity's content type
        if (super.getItemViewType(position) == -1) {
            int type;
            HomeListObjEntity obj = getItem(position);
            try {
                // contentType is a string, so "2" gives type 2, an article row. A null or
                // non-numeric value throws, and the catch falls back to the base type, -1 here,
                // which onCreateItemViewHolder does not handle.
                type = Integer.valueOf(obj.contentType);
            }catch (Throwable e){
                type = super.getItemViewType(position);
            }
            return type;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_top, null, false);
        return new HomeTopViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        HomeItemBaseViewHolder h = null;
        View view = null;
        // Types 1 to 4 are the only ones handled; any other type gets an empty placeholder holder.
        if (viewType == 1) {//离线课程
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_study_general, parent, false);
            h = new HomeOfflineStudyItemViewHolder(view);
        } else if (viewType == 2) {//精选文章
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_general, parent, false);
            h = new HomeArticleItemViewHolder(view);
        } else if (viewType == 3) {//热门活动
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activites_general, parent, false);
            h = new HomeActivitesItemViewHolder(view);
        } else if (viewType == 4) {//专栏
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_general, parent, false);
            h = new HomeColumnItemViewHolder(view);
        }

        // A holder around a bare View is returned instead of null; onBindItemViewHolder skips it
        // because it is not an IHomeItemBaseViewHolder.
        if (h == null) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        return h;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder receives all three data lists and both listeners in one call.
        if (holder instanceof HomeTopViewHolder) {
            ((HomeTopViewHolder) holder).fillData(banners, tags, topList, tagClickListener, onItemClickListener);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean hasHeader = hasHeader();
        // The header takes position 0 when present, so position 1 binds datas index 0.
        int truePos = hasHeader ? position - 1 : position;
        if (holder instanceof IHomeItemBaseViewHolder) {
            List<HomeListObjEntity> datas = getItemList();
            // A null or empty list passes null for both items rather than indexing.
            HomeListObjEntity cur = (datas != null && !datas.isEmpty()) ? datas.get(truePos) : null;
            // preview is the item before this one: truePos 5 gives index 4 and truePos 1 gives
            // index 0. truePos 0 also gives index 0, so the first item is passed as its own
            // preview.
            HomeListObjEntity preview = (datas != null && !datas.isEmpty()) ? datas.get(truePos > 1 ? truePos - 1 : 0) : null;
            ((IHomeItemBaseViewHolder) holder).fillData(cur, preview, truePos, onItemClickListener);
        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
