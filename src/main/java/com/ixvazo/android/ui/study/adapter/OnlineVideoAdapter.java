/*
 * Binds VideoEntity lessons to catalog rows inflated from item_catalog, each row showing the
 * lesson name and a status icon. bindDataToItemView hands every item to the holder's fillData,
 * which writes into the two views that findView looked up.
 */
package com.ixvazo.android.ui.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.VideoEntity;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;

public class OnlineVideoAdapter extends AbsRecycleViewAdapter<VideoEntity, OnlineVideoAdapter.OnlineVideoHolder> {

    @Override
    protected void bindDataToItemView(OnlineVideoHolder holder, VideoEntity entity, int i) {
        holder.fillData(entity, i);
    }

    @Override
    public OnlineVideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_catalog, viewGroup, false);
        return new OnlineVideoHolder(view);
    }

    public class OnlineVideoHolder extends AbsBaseViewHolder {

        TextView catalog_title;
        ImageView catalog_status;

        public OnlineVideoHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            catalog_title = (TextView) findViewById(R.id.catalog_title);
            catalog_status = (ImageView) findViewById(R.id.catalog_status);
        }

        public void fillData(VideoEntity entity, int i) {
            // A null entry skips binding, so a recycled row keeps the text and icon it last
            // showed.
            if (entity != null) {
                catalog_title.setText(entity.videoName);
                // Watchable lessons get the play icon and all others get the locked icon; download
                // state plays no part in this choice.
                catalog_status.setImageResource(entity.isWatchable() ? R.mipmap.classlist_icon_play_normal : R.mipmap.classlist_icon_locked_normal);
            }
        }
    }
}
