/*
 * Lists HomeListObjEntity items as student-voice rows from item_students_voices. Each row has the
 * title, the descriptions text and the listImg image loaded by Glide. bindDataToItemView passes
 * each item to the holder's fillData.
 */
package com.ixvazo.android.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;

public class VoiceAdapter extends AbsRecycleViewAdapter<HomeListObjEntity, VoiceAdapter.VoiceHolder> {
    public class VoiceHolder extends AbsBaseViewHolder {
        TextView txt_title, txt_sub;
        ImageView img_ic;

        public VoiceHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            txt_title = (TextView) findViewById(R.id.txt_title);
            txt_sub = (TextView) findViewById(R.id.txt_sub);
            img_ic = (ImageView) findViewById(R.id.img_ic);
        }

        private void fillData(HomeListObjEntity item) {
            txt_title.setText(item.title);
            txt_sub.setText(item.descriptions);
            // The placeholder shows while listImg loads, dontAnimate swaps the image in without a
            // fade, and centerCrop fills the view and trims the overflow.
            Glide.with(context)
                    .load(item.listImg)
                    .placeholder(R.mipmap.default_img_square_normal)
                    .dontAnimate()
                    .centerCrop()
                    .into(img_ic);
        }
    }

    @Override
    protected void bindDataToItemView(VoiceHolder voiceHolder, HomeListObjEntity item, int position) {
        voiceHolder.fillData(item);
    }

    @Override
    public VoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_students_voices, parent, false);
        return new VoiceHolder(itemView);
    }
}
