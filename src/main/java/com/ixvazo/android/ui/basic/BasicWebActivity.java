/*
 * Shows one web page in an X5 web view, loaded either from a URL or from an HTML string taken from
 * the launch extras, under a title bar with loading, empty, network and content states.
 * getBundleExtras stores web_url, web_data and web_title. onCreate then picks what to load,
 * preferring the URL, and falls back to the page's own title when none was passed. Back presses
 * walk the web history before closing, and the lifecycle methods pause, resume and finally tear
 * down the web view.
 */
package com.ixvazo.android.ui.basic;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityBasicWebviewBinding;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.widget.webview.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BasicWebActivity extends BaseActivity<ActivityBasicWebviewBinding> implements OnUIViewController {

    protected ProgressWebViewX5 webView;
    /**
     * Set only from the launch extras, though title may later be filled from the loaded page.
     */
    private String url, data, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty title shows the fixed default label until a page title arrives.
        b.titleBar.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        webView = b.webView;

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Only an untitled screen adopts the page title. Once a non-empty title is taken,
                // later pages leave it alone, while an empty page title keeps the default and lets
                // the next page try again.
                if (TextUtils.isEmpty(title)) {
                    title = webView.getTitle();
                    b.titleBar.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
        // With no network, only the network state is shown and nothing loads. Otherwise url wins
        // over data, so data is ignored when both are present, and the empty state is shown when
        // neither is.
        if (!isNetworkAvailable()) {
            showNetwork();
        } else {
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
                showContent();
            } else if (!TextUtils.isEmpty(data)) {
                // Loads the HTML that DataUtils.getWebViewData builds from the data string, as
                // UTF-8 text/html with a null base URL.
                webView.loadDataWithBaseURL(null, DataUtils.getWebViewData(data), "text/html", "UTF-8", null);
                showContent();
            } else {
                showEmpty();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_basic_webview;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("web_url")) {
            url = extras.getString("web_url");
        }
        if (extras.containsKey("web_data")) {
            data = extras.getString("web_data");
        }
        if (extras.containsKey("web_title")) {
            title = extras.getString("web_title");
        }
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(data)) {
            finish();
        }
    }

    @Override
    protected View getTargetView() {
        return b.layoutContent;
    }

    @Override
    public void showLoading() {
        toggleShowLoading(true);
    }

    @Override
    public void showEmpty() {
        toggleShowEmpty(true);
    }

    @Override
    public void showNetwork() {
        toggleShowNetwork(true);
    }

    @Override
    public void showContent() {
        toggleShowContent(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, back goes one page back and returns false so the activity stays. With no
        // history it finishes and still passes the event to the superclass. Other keys, or a
        // missing web view, only reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != webView) {
            if (webView.canGoBack()) {
                webView.goBack();
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The web view resumes before the superclass does and pauses before it does. Both steps
        // are skipped when onCreate has not yet assigned the view.
        if (null != webView) {
            webView.onResume();
            webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != webView) {
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (null != webView) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);

            // tear the web view down only after the zoom controls timeout has passed
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            // The handler uses the looper of the thread running onDestroy, and the posted runnable
            // keeps webView referenced until the delay ends.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.destroy();
                    webView.loadUrl("about:blank");
                    webView.stopLoading();
                    webView.setWebChromeClient(null);
                    webView.setWebViewClient(null);
                    webView.setVisibility(View.GONE);
                    webView.getSettings().setBuiltInZoomControls(false);
                }
            }, timeout);
        }
        super.onDestroy();
    }
}
