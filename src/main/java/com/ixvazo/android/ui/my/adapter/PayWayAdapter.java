/*
 * Shows payment method choices: each TagEntity row gets its icon resource, its title and a
 * selected or unselected mark. The adapter keeps no selection state of its own; which row looks
 * chosen follows only each entity's isSelected flag, so changing a choice means updating those
 * flags and rebinding the rows.
 */
package com.ixvazo.android.ui.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;

public class PayWayAdapter extends AbsRecycleViewAdapter<TagEntity,PayWayAdapter.PayWayHolder> {
    @Override
    protected void bindDataToItemView(PayWayHolder payWayHolder, TagEntity item, int position) {
        payWayHolder.fillData(item);
    }

    @Override
    public PayWayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_way,parent, false);
        return new PayWayHolder(view);
    }

    public class PayWayHolder extends AbsBaseViewHolder {
        private ImageView img;
        private TextView textView;
        private ImageView selected;
        public PayWayHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            img = (ImageView) findViewById(R.id.img_ic);
            textView = (TextView)findViewById(R.id.txt_title);
            selected = (ImageView) findViewById(R.id.img_selected);
        }
        private void fillData(TagEntity item){
            // item.drawable is used directly as a resource id, so it must name a drawable that
            // exists in the app.
            img.setImageResource(item.drawable);
            textView.setText(item.title);
            // Both branches set an image, so a recycled holder never keeps the previous row's
            // selection mark.
            selected.setImageResource(item.isSelected ? R.mipmap.content_buton_chouse_normal : R.mipmap.content_buton_unchouse_normal);
        }
    }
}
