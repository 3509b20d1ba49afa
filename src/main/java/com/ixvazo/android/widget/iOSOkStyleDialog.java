/*
 * A single-button alert built entirely in the constructor. It inflates dialog_ios_ok_alert,
 * subscribes to OK clicks through RxView throttled to one per second, and then creates, shows and
 * styles an AlertDialog with a fixed width and a transparent background. Because the constructor
 * already shows the dialog, the setters change a visible dialog, and show and dismiss just forward
 * to it. An OK press calls IDialogClick.onOkClick if one is set, then dismisses.
 */
package com.ixvazo.android.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IntRange;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.library.rx.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class iOSOkStyleDialog {

    private Dialog dialog;

    private TextView infoTxt;
    private Button okBtn;
    private View mDialogView;
    private Context mContext;

    /**
     * This is false by default, so back presses and touches outside do not close the dialog until
     * setCancale(true) is called.
     */
    private boolean isCancale = false;

    private boolean isTrue;
    private IDialogClick dialogInterface = null;

    protected int infoTextSize = 0;
    protected int leftPadding = 20;
    protected int topPadding = 20;

    public iOSOkStyleDialog(Context context, boolean isTrue) {
        this.mContext = context;
        this.isTrue = isTrue;

        LinearLayout root = (LinearLayout) LayoutInflater.from(context).
                inflate(R.layout.dialog_ios_ok_alert, null);

        infoTxt = (TextView) root.findViewById(R.id.info_alert);

        okBtn = (Button) root.findViewById(R.id.btn_ok);

        RxView.clicks(okBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (dialogInterface != null) {
                            dialogInterface.onOkClick();
                        }
                        // The dialog is dismissed whether or not a listener is set.
                        dialog.dismiss();
                    }
                });

        dialog = new AlertDialog.Builder(mContext).create();
        // show comes before setContentView on the window. The first show installs the alert's
        // default content, and the later setContentView replaces it with root.
        dialog.show();
        dialog.setCancelable(isCancale);
        dialog.setCanceledOnTouchOutside(isCancale);
        dialog.getWindow().setContentView(root);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The window width is fixed from the size_560px dimension, while the height stays as the
        // window provides it.
        layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.size_560px);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setDialogInterface(IDialogClick dialogInterface) {
        this.dialogInterface = dialogInterface;
    }


    public interface IDialogClick {
        void onOkClick();
    }

    public void setInfoText(String str) {
        if (!TextUtils.isEmpty(str)) {
            infoTxt.setText(str);
        }
    }

    public void setInfoTextSize(@IntRange(from = 10, to = 40) int textSize) {
        this.infoTextSize = textSize;
        // A size of 0 is skipped. Any other value goes to setTextSize, which treats it as sp.
        if (infoTextSize != 0) {
            infoTxt.setTextSize(infoTextSize);
        }
    }

    /**
     * The first argument sets the top and bottom padding, and the second sets the left and right:
     * (10, 30) gives left 30, top 10, right 30, bottom 10. Nothing is applied when the first
     * argument is 0.
     */
    public void setLeftPadding(int padding, int padding2) {
        this.leftPadding = padding;
        this.topPadding = padding2;
        if (leftPadding != 0)
            infoTxt.setPadding(topPadding, leftPadding, topPadding, leftPadding);
    }

    public void setOkText(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Empty text keeps the button's label from the layout.
            okBtn.setText(str);
        }
    }

    public void setOkTextColor(int color) {
        // A color of 0 is skipped and the layout's text color stays.
        if (color != 0) {
            okBtn.setTextColor(color);
        }
    }


    public void setCancale(boolean cancale) {
        isCancale = cancale;
        // Only back-press cancelling changes here; touch-outside cancelling keeps the value the
        // constructor set.
        dialog.setCancelable(isCancale);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
