/*
 * Shows the registration form bound to a RegisterViewModel and handles the get-code button, which
 * asks the view model for a code only after its mobile check passes.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityRegisterBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.viewmodel.RegisterViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.concurrent.TimeUnit;

/**
 * ****************************************************************
 * <注册>
 * ****************************************************************
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    RegisterViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before binding because DBinding.setVariables hands it to the
        // layout.
        viewModel = new RegisterViewModel(this);
        DBinding.setVariables(b, viewModel);
        b.titleBar.setTitle("注册");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        // The throttle drops repeated taps within one second. When isMobile() returns false,
        // nothing happens: the button is not triggered and no code is requested.
        RxView.clicks(b.btnGetCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (viewModel.isMobile()) {
                b.btnGetCode.onClick();
                viewModel.btnCode();
                // Focus moves to the code field so the user can type the code as soon as it is
                // requested.
                b.editCode.requestFocus();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }


}
