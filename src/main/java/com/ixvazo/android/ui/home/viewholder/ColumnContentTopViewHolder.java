/*
 * Binds a DetailEntity into the header of a column page: a center-cropped background image, the
 * title and subtitle, a fixed "专栏介绍" heading, and the HTML descriptions loaded into a web view.
 * The open/close button toggles the section that holds the web view and swaps the button icon.
 * isOpen carries that toggle state between taps.
 */
package com.ixvazo.android.ui.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.widget.MainTitleLayout;
import com.ixvazo.library.base.adapter.AbsBaseViewHolder;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.widget.webview.ProgressWebView;

import java.util.concurrent.TimeUnit;

public class ColumnContentTopViewHolder extends AbsBaseViewHolder {
    private ImageView bg;
    private TextView title;
    private TextView sub;
    private ImageView openOrClose;
    private LinearLayout layoutWeb;
    private MainTitleLayout txt_main_title;
    private ProgressWebView webview;
    /**
     * Tracks whether the last tap showed layoutWeb. Because it starts false, the first tap shows
     * the section, whatever visibility the layout gave it.
     */
    private boolean isOpen = false;

    public ColumnContentTopViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void findView() {
        bg = (ImageView) itemView.findViewById(R.id.img_bg);
        title = (TextView) itemView.findViewById(R.id.txt_author);
        sub = (TextView) itemView.findViewById(R.id.txt_sub);
        openOrClose = (ImageView) itemView.findViewById(R.id.btn_open_close);
        layoutWeb = (LinearLayout) itemView.findViewById(R.id.layout_web);
        txt_main_title = (MainTitleLayout) itemView.findViewById(R.id.txt_main_title);
        webview = (ProgressWebView) itemView.findViewById(R.id.webview);
    }

    public void fillData(DetailEntity entity) {
        Glide.with(context).load(entity.squareImg).
                centerCrop().
                into(bg);
        title.setText(entity.title);
        sub.setText(entity.subTitle);

        // Taps that come within 200 ms of an accepted tap are dropped, so a double tap does not
        // open and then immediately close the section.
        RxView.clicks(openOrClose).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (isOpen) {
                layoutWeb.setVisibility(View.GONE);
                openOrClose.setImageResource(R.mipmap.content_icon_zhankai_normal);
            } else {
                layoutWeb.setVisibility(View.VISIBLE);
                openOrClose.setImageResource(R.mipmap.content_icon_shouqi_normal);
            }
            // Flipped after the views are updated, so each branch acts on the state from before
            // the tap.
            isOpen = !isOpen;
        });

        txt_main_title.setText("专栏介绍");
        // The heading's block color is fixed, as in the other rows.
        txt_main_title.setBlockColor(context.getResources().getColor(R.color.C9_3688ed));

        String html = entity.descriptions;
        // When descriptions are null or empty, the web view is not loaded and keeps whatever
        // content it already had.
        if (!TextUtils.isEmpty(html)) {
            // With a null base URL, the HTML is rendered from the string as UTF-8 text/html, with
            // no history URL.
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

}
