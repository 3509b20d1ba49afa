/*
 * Data-binding adapters that map the bga_npl_delegate and bga_npl_data layout attributes onto a
 * BGANinePhotoLayout. Each bound value is forwarded unchanged.
 */
package com.ixvazo.library.photopicker.adapters;

import android.databinding.BindingAdapter;

import com.ixvazo.library.photopicker.widget.BGANinePhotoLayout;

import java.util.ArrayList;

public class BGANinePhotoLayoutAdapter {

    @BindingAdapter(value = {"bga_npl_delegate"}, requireAll = false)
    public static void setDelegate(BGANinePhotoLayout ninePhotoLayout, BGANinePhotoLayout.Delegate delegate) {
        ninePhotoLayout.setDelegate(delegate);
    }

    /**
     * With requireAll false, each attribute binds on its own, so data can be set without a
     * delegate.
     */
    @BindingAdapter(value = {"bga_npl_data"}, requireAll = false)
    public static void setData(BGANinePhotoLayout ninePhotoLayout, ArrayList<String> data) {
        ninePhotoLayout.setData(data);
    }
}
