/*
 * Renders the user's subscribed column updates in a RecyclerView. onCreateViewHolder inflates
 * item_my_subscribe, and bindDataToItemView passes each HomeListObjEntity to the holder's
 * fillData. The holder shows the column title and avatar, the update's title and description, and
 * a list image, plus a fixed-color label built from the update time. Rows carry no click, delete
 * or status handling, so a bind depends only on the entity's fields.
 */
package com.ixvazo.android.ui.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.widget.roundimage.CircleImageView;

public class MySubscribeAdapter extends AbsRecycleViewAdapter<HomeListObjEntity,MySubscribeAdapter.MySubscribeHolder> {
    @Override
    protected void bindDataToItemView(MySubscribeHolder mySubscribeHolder, HomeListObjEntity item, int position) {
        mySubscribeHolder.fillData(item,position);
    }

    @Override
    public MySubscribeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_subscribe,parent, false);
        return new MySubscribeHolder(view);
    }
    public class MySubscribeHolder extends AbsBaseViewHolder{
        SubTitleLayout txt_sub_title;
        TextView txt_author;
        CircleImageView img_author;
        TextView txt_title;
        TextView txt_sub;
        TextView txt_content;
        ImageView img_ic;

        public MySubscribeHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            // Each cast must match the view type in item_my_subscribe; img_author must be the
            // round image widget for the avatar load below.
            txt_sub_title = (SubTitleLayout)findViewById(R.id.txt_sub_title);
            txt_author = (TextView)findViewById(R.id.txt_author);
            img_author = (CircleImageView) findViewById(R.id.img_author);
            txt_title = (TextView)findViewById(R.id.txt_title);
            txt_sub = (TextView)findViewById(R.id.txt_sub);
            txt_content = (TextView)findViewById(R.id.txt_content);
            img_ic = (ImageView) findViewById(R.id.img_ic);
        }

        public void fillData(HomeListObjEntity item, int position) {
            // The label is times followed by a suffix meaning "update". A null times would show as
            // "null" before the suffix through string concatenation.
            txt_sub_title.setText(item.times+"更新");
            // Unlike the order lists, the label color here never changes with the entity.
            txt_sub_title.setBlockColor(context.getResources().getColor(R.color.C10_ffba54));
            txt_author.setText(item.zhuanlanTitle);
            txt_title.setText(item.contentTitle);
            txt_content.setText(item.descriptions);
            // The column image goes into the round avatar and the list image into the content
            // thumbnail. Both share one placeholder and are center-cropped.
            Glide.with(context).load(item.zhuanlanImg).placeholder(R.mipmap.default_img_square_normal).centerCrop().into(img_author);
            Glide.with(context).load(item.listImg).placeholder(R.mipmap.default_img_square_normal).centerCrop().into(img_ic);
        }
    }
}
