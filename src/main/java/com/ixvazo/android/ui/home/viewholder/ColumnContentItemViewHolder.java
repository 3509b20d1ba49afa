/*
 * Binds one HomeListObjEntity into a column-content row: the times text goes into a subtitle block
 * with a fixed color, then the title, the description and a center-cropped image are set, and row
 * taps are forwarded to an optional listener. fillData relies on the view fields that findView
 * looks up.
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
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

public class ColumnContentItemViewHolder extends AbsBaseViewHolder {
    public ColumnContentItemViewHolder(View itemView) {
        super(itemView);
    }

    private SubTitleLayout subTitle;
    private ImageSpanTextView title;
    private TextView sub;
    private ImageView img;

    @Override
    protected void findView() {
        subTitle = (SubTitleLayout) itemView.findViewById(R.id.txt_sub_title);
        title = (ImageSpanTextView) itemView.findViewById(R.id.txt_span);
        sub = (TextView) itemView.findViewById(R.id.txt_sub);
        img = (ImageView) itemView.findViewById(R.id.img_ic);
    }

    public void fillData(HomeListObjEntity entity, int position, OnItemClickListener l) {
        subTitle.setText(entity.times);
        // The block color is the same for every row and does not depend on the entity.
        subTitle.setBlockColor(context.getResources().getColor(R.color.C11_e9aa00));
        title.setText(entity.title);
        sub.setText(entity.descriptions);
        Glide.with(context).load(entity.listImg).
                centerCrop().into(img);
        // throttleFirst passes the first tap and then drops taps for 2 seconds: taps at 0 s, 1.5 s
        // and 2.5 s trigger the listener at 0 s and 2.5 s.
        RxView.clicks(itemView).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
            // With a null listener, taps are consumed and ignored.
            if (null != l) {
                l.onItemClick(itemView, entity, position);
            }
        });
    }

}
