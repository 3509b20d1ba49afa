/*
 * Screen for binding or changing a phone number, in two modes chosen by the bind_phone extra: 0
 * when opened from the profile, 1 during a third-party sign-in. getBundleExtras reads the mode and
 * an optional serialized user. onCreate passes both to BindPhoneViewModel, sets the title and
 * button text by mode, and wires the verification code button. In mode 1, leaving by either back
 * path posts LOGIN_CANCEL on the RxBus before finishing.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.R;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.ActivityBindPhoneBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.viewmodel.BindPhoneViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding> {
    BindPhoneViewModel viewModel;
    /**
     * Serialized third-party user passed in under the extra key "bing_third_user"; without that
     * key (the profile path), the signed-in user.
     */
    String userInfo;

    private int from = 0; // 0 个人中心补数据 1 第三方绑定手机

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new BindPhoneViewModel(this);
        DBinding.setVariables(b, viewModel);

        // Without the bing_third_user extra, the signed-in user is serialized with Gson and used
        // in its place.
        if (userInfo == null) userInfo = GsonUtils.createGsonString(IxvaZoApplication.getUserInfo());
        viewModel.setUserInfo(from, userInfo);

        b.titleBar.setTitle(from == 0 ? "修改绑定手机号" : "绑定手机号");
        b.btnSubmit.setText(from == 0 ? "确认绑定" : "绑定并登录");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener(){
            @Override
            public void back() {
                super.back();
                // In third-party mode, leaving means the sign-in was given up, so LOGIN_CANCEL is
                // posted for RxBus listeners. The profile mode just closes.
                if (from == 1) {
                    RxBus.getDefault().post(new EventCenter<>(EventKeyCode.LOGIN_CANCEL));
                }
                finish();
            }
        });

        RxView.clicks(b.btnGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Nothing happens until the view model accepts the entered number. Then
                        // the button's own onClick runs, the view model requests the code and
                        // focus moves to the code field. throttleFirst drops taps for one second.
                        if (viewModel.isMobile()) {
                            b.btnGetCode.onClick();
                            viewModel.btnCode();
                            b.editCode.requestFocus();
                        }
                    }
                });
    }

    @Override
    protected void onBackMenuPressed() {
        super.onBackMenuPressed();
        // Same rule as the title-bar back button, so both ways out report a cancelled third-party
        // sign-in.
        if (from == 1) {
            RxBus.getDefault().post(new EventCenter<>(EventKeyCode.LOGIN_CANCEL));
        }
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Absent keys keep the defaults: mode 0 and a null userInfo, which onCreate then fills
        // from the signed-in user.
        if (extras.containsKey("bind_phone")) {
            from = extras.getInt("bind_phone");
        }
        if (extras.containsKey("bing_third_user")) {
            userInfo = extras.getString("bing_third_user");
        }
    }
}
