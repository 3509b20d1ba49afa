/*
 * Binds HomeListObjEntity courses into item_course_offline rows for a RecyclerView. Each row shows
 * a status label from DataUtils.getBaoming, title, lecturer, planned start time, address and
 * image. bindDataToItemView forwards each item to the holder's fillData, which uses the views
 * looked up once in findView.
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
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;

public class CourseAdapter extends AbsRecycleViewAdapter<HomeListObjEntity, CourseAdapter.CourseHolder> {

    @Override
    protected void bindDataToItemView(CourseHolder courseHolder, HomeListObjEntity item, int position) {
        courseHolder.fillData(item);
    }

    @Override
    public CourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_offline, parent, false);
        return new CourseHolder(v);
    }

    public class CourseHolder extends AbsBaseViewHolder {
        SubTitleLayout txt_sub_title;
        TextView txt_order_no;
        TextView txt_title;
        TextView txt_sub;
        TextView txt_open;
        TextView txt_address;
        ImageView img_ic;

        public CourseHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            txt_sub_title = (SubTitleLayout) findViewById(R.id.txt_sub_title);
            txt_order_no = (TextView) findViewById(R.id.txt_order_no);
            txt_title = (TextView) findViewById(R.id.txt_title);
            txt_sub = (TextView) findViewById(R.id.txt_sub);
            txt_open = (TextView) findViewById(R.id.txt_open);
            txt_address = (TextView) findViewById(R.id.txt_address);
            img_ic = (ImageView) findViewById(R.id.img_ic);
        }

        private void fillData(HomeListObjEntity item) {
            // The label text comes from DataUtils.getBaoming applied to contentState, and its
            // block is always tinted with C10_ffba54.
            txt_sub_title.setText(DataUtils.getBaoming(item.contentState));
            txt_sub_title.setBlockColor(context.getResources().getColor(R.color.C10_ffba54));

            // The order number view belongs to the shared layout but is always hidden in this
            // list.
            txt_order_no.setVisibility(View.GONE);
            txt_title.setText(item.title);

            // Each line is a fixed prefix, 导师 (tutor), 预计开课时间 (expected start time) or 地点
            // (location), followed by the field; a null field shows as the text null.
            txt_sub.setText("导师：" + item.lecturerName);
            txt_open.setText("预计开课时间：" + item.times);
            txt_address.setText("地点：" + item.address);
            // The square default image shows while listImg loads, with no fade, cropped to fill
            // the view.
            Glide.with(context).load(item.listImg)
                    .placeholder(R.mipmap.default_img_square_normal)
                    .dontAnimate()
                    .centerCrop()
                    .into(img_ic);
        }
    }

}
