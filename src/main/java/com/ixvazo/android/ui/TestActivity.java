/*
 * Scratch screen that shows a text with an inline image span and loads a fixed local file into an
 * image view with Glide.
 */
package com.ixvazo.android.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.widget.ImageSpanTextView;

/**
 * Extends the raw BaseActivity, so b is untyped and views are looked up with findViewById.
 */
public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageSpanTextView textv = (ImageSpanTextView) findViewById(R.id.txt_img_span);
        textv.setSpanText("在生活中常常遇到那些心理问题", R.mipmap.title_icon_audio_small, -1);
        ImageView imgIc = (ImageView) findViewById(R.id.img_ic);
        String path = "/storage/emulated/0/Samsung/Image/1_Skyscraper.jpg";
        // Shows ic_launcher as a placeholder while the file loads; centerCrop fills the view and
        // trims any overflow.
        Glide.with(imgIc.getContext())
                .load(path)
                .placeholder(R.mipmap.ic_launcher)
                .centerCrop()
                .into(imgIc);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test;
    }
}
