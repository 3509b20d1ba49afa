/*
 * Base for the app's data-binding fragments: it binds the view the library hands over into a typed
 * binding and reports each fragment as an analytics page. It also offers the same empty, network,
 * loading and content toggles as BaseActivity. Visibility, event bus, reload and mobile-warning
 * hooks get empty or false defaults.
 */
package com.ixvazo.android.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.ixvazo.library.databinding.DBinding;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment<T extends ViewDataBinding> extends com.ixvazo.library.base.BaseFragment {

    /**
     * Typed binding for the fragment view; it stays null until bindViews receives a view.
     */
    protected T b;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void bindViews(View v) {
        // Unlike BaseActivity, binding here works on an already inflated view, so the check is for
        // a null view rather than a zero layout id.
        if (v==null){
            throw  new IllegalArgumentException("You must return a right contentView layout!");
        }

        b = DBinding.bind(v);
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onDestroyRxBus() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Page start is reported unconditionally. Host activities that return true from
        // hasFragment skip their own page call, so each screen is counted once, while session
        // start and end stay with the activity.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the page opened in onResume under the same simple class name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    //======================================网络相关======================================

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
     * @return  true 显示 false 不显示
     */
    @Override
    protected boolean isShowTopNetwork() {
        return false;
    }

    @Override
    protected boolean isReload() {
        return false;
    }

    @Override
    protected void reload() {
        //生命周期回调
    }

    @Override
    protected boolean isWarningMobile() {
        return false;
    }

    //////////////////////////////////////// 下面是自定义三层视图的切换

    protected void toggleShowEmpty(boolean toggle){
        // Throws rather than dereferencing a null controller; false calls resore to show the
        // content again.
        if (varyViewHelperController==null){
            throw new IllegalArgumentException("You must return a right target view for attached!");
        }
        if (toggle){
            varyViewHelperController.showEmpty();
        }else {
            varyViewHelperController.resore();
        }
    }

    protected void toggleShowNetwork(boolean toggle){

        if (varyViewHelperController==null){
            throw new IllegalArgumentException("You must return a right target view for attached!");
        }
        if (toggle){
            varyViewHelperController.showNetwork();
        }else {
            varyViewHelperController.resore();
        }
    }

    /**
     * msg only matters when toggle is true.
     */
    protected void toggleShowLoading(boolean toggle,String msg){
        if (varyViewHelperController==null){
            throw new IllegalArgumentException("You must return a right target view for attached!");
        }
        if (toggle){
            varyViewHelperController.showLoading(msg);
        }else {
            varyViewHelperController.resore();
        }
    }

    protected void toggleShowLoading(boolean toggle){
        if (varyViewHelperController==null){
            throw new IllegalArgumentException("You must return a right target view for attached!");
        }
        if (toggle){
            varyViewHelperController.showLoading();
        }else {
            varyViewHelperController.resore();
        }
    }

    /**
     * A false toggle does nothing here.
     */
    protected void toggleShowContent(boolean toggle){
        if (varyViewHelperController==null){
            throw new IllegalArgumentException("You must return a right target view for attached!");
        }
        if (toggle){
            varyViewHelperController.resore();
        }
    }
}
