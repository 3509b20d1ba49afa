package com.ixvazo.library.mvvm.bindingadapter.webview;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.webkit.WebView;

public class ViewBindingAdapter {

    /**
     * Shows an HTML fragment; empty text leaves the page as it is.
     */
    @BindingAdapter("render")
    public static void loadHtml(WebView webView, String html) {
        if (!TextUtils.isEmpty(html)) {
            // With a null base URL, relative links in the html have nothing to resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
