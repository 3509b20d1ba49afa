/*
 * Binds one home list entry of the offline-study layout: title, description, time and address
 * text, plus a list image loaded through Glide. The inherited four-argument fillData sets the
 * section header first and then calls the fillData here.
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

public class HomeOfflineStudyItemViewHolder extends HomeItemBaseViewHolder {

    private ImageView img_ic;
    private TextView txt_title;
    private TextView txt_sub;

    //开课时间：开课地址
    private TextView txt_time;
    private TextView txt_address;

    public HomeOfflineStudyItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void findView() {
        txt_title = findViewById(R.id.txt_title);
        txt_sub = findViewById(R.id.txt_sub);
        txt_time = findViewById(R.id.txt_time);
        txt_address = findViewById(R.id.txt_address);
        img_ic = findViewById(R.id.img_ic);

    }

    @Override
    public void fillData(Object data, int position, OnItemClickListener listener) {
        HomeListObjEntity entity = (HomeListObjEntity) data;
        txt_title.setText( entity.title);
        txt_sub.setText(entity.descriptions);
        txt_time.setText(entity.times);
        txt_address.setText( entity.address);
        Glide.with(context).load(entity.listImg).into(img_ic);

        // throttleFirst passes the first click and drops any others within one second, so a fast
        // double tap reports a single item click. The listener is checked at click time, so a null
        // listener makes taps do nothing.
        RxView.clicks(itemView).throttleFirst(1,TimeUnit.SECONDS).subscribe((aVoid) -> {
           if(listener!=null){
               listener.onItemClick(itemView,entity,position);
           }
        });

    }
}
