/*
 * Sets up the account screen: it binds a MyAccountViewModel and gives the title bar a back action
 * that closes the screen and an action button that opens BalanceActivity. Taps on txtGet open
 * GetCoinActivity.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityMyAccountBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.viewmodel.MyAccountViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.concurrent.TimeUnit;

public class MyAccountActivity extends BaseActivity<ActivityMyAccountBinding> {

    MyAccountViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before setVariables so that the layout's bindings refer to it.
        viewModel=new MyAccountViewModel(this);
        DBinding.setVariables(b,viewModel);
        b.titleBar.setTitle("我的账户");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setAction3Btn("查看明细");
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }

            @Override
            public void action3() {
                super.action3();
                readyGo(BalanceActivity.class);
            }
        });

        // throttleFirst lets the first tap through and drops the rest for two seconds, so quick
        // repeated taps open GetCoinActivity only once.
        RxView.clicks(b.txtGet).throttleFirst(2,TimeUnit.SECONDS).subscribe(aVoid -> {
            readyGo(GetCoinActivity.class);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_account;
    }
}
