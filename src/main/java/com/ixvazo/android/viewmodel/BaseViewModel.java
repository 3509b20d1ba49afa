/*
 * Base for the app's view models. It holds the owning activity and gives subclasses helpers to
 * start activities with optional extras, check connectivity and forward screen-state changes to an
 * optional OnUIViewController. Shared preferences are wrapped in RxSharedPreferences only on first
 * use, and each instance gets its own CacheManager.
 */
package com.ixvazo.android.viewmodel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.cache.CacheManager;
import com.ixvazo.android.cache.CacheService;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.library.rx.preferences.RxSharedPreferences;

/**
 * ViewModel基类
 */
public abstract class BaseViewModel<T extends BaseViewModel> extends com.ixvazo.library.databinding.BaseViewModel {
    protected BaseActivity activity;
    /**
     * Optional; while unset, every show helper does nothing.
     */
    private OnUIViewController controller;
    private RxSharedPreferences rxPreferences;
    CacheService cacheService;

    /**
     * Built once, on the first call, from the default preferences of the application context, then
     * reused.
     */
    protected RxSharedPreferences getRxSharedPreferences() {
        if (rxPreferences == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(IxvaZoApplication.getContext());
            rxPreferences = RxSharedPreferences.create(preferences);
        }
        return rxPreferences;
    }

    public BaseViewModel(BaseActivity activity) {
        this.activity = activity;
        this.cacheService = new CacheManager();
    }

    protected void readyGo(Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    /**
     * A null intent starts nothing.
     */
    protected void readyGo(Intent intent) {
        if (intent != null)
            activity.startActivity(intent);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        readyGo(intent);
    }

    /**
     * Extras are added only when both arguments are non-null; a null intent reaches
     * readyGo(Intent), which then starts nothing.
     */
    protected void readyGo(Intent intent, Bundle bundle) {
        if (bundle != null && intent != null) {
            intent.putExtras(bundle);
        }
        readyGo(intent);
    }

    public void setOnUIViewController(OnUIViewController controller) {
        this.controller = controller;
    }

    public boolean isNetworkAvailable() {
        return BaseActivity.isNetworkAvailable();
    }

    protected void showLoading() {
        if (controller != null) {
            controller.showLoading();
        }
    }

    protected void showEmpty() {
        if (controller != null) {
            controller.showEmpty();
        }
    }

    protected void showNetwork() {
        if (controller != null) {
            controller.showNetwork();
        }
    }

    protected void showContent() {
        if (controller != null) {
            controller.showContent();
        }
    }

}
