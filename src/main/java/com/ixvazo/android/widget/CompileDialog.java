/*
 * Builds an AlertDialog with a custom layout holding a title, a clearable text field and cancel
 * and confirm buttons, and shows it immediately during construction. The setters return this so
 * they can be chained after construction. Button clicks are forwarded to the IDialogClick given to
 * setDialogInterface; the click handlers do not dismiss the dialog, so the callback has to call
 * dismiss when it should close.
 */
package com.ixvazo.android.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.library.widget.picker.ConvertUtils;

/**
 * 点击修改按钮的时候弹出的dialog界面
 */
public class CompileDialog {
    private Context context;
    private ClearEditText compileEdt; //修改框
    private Dialog dialog;
    private Button cancelBtn, confirmBtn; //取消确认按钮
    private TextView dialogTitle;
    private IDialogClick dialogInterface = null;

    /**
     * width is an available width in pixels, such as the screen width; the dialog is already
     * showing when the constructor returns.
     */
    public CompileDialog(Context context, int width) {
        this.context = context;
        setDialogView(width);
    }

    private void setDialogView(int width) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_compile, null);
        dialogTitle = (TextView) view.findViewById(R.id.info_alert);
        compileEdt = (ClearEditText) view.findViewById(R.id.edit_compile);
        cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        confirmBtn = (Button) view.findViewById(R.id.btn_select);
        // The handlers read dialogInterface at click time, so an interface set after construction
        // still gets clicks, and with none set clicks do nothing.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInterface != null) {
                    dialogInterface.onCancelClick();
                }

            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInterface != null) {
                    dialogInterface.onSelectClick();
                }
            }
        });
        dialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because AlertDialog installs its own layout the first
        // time it is shown, which would replace content set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        WindowManager.LayoutParams pams = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width keeps a size_60px margin on each side; if that dimension resolves to 60
        // pixels, a width of 1080 gives 1080 - 120 = 960.
        pams.width = width - context.getResources().getDimensionPixelOffset(R.dimen.size_60px) * 2;
        // The keyboard opens with the dialog. flags is assigned rather than ORed, so
        // FLAG_DIM_BEHIND becomes the only flag, with the background dimmed halfway.
        pams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        pams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        pams.dimAmount = 0.5f;
        window.setAttributes(pams);
    }

    /**
     * 设置dialog点击回调事件
     *
     * @param dialogInterface 回调接口
     * @return
     */
    public CompileDialog setDialogInterface(IDialogClick dialogInterface) {
        this.dialogInterface = dialogInterface;
        return this;
    }


    /**
     * Set the title of the Dialog.
     *
     * @param titleText
     * @return
     */
    public CompileDialog setDialogTitle(String titleText) {
        // A null or empty title is shown as an empty string.
        dialogTitle.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
        return this;
    }

    /**
     * 设置dialog 编辑框的提示信息
     *
     * @param titleText 提示信息
     * @return
     */
    public CompileDialog setEdtHint(String titleText) {
        compileEdt.setHint(titleText);
        return this;
    }

    /**
     * 如果布局没有设置padding 该方法可以实现padding
     *
     * @param padding 传入距离
     * @return
     */
    public CompileDialog setEdtPadding(int padding) {
        // The argument is converted with ConvertUtils.toPx before use and applied to the left and
        // right only; top and bottom padding become 0.
        padding = ConvertUtils.toPx(context, padding);
        compileEdt.setPadding(padding, 0, padding, 0);
        return this;
    }

    /**
     * 动态设置dialog的文本内容
     *
     * @param info
     * @return
     */
    public CompileDialog setEdtText(String info) {
        compileEdt.setText(info);
        return this;
    }

    /**
     * 设置取消按钮Select文字
     *
     * @param message
     * @return
     */
    public CompileDialog setCancle(String message) {
        cancelBtn.setText(message);
        return this;
    }

    /**
     * 设置确定按钮文字
     *
     * @param message
     * @return
     */
    public CompileDialog setConfirm(String message) {
        confirmBtn.setText(message);
        return this;
    }

    public CompileDialog setSelection(int selection){
        // EditText.setSelection throws if the index is past the current text length, so call this
        // after setEdtText.
        compileEdt.setSelection(selection);
        return this;
    }



    /**
     * 获取EditText
     *
     * @return
     */
    public EditText getCompileEdt() {
        return compileEdt;
    }


    /**
     * Change to the custom interface.
     */
    public interface IDialogClick {
        void onSelectClick();

        void onCancelClick();
    }


    /**
     * Show the compileDialog.
     */
    public void show() {
        // Shows the same dialog and views again after a dismiss, keeping the text and settings
        // from before.
        dialog.show();
    }

    /**
     * Cancel the compileDialog.
     */
    public void dismiss() {
        dialog.dismiss();
    }

}
