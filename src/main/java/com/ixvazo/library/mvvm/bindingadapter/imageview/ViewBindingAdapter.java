package com.ixvazo.library.mvvm.bindingadapter.imageview;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Image binding adapters; a null or 0 resource id means none.
 */
public class ViewBindingAdapter {

    /**
     * Loads the url with Glide; the placeholder also stands in when the url is empty or fails.
     * No cross-fade, so round image views can take the result.
     */
    @BindingAdapter(value = {"uri", "placeholderImageRes"}, requireAll = false)
    public static void loadImage(ImageView imageView, String uri, Integer placeholderImageRes) {
        if (TextUtils.isEmpty(uri)) {
            // Cancels any pending load so a recycled view does not later show an old image over
            // the placeholder.
            Glide.clear(imageView);
            setDrawable(imageView, placeholderImageRes);
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(uri).dontAnimate();
        // With a null or 0 id there is no placeholder or error image.
        if (placeholderImageRes != null && placeholderImageRes != 0) request.placeholder(placeholderImageRes).error(placeholderImageRes);
        request.into(imageView);
    }

    @BindingAdapter("drawable")
    public static void setDrawable(ImageView imageView, Integer resId) {
        // A null or 0 id clears the image.
        if (resId != null && resId != 0) imageView.setImageResource(resId);
        else imageView.setImageDrawable(null);
    }
}
