/*
 * Renders saved articles as RecyclerView rows and lets the user delete a row in place.
 * onCreateViewHolder inflates the single row layout, bindDataToItemView passes each item to its
 * holder, and the holder fills the text and thumbnail views. The delete control removes the item
 * from the adapter's shared mDatas list and tells the RecyclerView which row went away.
 */
package com.ixvazo.android.ui.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

public class CollectionArticleAdapter extends AbsRecycleViewAdapter<HomeListObjEntity, CollectionArticleAdapter.CollectionArticleHolder> {

    @Override
    public CollectionArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false);
        return new CollectionArticleHolder(view);
    }

    @Override
    protected void bindDataToItemView(CollectionArticleHolder articleHolder, HomeListObjEntity item, int position) {
        articleHolder.fillData(item, position);
    }

    public class CollectionArticleHolder extends AbsBaseViewHolder {
         TextView title;
         TextView content;
         TextView time;
         ImageView img;
         LinearLayout del;

        public CollectionArticleHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            title = (TextView) findViewById(R.id.txt_title);
            content = (TextView) findViewById(R.id.txt_sub);
            time = (TextView) findViewById(R.id.txt_time);
            img = (ImageView) findViewById(R.id.img_ic);
            del = (LinearLayout) findViewById(R.id.layout_delete);
        }

        public void fillData(HomeListObjEntity item, int position) {
            title.setText(item.title);
            content.setText(item.subTitle);
            time.setText(item.collectionTime);
            // The placeholder shows until Glide finishes loading listImg, and centerCrop fills the
            // square view.
            Glide.with(context).load(item.listImg).placeholder(R.mipmap.default_img_square_normal).centerCrop().into(img);
            // The index is looked up with indexOf when the click arrives rather than taken from
            // the bind position, so earlier deletions that shift rows cannot point it at another
            // item; throttleFirst drops further taps within one second of the first.
            RxView.clicks(del).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> remove(item, mDatas.indexOf(item)));
        }

        /**
         * An item that is already gone gives index -1, which List.remove rejects with
         * IndexOutOfBoundsException; returning there skips notifyItemRemoved so the RecyclerView
         * is not told of a removal that did not happen.
         */
        private void remove(HomeListObjEntity item, int position) {
            try {
                mDatas.remove(position);
            } catch (IndexOutOfBoundsException e) {
                return;
            }
            notifyItemRemoved(position);
        }
    }
}
