/*
 * Builds a ForgetPwdViewModel, binds it to the layout, and makes the title bar's back action close
 * the screen. Taps on the get-code button are throttled, and then checked against the view model
 * before a code is requested.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityForgetPwdBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.viewmodel.ForgetPwdViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.concurrent.TimeUnit;

public class ForgetPwdActivity extends BaseActivity<ActivityForgetPwdBinding> {

    ForgetPwdViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel=new ForgetPwdViewModel(this);
        // The view model has to exist before DBinding.setVariables, so that the layout's bindings
        // receive it and not null.
        DBinding.setVariables(b,viewModel);
        b.titleBar.setTitle("找回密码");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });

        // throttleFirst passes the first tap and drops any others within one second, so a double
        // tap requests the code only once.
        RxView.clicks(b.btnGetCode).throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // Nothing happens unless isMobile passes. If it does, the button's own onClick
                    // runs first, then viewModel.btnCode(), and then focus moves to the code
                    // field.
                    if (viewModel.isMobile()){
                        b.btnGetCode.onClick();
                        viewModel.btnCode();
                        b.editCode.requestFocus();
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_pwd;
    }

}
