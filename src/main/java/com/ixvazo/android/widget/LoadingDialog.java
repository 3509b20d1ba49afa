/*
 * Builds its whole layout in code in the constructor: a vertical box holding a progress spinner
 * above a white caption, padded 20 dp on every side, inside a dialog with no title.
 */
package com.ixvazo.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvazo.library.widget.picker.ConvertUtils;

/**
 * Modal spinner with the text "加载中..." shown while a request runs; a touch outside does not
 * close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // The 20 dp padding is converted to pixels once, for this context's density.
        int pad = ConvertUtils.toPx(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC000000);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        box.addView(text);
        setContentView(box);
        // The window's own background is replaced by a transparent one, so only the box's colour
        // shows around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
