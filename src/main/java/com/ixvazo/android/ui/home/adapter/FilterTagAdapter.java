/*
 * Shows TagEntity tags as item_filter_tag rows in a RecyclerView, each labelled with typeName and
 * marked selected from isSelected.
 */
package com.ixvazo.android.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;

public class FilterTagAdapter extends AbsRecycleViewAdapter<TagEntity, FilterTagAdapter.FilterTagHolder> {
    @Override
    protected void bindDataToItemView(FilterTagHolder filterTagHolder, TagEntity item, int position) {
        filterTagHolder.fillData(item);
    }

    @Override
    public FilterTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter_tag, parent, false);
        return new FilterTagHolder(v);
    }

    public class FilterTagHolder extends AbsBaseViewHolder {
        private TextView textView;
        public FilterTagHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findView() {
            textView = (TextView) findViewById(R.id.text_tag);
        }

        private void fillData(TagEntity item) {
            textView.setText(item.typeName);
            // The selected state is set from the entity on every bind, so a recycled row drops the
            // previous tag's state; a selector in the layout can then style it.
            textView.setSelected(item.isSelected);
        }
    }
}
