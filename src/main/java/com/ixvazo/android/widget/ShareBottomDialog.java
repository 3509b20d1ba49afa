/*
 * A sharing sheet docked at the bottom of the screen, built as a DialogFragment. The constructors
 * only store the share payload. onCreateDialog builds an AlertDialog, pins its window to the
 * bottom at full width, sets layout_share and wires four image views to onClick. Each share button
 * builds a ShareHelper from the same stored fields, with its own platform number and share method,
 * and then dismisses; the close button only dismisses. show and dismiss work on the dialog field,
 * which is assigned in onCreateDialog.
 */
package com.ixvazo.android.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixvazo.android.R;
import com.ixvazo.android.helper.share.ShareHelper;

/**
 * The lint check is suppressed because the fragment gets its data through constructors with
 * arguments instead of through fragment arguments.
 */
@SuppressLint("ValidFragment")
public class ShareBottomDialog extends DialogFragment implements View.OnClickListener {

    private Context context;

    private String title;
    private String content;
    private String imgUrl;
    private String shareUrl;
    private Bitmap bitmap;
    private int drawable;
    private int platform;
    /**
     * The -1 default is always overwritten, because every constructor passes a type through.
     */
    private int type = -1;
    private boolean reward;

    private Dialog dialog;
    private View shareCloseImg;
    private View shareWeixinImg;
    private View sharePyqImg;
    private View shareQqImg;

    public ShareBottomDialog(Context context, String title, String content,
                             String imgUrl, String shareUrl, Bitmap bitmap,
                             int drawable, int platform, int type, boolean reward) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
        this.bitmap = bitmap;
        this.drawable = drawable;
        this.platform = platform;
        this.type = type;
        this.reward = reward;
    }


    /**
     * For an image given by URL: content is empty, there is no bitmap or drawable, platform is 0
     * and reward is false.
     */
    public ShareBottomDialog(Context context, String title, String imgUrl, String shareUrl, int type) {
        this(context, title, "", imgUrl, shareUrl, null, 0, 0, type, false);
    }

    /**
     * For an image given as a drawable resource: imgUrl and content are empty, and the other
     * defaults match the URL variant.
     */
    public ShareBottomDialog(Context context, String title, int drawable, String shareUrl, int type) {
        this(context, title, "", "", shareUrl, null, drawable, 0, type, false);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new AlertDialog.Builder(getActivity(), R.style.ShareDialog).create();
        // show is called before the content is set. On an AlertDialog the first show runs
        // onCreate, which installs the default alert content, so the setContentView call below
        // replaces that content with layout_share.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lps = window.getAttributes();
        // Bottom gravity together with a MATCH_PARENT width makes the window span the full screen
        // width along the bottom edge.
        lps.gravity = Gravity.BOTTOM;
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lps);

        dialog.setContentView(R.layout.layout_share);

        shareCloseImg = dialog.findViewById(R.id.img_share_close);
        shareCloseImg.setOnClickListener(this);

        shareWeixinImg = dialog.findViewById(R.id.img_share_weixin);
        shareWeixinImg.setOnClickListener(this);

        sharePyqImg = dialog.findViewById(R.id.img_share_pyq);
        sharePyqImg.setOnClickListener(this);

        shareQqImg = dialog.findViewById(R.id.img_share_qq);
        shareQqImg.setOnClickListener(this);

        return dialog;
    }

    public void show() {
        // The check avoids a repeated show call; dialog is only non-null after onCreateDialog has
        // run.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_share_weixin:
                // The share uses platform 3, whatever the platform field holds, and is sent
                // through shareWechat.
                new ShareHelper.Builder(context)
                        .setTitle(title)
                        .setContent(content)
                        .setImgUrl(imgUrl)
                        .setShareUrl(shareUrl)
                        .setBitmap(bitmap)
                        .setDrawable(drawable)
                        .setPlatform(3)
                        .setType(type)
                        .setReward(reward)
                        .build()
                        .shareWechat();
                // The sheet closes right after the share has been handed to ShareHelper.
                dismiss();
                break;
            case R.id.img_share_pyq:
                // Same payload as the img_share_weixin case, but with platform 4 and sent through
                // sharePyq.
                new ShareHelper.Builder(context)
                        .setTitle(title)
                        .setContent(content)
                        .setImgUrl(imgUrl)
                        .setShareUrl(shareUrl)
                        .setBitmap(bitmap)
                        .setDrawable(drawable)
                        .setPlatform(4)
                        .setType(type)
                        .setReward(reward)
                        .build()
                        .sharePyq();
                dismiss();
                break;
            case R.id.img_share_qq:
                // Same payload again, with platform 1 and sent through shareQQ.
                new ShareHelper.Builder(context)
                        .setTitle(title)
                        .setContent(content)
                        .setImgUrl(imgUrl)
                        .setShareUrl(shareUrl)
                        .setBitmap(bitmap)
                        .setDrawable(drawable)
                        .setPlatform(1)
                        .setType(type)
                        .setReward(reward)
                        .build()
                        .shareQQ();
                dismiss();
                break;

            case R.id.img_share_close:
                dismiss();
                break;
        }
    }

}
