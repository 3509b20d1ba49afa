/*
 * Binds a column-type home list item. It casts the Object to HomeListObjEntity and puts times into
 * the subtitle block, title and subTitle into text views, descriptions into an ImageSpanTextView,
 * and loads the image. Taps go to the listener with a one-second throttle.
 */
package com.ixvazo.android.ui.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.listener.OnItemClickListener;
import com.ixvazo.android.widget.ImageSpanTextView;
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

public class HomeColumnItemViewHolder extends HomeItemBaseViewHolder {
    public HomeColumnItemViewHolder(View itemView) {
        super(itemView);
    }

    private SubTitleLayout txt_sub_title;
    private TextView txt_title;
    private TextView txt_sub;
    private ImageSpanTextView txt_content;
    private ImageView img_ic;

    @Override
    protected void findView() {
        txt_sub_title = (SubTitleLayout) itemView.findViewById(R.id.txt_sub_title);
        txt_title = (TextView) itemView.findViewById(R.id.txt_title);
        txt_sub = (TextView) itemView.findViewById(R.id.txt_sub);
        txt_content = (ImageSpanTextView) itemView.findViewById(R.id.txt_content);
        img_ic = (ImageView) itemView.findViewById(R.id.img_ic);
    }

    @Override
    public void fillData(Object o, int position, OnItemClickListener l) {
        // Any other object type throws ClassCastException.
        HomeListObjEntity entity = (HomeListObjEntity) o;
        // The subtitle block shows times, as in ColumnContentItemViewHolder, but its block color
        // is left as it is.
        txt_sub_title.setText(entity.times);
        txt_title.setText(entity.title);
        txt_sub.setText(entity.subTitle);
        // Descriptions go into the ImageSpanTextView, while the plain secondary line holds
        // subTitle.
        txt_content.setText(entity.descriptions);
        // Unlike the other home rows, no placeholder or crop is set, so img_ic shows its previous
        // image until the load finishes.
        Glide.with(context).load(entity.listImg).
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
