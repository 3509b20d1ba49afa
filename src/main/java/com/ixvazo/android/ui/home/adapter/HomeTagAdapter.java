/*
 * Shows each TagEntity as a row inflated from item_modules, with its typeName as text and its
 * typeIcon loaded into an image by Glide. The adapter creates the holder, and bindDataToItemView
 * passes each item to the holder's fillData.
 */
package com.ixvazo.android.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;

public class HomeTagAdapter extends AbsRecycleViewAdapter<TagEntity, HomeTagAdapter.HomeTagHolder> {
    public class HomeTagHolder extends AbsBaseViewHolder {
        private TextView textView;
        private ImageView drawable;

        public HomeTagHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            // The casts assume these ids are a TextView and an ImageView in the inflated row.
            textView = (TextView) findViewById(R.id.txt_tag);
            drawable = (ImageView) findViewById(R.id.img_tag);
        }

        private void fillData(TagEntity item) {
            textView.setText(item.typeName);
            // crossFade fades the icon in once Glide has loaded it.
            Glide.with(context)
                    .load(item.typeIcon)
                    .crossFade()
                    .into(drawable);
        }
    }

    @Override
    protected void bindDataToItemView(HomeTagHolder homeTagHolder, TagEntity item, int position) {
        homeTagHolder.fillData(item);
    }

    @Override
    public HomeTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so that the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_modules, parent, false);
        return new HomeTagHolder(itemView);
    }
}
