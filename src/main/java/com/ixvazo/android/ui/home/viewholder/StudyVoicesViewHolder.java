/*
 * Shows one HomeListObjEntity as a row: its title, its description, and its list image loaded by
 * Glide, center-cropped with a square placeholder. fillData requires a HomeListObjEntity and
 * throws ClassCastException for any other object. Row taps are throttled to one per second. Each
 * tap that passes calls the listener with the item view, entity and position captured when
 * fillData ran; a null listener makes taps do nothing.
 */
package com.ixvazo.android.ui.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.listener.OnItemClickListener;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

public class StudyVoicesViewHolder extends HomeItemBaseViewHolder {

    private TextView txt_title;
    private TextView txt_sub;
    private ImageView img_ic;

    public StudyVoicesViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void findView() {
        txt_title = findViewById(R.id.txt_title);
        txt_sub = findViewById(R.id.txt_sub);
        img_ic = findViewById(R.id.img_ic);
    }


    @Override
    public void fillData(Object o, int position, OnItemClickListener listener) {
        final HomeListObjEntity entity = (HomeListObjEntity) o;
        txt_title.setText(entity.title);
        txt_sub.setText(entity.descriptions);
        Glide.with(context)
                .load(entity.listImg)
                .placeholder(R.mipmap.default_img_square_normal)
                .centerCrop()
                .into(img_ic);
        // For example, taps at 0.0s and 0.6s produce a single callback, while a tap at 1.2s
        // produces another.
        RxView.clicks(itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    if (listener != null) {
                        listener.onItemClick(itemView, entity, position);
                    }
                });
    }
}
