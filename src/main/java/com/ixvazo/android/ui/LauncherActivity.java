/*
 * Startup screen: it binds a LauncherViewModel to the layout, then turns on encrypted analytics,
 * initialises ShareSDK and starts the RongIm connection.
 */
package com.ixvazo.android.ui;

import android.os.Bundle;

import cn.sharesdk.framework.ShareSDK;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityLauncherBinding;
import com.ixvazo.android.helper.rongyun.RongIm;
import com.ixvazo.android.viewmodel.LauncherViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.umeng.analytics.MobclickAgent;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding> {

    LauncherViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new LauncherViewModel(this);
        // The view model is given this activity and set as the binding's variables, so the layout
        // reads its state from it.
        DBinding.setVariables(b, viewModel);

        init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_launcher;
    }

    private void setMobclickAgentEncrypt() {
        MobclickAgent.enableEncrypt(true);
    }

    /**
     * 工具初始化
     */
    private void init() {
        // Runs during onCreate, so encryption is enabled before onResume reports the first
        // session.
        setMobclickAgentEncrypt();
        ShareSDK.initSDK(this);
        RongIm.getInstance().rongConnect();
    }

}
