/*
 * Shows the signed-in user's invitation code and lets the user copy it or open the screen for
 * binding someone else's code. The code is read once in onCreate from the user JSON cached in
 * shared preferences. It is kept in lastInvitation, which the copy button later reads. Both
 * buttons are throttled so that only the first tap in each second is handled.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityMyInvitationBinding;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.concurrent.TimeUnit;

public class MyInvitationActivity extends BaseActivity<ActivityMyInvitationBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_invitation;
    }

    /**
     * Starts as "" and stays "" when no code is stored, in which case copyInvitation shows a toast
     * instead of copying.
     */
    private CharSequence lastInvitation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.titleBar.setTitle("我的邀请码");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        lastInvitation = getMyCode();
        b.editInvite.setText(lastInvitation);
        // throttleFirst lets only the first click within one second through, so a quick double tap
        // opens the bind screen once.
        RxView.clicks(b.btnBind).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    readyGo(BindInvitationActivity.class);
                });
        RxView.clicks(b.btnGetCode).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> copyInvitation());
        b.txtWhat.setText("邀请码是注册成功后获得的一组特定号码，可用于推荐好友注册时使用。");
        b.txtGet.setText("1、凡在晴空社区注册的用户，即会生成一个唯一邀请码，一般为5位字母加数字随机组合，如：qw888；\r\n" +
                "\r\n 2、邀请好友注册时，请正确填写推荐人的邀请码。被推荐人完成注册后，推荐人和被推荐人均会获得50晴空币奖励。");
    }

    private String getMyCode() {
        // The whole user object is stored as a JSON string under key_user and is parsed here with
        // Gson.
        String info = getRxSharedPreferences().getString("key_user").get();
        if (!TextUtils.isEmpty(info)) {
            UserEntity user = GsonUtils.gsonStringToBean(info, UserEntity.class);
            if (user != null && !TextUtils.isEmpty(user.myCode)) {
                String myCode = user.myCode;
                // Each time the screen opens, the code is also written under key_own_code as a
                // side effect.
                getRxSharedPreferences().getString("key_own_code").set(myCode);
                return myCode;
            }
        }
        // Returns "" when nothing is stored, when parsing yields null, or when the user has no
        // code.
        return "";
    }

    private void copyInvitation() {
        if (TextUtils.isEmpty(lastInvitation)) {
            ToastUtil.toast("邀请码为空");
            return;
        }
        AndroidUtils.copy(this, lastInvitation.toString());
        ToastUtil.toast("复制成功");
    }

}
