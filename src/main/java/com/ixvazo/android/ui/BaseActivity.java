/*
 * Base for the app's data-binding activities: on creation it checks a global token-lost flag,
 * binds the subclass layout into a typed binding, and reports page and session events to Umeng
 * analytics. It also hands out a lazily built reactive preferences wrapper and switches the
 * library's empty, network, loading and content views. Most library hooks are answered with
 * neutral defaults: no event bus, no full screen, no swipe back, no custom transition. A subclass
 * therefore mainly overrides getLayoutResId and its own onCreate. The helpers read the inherited
 * varyViewHelperController and static state kept on IxvaZoApplication.
 */
package com.ixvazo.android.ui;

import android.content.SharedPreferences;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.widget.iOSOkStyleDialog;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.preferences.RxSharedPreferences;
import com.ixvazo.library.transition.TransitionEnum;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<T extends ViewDataBinding> extends com.ixvazo.library.base.BaseActivity {

    /**
     * Typed binding for the subclass layout; it stays null until bindViews assigns it.
     */
    protected T b;
    /**
     * Cache for getRxSharedPreferences, created on the first call and then reused for this
     * activity instance.
     */
    private RxSharedPreferences rxPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is static on the application, so any activity based on this class that is
        // created while it is set runs showLose.
        if (IxvaZoApplication.isTokenLose) {
            showLose();
        }
    }

    /**
     * token过期变化
     */
    private void showLose() {
        iOSOkStyleDialog dialog = new iOSOkStyleDialog(this,true);
        dialog.setOkText("知道了");
        dialog.setInfoText("您的账号在其他设备登录，已在此设备下线！");
        // Pressing OK wipes the stored data through clearDatas and resets the flag, so activities
        // created afterwards no longer prompt.
        dialog.setDialogInterface(new iOSOkStyleDialog.IDialogClick() {
            @Override
            public void onOkClick() {
                IxvaZoApplication.clearDatas();
                IxvaZoApplication.isTokenLose = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns 0 on purpose: bindViews rejects 0, so every subclass must override this with a real
     * layout id.
     */
    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void bindViews() {
        if (getLayoutResId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

        // DBinding.bind takes this activity and the layout id and yields the binding held in b.
        b = DBinding.bind(this, getLayoutResId());
    }

    @Override
    protected void onBackMenuPressed() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean reqFullScreen() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionEnum getOverridePendingTransitionMode() {
        return TransitionEnum.RIGHT;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void onDestroyRxBus() {

    }

    @Override
    protected boolean isWarningMobile() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Activities that host fragments skip page tracking here because BaseFragment reports its
        // own pages. The session call below runs in both cases.
        if (!hasFragment()) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Mirrors onResume: the same simple class name closes the page opened there, and onPause
        // ends the session.
        if (!hasFragment()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        MobclickAgent.onPause(this);
    }

    /**
     * 是否有Fragment
     *
     * @return false 没有 true 有
     */
    protected boolean hasFragment() {
        // Default false; an activity whose screens are fragments returns true so each screen is
        // not counted twice as a page.
        return false;
    }

    /**
     * {@link View}
     * 获取需要 vary viewHelper 的 目标视图。
     *
     * @return {@link View}
     */
    @Override
    protected View getTargetView() {
        return null;
    }

    /**
     * {@link View}
     * 获取需要显示无网络时的上层视图。
     *
     * @return {@link View}
     */
    @Override
    protected View getTopView() {
        return null;
    }

    /**
     * 获取是否需要显示顶部无网络视图
     *
     * @return true 显示 false 不显示
     */
    @Override
    protected boolean isShowTopNetwork() {
        return false;
    }

    //======================================网络相关======================================

    @Override
    protected boolean isReload() {
        return false;
    }

    @Override
    protected void reload() {
        //生命周期回调
    }

    /**
     * 使用RxPreferences获取多种类型数据
     */
    protected RxSharedPreferences getRxSharedPreferences(){
        if (rxPreferences==null){
            // Reads the app-wide default preferences file through the application context. For
            // example, GuideActivity stores key_guide there.
            SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(IxvaZoApplication.getContext());
            rxPreferences= RxSharedPreferences.create(preferences);
        }
        return rxPreferences;
    }
    //////////////////////////////////////// 下面是自定义三层视图的切换

    protected void toggleShowEmpty(boolean toggle) {
        // Each toggle helper throws when the inherited controller is null. A false argument calls
        // resore to go back to the content view.
        if (varyViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for attached!");
        }
        if (toggle) {
            varyViewHelperController.showEmpty();
        } else {
            varyViewHelperController.resore();
        }
    }

    protected void toggleShowNetwork(boolean toggle) {

        if (varyViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for attached!");
        }
        if (toggle) {
            varyViewHelperController.showNetwork();
        } else {
            varyViewHelperController.resore();
        }
    }

    /**
     * msg is passed to showLoading only when toggle is true; otherwise it is ignored.
     */
    protected void toggleShowLoading(boolean toggle, String msg) {
        if (varyViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for attached!");
        }
        if (toggle) {
            varyViewHelperController.showLoading(msg);
        } else {
            varyViewHelperController.resore();
        }
    }

    protected void toggleShowLoading(boolean toggle) {
        if (varyViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for attached!");
        }
        if (toggle) {
            varyViewHelperController.showLoading();
        } else {
            varyViewHelperController.resore();
        }
    }

    /**
     * Only true does anything; false leaves the empty, network or loading view that is currently
     * showing.
     */
    protected void toggleShowContent(boolean toggle) {
        if (varyViewHelperController == null) {
            throw new IllegalArgumentException("You must return a right target view for attached!");
        }
        if (toggle) {
            varyViewHelperController.resore();
        }
    }

}
