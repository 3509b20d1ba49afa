/*
 * Binds a list of SubjectEntity courses to RecyclerView rows inflated from item_study_online. The
 * base adapter's binding hook passes each item and its position to the holder's fillData. fillData
 * writes the image, title, lecturer line and the two price texts into the views that findView
 * stored in the holder's fields.
 */
package com.ixvazo.android.ui.study.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.SubjectEntity;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;

public class OnlineStudyAdapter extends AbsRecycleViewAdapter<SubjectEntity, OnlineStudyAdapter.OnlineStudyHolder> {

    @Override
    protected void bindDataToItemView(OnlineStudyHolder holder, SubjectEntity subjectEntity, int i) {
        holder.fillData(subjectEntity, i);
    }

    @Override
    public OnlineStudyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_study_online, viewGroup, false);
        return new OnlineStudyHolder(view);
    }

    public class OnlineStudyHolder extends AbsBaseViewHolder {

        ImageView img_bg;
        TextView txt_title, txt_sub, txt_price, txt_msg, btn_look;

        public OnlineStudyHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            img_bg = (ImageView) findViewById(R.id.img_bg);
            txt_title = (TextView) findViewById(R.id.txt_title);
            txt_sub = (TextView) findViewById(R.id.txt_sub);
            txt_price = (TextView) findViewById(R.id.txt_price);
            txt_msg = (TextView) findViewById(R.id.txt_msg);
            // btn_look is found here but fillData never writes to it, so it keeps whatever the
            // layout gives it.
            btn_look = (TextView) findViewById(R.id.btn_look);
        }

        public void fillData(final SubjectEntity entity, final int i) {
            // Glide shows the square placeholder until the list image arrives, then center-crops
            // the image to fill img_bg; context is inherited from the base holder.
            Glide.with(context).load(entity.listImg).placeholder(R.mipmap.default_img_square_normal).centerCrop().into(img_bg);
            txt_title.setText(entity.title);
            // The lecturer name is appended to a fixed label prefix, so a null name shows as the
            // text null through string concatenation.
            txt_sub.setText("课程导师：" + entity.lecturerName);
            txt_price.setText(entity.priceInfo);
            txt_msg.setText(entity.priceMsg);
        }


    }

}
