/*
 * Lists HomeListObjEntity items as rows from item_last_column. Each row has a SubTitleLayout
 * showing the item's times value in a fixed accent colour above an ImageSpanTextView showing its
 * title. bindDataToItemView passes each item to the holder's fillData.
 */
package com.ixvazo.android.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.widget.ImageSpanTextView;
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;

public class LastColumnAdapter extends AbsRecycleViewAdapter<HomeListObjEntity, LastColumnAdapter.LastColumnHolder> {
    public class LastColumnHolder extends AbsBaseViewHolder {
        SubTitleLayout txt_sub_title;
        ImageSpanTextView txt_img_span;

        public LastColumnHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            txt_sub_title= (SubTitleLayout) findViewById(R.id.txt_sub_title);
            txt_img_span = (ImageSpanTextView) findViewById(R.id.txt_img_span);
        }

        private void fillData(HomeListObjEntity item) {
            txt_sub_title.setText(item.times);
            // The colour is set again on every bind, so every row shows times in the C11 colour
            // whatever its item.
            txt_sub_title.setColor(context.getResources().getColor(R.color.C11_e9aa00));
            txt_img_span.setText(item.title);
        }
    }

    @Override
    protected void bindDataToItemView(LastColumnHolder lastColumnHolder, HomeListObjEntity item, int position) {
        lastColumnHolder.fillData(item);
    }

    @Override
    public LastColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned row itself, while
        // parent supplies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_column, parent, false);
        return new LastColumnHolder(itemView);
    }
}
