/*
 * Base for bottom-sheet pickers: subclasses supply the wheels in makeCenterView and react in
 * onSubmit, using newRow, createWheelView and addWheel so that each wheel picks up the style
 * fields kept here. show builds the dialog on its first call and reuses it afterwards, so later
 * settings do not reach an already built dialog, except the title, which setTitleText updates in
 * place. Submit dismisses the dialog and then calls onSubmit; cancel only dismisses.
 */
package com.ixvazo.library.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom dialog with a cancel / title / submit bar above a row of wheels that a subclass builds.
 * Style setters apply to wheels made after them, so call them before show().
 */
public abstract class WheelPicker {
    protected final Activity activity;
    /**
     * Defaults for new wheels; textSize is in sp. textColorNormal has no setter here, so only
     * subclasses can change it.
     */
    protected int textSize = 16, textColorNormal = 0xFF999999, textColorFocus = 0xFF0288CE, offset = 2;
    protected boolean cycleDisable = true, lineVisible = true, shadowVisible = true;
    private boolean cancelVisible = true, topLineVisible = true;
    private CharSequence cancelText = "取消", submitText = "确定", titleText = "";
    private int cancelTextColor = 0xFF0288CE, topPadding = 10;
    private Dialog dialog;
    /**
     * Kept after show so that setTitleText can change the visible title.
     */
    private TextView titleView;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Colour of the selected row and of the labels.
     */
    public void setTextColor(int textColor) {
        // Only the focus colour changes; unselected rows keep textColorNormal.
        textColorFocus = textColor;
    }

    /**
     * Number of rows shown above and below the selected one.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        // Before show there is no view yet, so only the field is stored and show reads it.
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    /**
     * Vertical padding of the top bar, in dp.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * Copies the current style fields into a new wheel; settings made later do not reach wheels
     * already created.
     */
    protected WheelView createWheelView() {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setOffset(offset);
        wheel.setCycleDisable(cycleDisable);
        wheel.setLineVisible(lineVisible);
        wheel.setShadowVisible(shadowVisible);
        return wheel;
    }

    /**
     * Adds wheel to row with an equal share of the width, followed by label when it is not empty.
     */
    protected void addWheel(LinearLayout row, WheelView wheel, String label) {
        // Width 0 with weight 1 splits the row evenly among the wheels, while each label takes
        // only its text width.
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!TextUtils.isEmpty(label)) {
            row.addView(textView(label, textColorFocus));
        }
    }

    private TextView textView(CharSequence text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        // The single-argument setTextSize is in sp, the same unit the wheel rows use.
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void show() {
        // Built once; later calls only show the same dialog again.
        if (dialog == null) {
            int pad = ConvertUtils.toPx(activity, 10);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(activity);
            // Horizontal padding is fixed at 10 dp, while topPadding sets both top and bottom.
            bar.setPadding(pad, ConvertUtils.toPx(activity, topPadding), pad, ConvertUtils.toPx(activity, topPadding));
            TextView cancel = textView(cancelText, cancelTextColor);
            // INVISIBLE rather than GONE keeps the cancel slot's width, so the title and submit
            // positions do not shift.
            cancel.setVisibility(cancelVisible ? View.VISIBLE : View.INVISIBLE);
            cancel.setOnClickListener(v -> dismiss());
            titleView = textView(titleText, Color.BLACK);
            // The submit colour is fixed; neither setTextColor nor setCancelTextColor changes it.
            TextView submit = textView(submitText, 0xFF0288CE);
            submit.setOnClickListener(v -> {
                // Dismissing first means onSubmit runs with the dialog already closed.
                dismiss();
                onSubmit();
            });
            bar.addView(cancel);
            // The title takes all the space between the two buttons.
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            root.addView(bar);
            if (topLineVisible) {
                View line = new View(activity);
                line.setBackgroundColor(0xFFDDDDDD);
                // One-pixel divider under the bar.
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // makeCenterView is called only here, so a subclass builds its wheels once, at the
            // first show.
            root.addView(makeCenterView());
            dialog = new Dialog(activity);
            // Must come before setContentView, because window features cannot be requested once
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Shown full width at the bottom of the screen and only as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        // Nothing to do before the first show.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }
}
