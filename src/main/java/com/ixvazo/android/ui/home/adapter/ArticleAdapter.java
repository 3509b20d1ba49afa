/*
 * Binds HomeListObjEntity items into item_article rows of a RecyclerView, showing title,
 * description and a list image. The base adapter calls bindDataToItemView, which delegates to the
 * holder's fillData.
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
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;

public class ArticleAdapter extends AbsRecycleViewAdapter<HomeListObjEntity,ArticleAdapter.ArticleHolder>{
    @Override
    protected void bindDataToItemView(ArticleHolder articleHolder, HomeListObjEntity item, int position) {
        articleHolder.fillData(item);
    }

    @Override
    public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params are read.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article, parent, false);
        return new ArticleHolder(v);
    }

    public class ArticleHolder extends AbsBaseViewHolder {


        TextView txt_title;
        TextView txt_sub;
        TextView txt_time;
        ImageView img_ic;
        public ArticleHolder(View itemView) {
            super(itemView);

        }

        @Override
        protected void findView() {
            txt_title = (TextView) findViewById(R.id.txt_title);
            txt_sub = (TextView) findViewById(R.id.txt_sub);
            txt_time = (TextView) findViewById(R.id.txt_time);
            img_ic = (ImageView) findViewById(R.id.img_ic);
        }

        private void fillData(HomeListObjEntity item){
            txt_title.setText(item.title);
            txt_sub.setText(item.descriptions);
            txt_time.setText(item.times);
            // The time text is filled but then hidden, so the row never shows it.
            txt_time.setVisibility(View.GONE);
            // A square default image shows until Glide loads listImg; dontAnimate skips the
            // fade-in and centerCrop fills the view by cropping.
            Glide.with(context)
                    .load(item.listImg)
                    .placeholder(R.mipmap.default_img_square_normal)
                    .dontAnimate()
                    .centerCrop()
                    .into(img_ic);
        }
    }
}
