/*
 * Data-binding adapters that map the bga_snpl_delegate, bga_snpl_data and bga_snpl_editable
 * attributes onto a BGASortableNinePhotoLayout, forwarding each value unchanged.
 */
package com.ixvazo.library.photopicker.adapters;

import android.databinding.BindingAdapter;

import com.ixvazo.library.photopicker.widget.BGASortableNinePhotoLayout;

import java.util.ArrayList;

public class BGASortableNinePhotoLayoutAdapter {
    @BindingAdapter(value = {"bga_snpl_delegate"}, requireAll = false)
    public static void setDelegate(BGASortableNinePhotoLayout sortableNinePhotoLayout, BGASortableNinePhotoLayout.Delegate delegate) {
        sortableNinePhotoLayout.setDelegate(delegate);
    }

    @BindingAdapter(value = {"bga_snpl_data"}, requireAll = false)
    public static void setData(BGASortableNinePhotoLayout sortableNinePhotoLayout, ArrayList<String> data) {
        sortableNinePhotoLayout.setData(data);
    }

    /**
     * Overloads the name setData, but data binding tells it apart by its attribute and boolean
     * parameter; it changes editability, not the photo list.
     */
    @BindingAdapter(value = {"bga_snpl_editable"}, requireAll = false)
    public static void setData(BGASortableNinePhotoLayout sortableNinePhotoLayout, boolean isEditable) {
        sortableNinePhotoLayout.setEditable(isEditable);
    }
}
