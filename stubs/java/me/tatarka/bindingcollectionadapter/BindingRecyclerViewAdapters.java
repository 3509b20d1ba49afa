/* Stand-in for me.tatarka.bindingcollectionadapter (v1) BindingRecyclerViewAdapters: the static adapters generated bindings call on RecyclerViews (every caller passes null item ids). */
package me.tatarka.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public final class BindingRecyclerViewAdapters {
    private BindingRecyclerViewAdapters() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> arg, List<T> items,
                                      BindingRecyclerViewAdapterFactory factory, BindingRecyclerViewAdapter.ItemIds<T> itemIds) {
        // The itemIds argument is ignored here; the library passes it on to the adapter for stable
        // item ids.
        BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = (factory != null ? factory : BindingRecyclerViewAdapterFactory.DEFAULT).create(recyclerView);
            adapter.set(arg, items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.set(arg, items);
        }
    }

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory) {
        recyclerView.setLayoutManager(factory.create(recyclerView));
    }
}
