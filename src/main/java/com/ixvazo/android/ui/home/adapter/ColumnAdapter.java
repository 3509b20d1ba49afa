/*
 * Binds HomeListObjEntity items into item_column rows showing update time, title, subtitle,
 * description and image. bindDataToItemView forwards each item to the holder's fillData, whose
 * views were looked up in findView.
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
import com.ixvazo.android.widget.ImageSpanTextView;
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;

public class ColumnAdapter extends AbsRecycleViewAdapter<HomeListObjEntity,ColumnAdapter.ColumnHolder>{
    @Override
    protected void bindDataToItemView(ColumnHolder columnHolder, HomeListObjEntity item, int position) {
        columnHolder.fillData(item);
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can attach the row itself, while the parent
        // still supplies layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_column, parent, false);
        return new ColumnHolder(v);
    }

    public class ColumnHolder extends AbsBaseViewHolder {

        SubTitleLayout txt_sub_title;
        TextView txt_title;
        TextView txt_sub;
        ImageSpanTextView txt_content;
        ImageView img_ic;
        public ColumnHolder(View itemView) {
            super(itemView);

        }

        @Override
        protected void findView() {
            txt_sub_title = (SubTitleLayout) findViewById(R.id.txt_sub_title);
            txt_title = (TextView) findViewById(R.id.txt_title);
            txt_sub = (TextView) findViewById(R.id.txt_sub);
            txt_content = (ImageSpanTextView) findViewById(R.id.txt_content);
            img_ic = (ImageView) findViewById(R.id.img_ic);
        }

        private void fillData(HomeListObjEntity item){
            // Appends 更新 (updated) to times; string concatenation turns a null times into the text
            // null.
            txt_sub_title.setText(item.times+"更新");

            txt_title.setText(item.title);
            txt_sub.setText(item.subTitle);
            txt_content.setText(item.descriptions);
            // Unlike the other card adapters here, there is no dontAnimate, so Glide's default
            // transition applies when listImg replaces the placeholder.
            Glide.with(context)
                    .load(item.listImg)
                    .placeholder(R.mipmap.default_img_square_normal)
                    .centerCrop()
                    .into(img_ic);
        }
    }
}
