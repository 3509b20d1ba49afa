/* Stand-in for me.tatarka.bindingcollectionadapter (v1) factories.BindingRecyclerViewAdapterFactory: makes the adapter a RecyclerView binding uses. */
package me.tatarka.bindingcollectionadapter.factories;

import android.support.v7.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;

public interface BindingRecyclerViewAdapterFactory {
    BindingRecyclerViewAdapterFactory DEFAULT = new BindingRecyclerViewAdapterFactory() {
        @Override
        public <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView) {
            return new BindingRecyclerViewAdapter<>();
        }
    };

    <T> BindingRecyclerViewAdapter<T> create(RecyclerView recyclerView);
}
