/*
 * Binds an activity-type home list item. fillData casts the Object to HomeListObjEntity and fills
 * a status label, the title, the subtitle, labelled time and place lines and an image, then
 * forwards taps to the listener at a rate of at most one per second.
 */
package com.ixvazo.android.ui.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.listener.OnItemClickListener;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

public class HomeActivitesItemViewHolder extends HomeItemBaseViewHolder {
    public HomeActivitesItemViewHolder(View itemView) {
        super(itemView);
    }


    private SubTitleLayout txt_sub_title;
    private TextView txt_title;
    private TextView txt_sub;
    private TextView txt_time;
    private TextView txt_address;
    private ImageView img_ic;

    @Override
    protected void findView() {
        txt_sub_title = (SubTitleLayout) itemView.findViewById(R.id.txt_sub_title);
        txt_title = (TextView) itemView.findViewById(R.id.txt_title);
        txt_sub = (TextView) itemView.findViewById(R.id.txt_sub);
        txt_time = (TextView) itemView.findViewById(R.id.txt_time);
        txt_address = (TextView) itemView.findViewById(R.id.txt_address);
        img_ic = (ImageView) itemView.findViewById(R.id.img_ic);
    }

    @Override
    public void fillData(Object o, int position, OnItemClickListener l) {
        // Any other type passed in throws ClassCastException here.
        HomeListObjEntity entity = (HomeListObjEntity) o;
        // Made visible on every bind, whatever state the layout or an earlier bind left it in.
        txt_sub_title.setVisibility(View.VISIBLE);
        // The label text comes from DataUtils.getBaoming applied to contentState.
        txt_sub_title.setText(DataUtils.getBaoming(entity.contentState));
        txt_title.setText(entity.title);
        txt_sub.setText(entity.subTitle);
        // A null times or address value becomes the text "null" after the fixed prefix, because
        // the string is built by concatenation.
        txt_time.setText("活动时间：" + entity.times);
        txt_address.setText("地点：" + entity.address);

        // The placeholder stays in img_ic until the image loads, then the loaded image is
        // center-cropped.
        Glide.with(context).load(entity.listImg).
                placeholder(R.mipmap.default_img_square_normal).centerCrop().
                into(img_ic);
        // After an accepted tap, further taps are dropped for one second.
        RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (l != null) {
                l.onItemClick(itemView, entity, position);
            }
        });
    }

}
