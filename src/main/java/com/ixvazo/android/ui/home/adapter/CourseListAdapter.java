/*
 * Fills the same item_course_offline rows as CourseAdapter, but for an AdapterView, using
 * AbsBaseAdapter with a context and list given at construction. getView inflates a row only when
 * no recycled view is passed, and it caches the row's child views in a ViewHolder stored as the
 * row's tag. Every field of the item at that position is rebound on each call.
 */
package com.ixvazo.android.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseAdapter;

import java.util.List;

public class CourseListAdapter extends AbsBaseAdapter<HomeListObjEntity> {

    public CourseListAdapter(Context ctx, List<HomeListObjEntity> datas) {
        super(ctx, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        // A recycled convertView already carries its ViewHolder tag, so findViewById runs only
        // once per row view; this relies on every recycled view having been created here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_course_offline, parent, false);
            h = new ViewHolder();
            h.txt_sub_title = (SubTitleLayout) convertView.findViewById(R.id.txt_sub_title);
            h.txt_order_no = (TextView) convertView.findViewById(R.id.txt_order_no);
            h.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            h.txt_sub = (TextView) convertView.findViewById(R.id.txt_sub);
            h.txt_open = (TextView) convertView.findViewById(R.id.txt_open);
            h.txt_address = (TextView) convertView.findViewById(R.id.txt_address);
            h.img_ic = (ImageView) convertView.findViewById(R.id.img_ic);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        HomeListObjEntity item = getItem(position);

        // Every field is set on each call, because a reused row still shows the previous item's
        // values.
        h.txt_sub_title.setText(DataUtils.getBaoming(item.contentState));
        h.txt_sub_title.setBlockColor(mContext.getResources().getColor(R.color.C10_ffba54));

        h.txt_order_no.setVisibility(View.GONE);
        h.txt_title.setText(item.title);

        h.txt_sub.setText("导师：" + item.lecturerName);
        h.txt_open.setText("预计开课时间：" + item.times);
        h.txt_address.setText("地点：" + item.address);
        // Loads listImg over the square default image.
        Glide.with(mContext).load(item.listImg)
                .placeholder(R.mipmap.default_img_square_normal)
                .dontAnimate()
                .crossFade()
                .into(h.img_ic);


        return convertView;
    }

    static class ViewHolder {
        SubTitleLayout txt_sub_title;
        TextView txt_order_no;
        TextView txt_title;
        TextView txt_sub;
        TextView txt_open;
        TextView txt_address;
        ImageView img_ic;
    }
}
