/*
 * Lets a layout set a BGARefreshLayout delegate through the bga_refresh_delegate attribute; data
 * binding calls setDelegate, which passes the bound value straight to the layout.
 */
package com.ixvazo.library.mvvm.bindingadapter.bgarefreshlayout;

import android.databinding.BindingAdapter;

import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

public class ViewBindingAdapter {

    @BindingAdapter(value = {"bga_refresh_delegate"}, requireAll = false)
    public static void setDelegate(BGARefreshLayout refreshLayout, BGARefreshLayout.BGARefreshLayoutDelegate delegate) {
        refreshLayout.setDelegate(delegate);
    }
}
