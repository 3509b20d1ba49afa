/*
 * Same progress-bar overlay as the platform WebView variant, built on the smtt SDK's WebView and
 * its own WebChromeClient type.
 */
package com.ixvazo.library.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Tencent X5 WebView with a thin progress bar along its top that hides when the page has loaded.
 */
public class ProgressWebViewX5 extends WebView {

    public ProgressWebViewX5(Context context) {
        this(context, null);
    }

    public ProgressWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // FrameLayout params with Gravity.TOP pin the bar to the top edge; the height is 3 dp in
        // pixels, truncated, so density 1.5 gives (int) 4.5 = 4 px.
        addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density), Gravity.TOP));
        // The SDK's own WebChromeClient type is used because this view's setter takes that type.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden at 100 or more and shown for any lower value, as in the platform variant.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }
}
