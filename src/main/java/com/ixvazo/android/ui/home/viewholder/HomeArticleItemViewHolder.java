/*
 * Binds an article-type home list item. It casts the Object to HomeListObjEntity, sets the title
 * and the description text, hides the time line, loads the image with a placeholder, and forwards
 * taps to the listener at most once per second.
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

public class HomeArticleItemViewHolder extends HomeItemBaseViewHolder {
    public HomeArticleItemViewHolder(View itemView) {
        super(itemView);
    }

    private TextView txt_title;
    private TextView txt_sub;
    private TextView txt_time;
    private ImageView img_ic;
    @Override
    protected void findView() {
        txt_title = (TextView) itemView.findViewById(R.id.txt_title);
        txt_sub = (TextView) itemView.findViewById(R.id.txt_sub);
        txt_time = (TextView) itemView.findViewById(R.id.txt_time);
        img_ic = (ImageView) itemView.findViewById(R.id.img_ic);
    }

    @Override
    public void fillData(Object o, int position, OnItemClickListener l) {
        // Throws ClassCastException if given anything other than a HomeListObjEntity.
        HomeListObjEntity entity = (HomeListObjEntity) o;
        txt_title.setText(entity.title);
        // The secondary line shows descriptions, not subTitle.
        txt_sub.setText(entity.descriptions);
        // The time view is hidden on every bind, so this row never shows a time.
        txt_time.setVisibility(View.GONE);
        Glide.with(context).load(entity.listImg).
                placeholder(R.mipmap.default_img_square_normal).centerCrop().
                into(img_ic);
        // Taps within one second of an accepted tap are dropped. A null listener makes taps do
        // nothing.
        RxView.clicks(itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (l != null) {
                l.onItemClick(itemView, entity, position);
            }
        });
    }
}
