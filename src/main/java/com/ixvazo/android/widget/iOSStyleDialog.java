/*
 * Builds and shows a two-button alert dialog as soon as it is constructed, putting a layout with a
 * message text and two buttons into a fixed-width window with a transparent background. Each
 * button click, throttled to one per second, goes to the registered IDialogClick callback and then
 * dismisses the dialog. isTrue decides which callback each physical button fires and which button
 * the text and color setters change. The setters act on views of the already-shown dialog.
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

public class iOSStyleDialog {
    private Context mContext;
    private View mDialogView;
    // when false, the roles of the cancel and select buttons are swapped
    private boolean isTrue,isCancale = false;
    private Dialog dialog;
    private IDialogClick dialogInterface = null;
    private TextView infoTxt;
    private Button cancelBtn, selectBtn;
    protected int infoTextSize = 0;
    protected int leftPadding = 20;
    protected int topPadding = 20;

    public iOSStyleDialog(Context context, boolean isTrue) {
        mContext = context;
        this.isTrue = isTrue;
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_ios_alert, null);
        infoTxt = (TextView) layout.findViewById(R.id.info_alert);
        cancelBtn = (Button) layout.findViewById(R.id.btn_cancel);
        selectBtn = (Button) layout.findViewById(R.id.btn_select);
        // Only the first click in each one-second window passes, so a quick double tap fires the
        // callback and dismiss once. The lambda reads the dialog field when a click happens, which
        // is after the dialog is assigned below.
        RxView.clicks(cancelBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (dialogInterface != null) {
                if (isTrue) {
                    dialogInterface.onCacelClick();
                }else{
                    dialogInterface.onSelectClick();
                }
            }
            dialog.dismiss();
        });
        RxView.clicks(selectBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (dialogInterface != null) {
                if (isTrue) {
                    dialogInterface.onSelectClick();
                }else{
                    dialogInterface.onCacelClick();
                }
            }
            dialog.dismiss();
        });
        dialog = new AlertDialog.Builder(mContext).create();
        // show runs before the window content and size are set, so the dialog is already visible
        // when the constructor returns. The show method only re-shows it after a dismiss.
        dialog.show();
        dialog.setCancelable(isCancale);
        dialog.setCanceledOnTouchOutside(isCancale);
        dialog.getWindow().setContentView(layout);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width comes from a dimension resource, while the height keeps the window default.
        layoutParams.width = mContext.getResources().getDimensionPixelOffset(R.dimen.size_560px);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setDialogInterface(IDialogClick dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    public void setInfoText(String info) {
        if (!TextUtils.isEmpty(info)) {
            infoTxt.setText(info);
        }
    }

    /**
     * Zero leaves the current size unchanged. TextView.setTextSize reads the value as scaled
     * pixels.
     */
    public void setInfoTextSize(@IntRange(from = 10, to = 40) int textSize) {
        infoTextSize = textSize;
        if (infoTextSize != 0) {
            infoTxt.setTextSize(infoTextSize);
        }
    }

    /**
     * Padding is applied only when leftPadding is non-zero. topPadding goes to the left and right
     * edges and leftPadding to the top and bottom, so (20, 10) gives 10 px horizontally and 20 px
     * vertically.
     */
    public void setLeftPadding(int leftPadding, int topPadding) {
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        if (leftPadding != 0) {
            infoTxt.setPadding(topPadding, leftPadding, topPadding, leftPadding);
        }
    }

    /**
     * Null or empty text keeps the layout's label. With isTrue false, the text lands on selectBtn,
     * which then fires onCacelClick.
     */
    public void setCancelText(String info) {
        if (!TextUtils.isEmpty(info)) {
            if (isTrue){
                cancelBtn.setText(info);
            }else{
                selectBtn.setText(info);
            }
        }
    }

    public void setSelectText(String info) {
        if (!TextUtils.isEmpty(info)) {
            if (isTrue){
                selectBtn.setText(info);
            }else{
                cancelBtn.setText(info);
            }
        }
    }

    /**
     * A color of 0 is treated as no change.
     */
    public void setSelectTextColor(int color) {
        if (color != 0) {
            if (isTrue){
                selectBtn.setTextColor(color);
            }else{
                cancelBtn.setTextColor(color);
            }
        }
    }

    /**
     * Only back-button cancellation changes here; outside-touch cancellation keeps the
     * constructor's value.
     */
    public void setCancale(boolean cancale) {
        isCancale = cancale;
        dialog.setCancelable(isCancale);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
    /**
     * Receives the logical choice after the isTrue mapping; the dialog is dismissed right after
     * each call.
     */
    public interface IDialogClick {
        void onCacelClick();
        void onSelectClick();
    }
}
