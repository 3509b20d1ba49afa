/*
 * Runs each subclass through a fixed sequence: onCreate hands any arguments to getBundleExtras,
 * onCreateView inflates the layout, onViewCreated runs the setup hooks and starts the network
 * streams, and onActivityCreated sets isPrepared, after which visibility changes are reported. The
 * flags isPrepared, isFirstVisible, isFirstInvisible and isFirstResume are shared by the
 * visibility callbacks and decide which hook each change reaches. The network streams end when the
 * view is destroyed, while the RxBus teardown waits for onDestroy.
 */
package com.ixvazo.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvazo.library.control.VaryViewHelperController;
import com.ixvazo.library.rx.network.NetworkState;
import com.ixvazo.library.rx.network.RxNetwork;
import com.ixvazo.library.utils.ToastUtil;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base of all fragments. The view is inflated from getLayoutResId(); onViewCreated binds it
 * (bindViews), builds the loading/empty/network controller around getTargetView(), calls init()
 * and then follows connectivity like BaseActivity does.
 * Visibility callbacks are lazy: the fragment counts as visible while its user-visible hint is
 * set and it is not hidden, and the first change after the view exists gives onFirstUserVisible
 * (or onFirstUserInvisible), later ones onUserVisible / onUserInvisible, also on resume and pause.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Null when getTargetView() returned null at view creation, so subclasses must check it before
     * use.
     */
    protected VaryViewHelperController varyViewHelperController;
    /**
     * Holds the bar the last BaseActivity.showTopNetwork call returned, so the next call receives
     * it.
     */
    private TextView topNetworkBar;
    /**
     * Stays false until onActivityCreated, so setUserVisibleHint and onHiddenChanged report
     * nothing before then.
     */
    private boolean isPrepared;
    /**
     * Neither first flag is ever reset, so each first hook fires at most once per fragment
     * instance, even if the view is recreated.
     */
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    /**
     * Lets onResume skip the first resume, when onActivityCreated has already reported visibility.
     */
    private boolean isFirstResume = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundleExtras is only called when arguments were set, so it never receives null.
        if (getArguments() != null) getBundleExtras(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        if (getTargetView() != null) varyViewHelperController = new VaryViewHelperController(getTargetView());
        init();
        // startWith delivers the current state at once and distinctUntilChanged drops repeats, so
        // the subscriber runs right after init and then only on real changes; when online and
        // isReload() is true, reload therefore runs once at view creation.
        RxNetwork.connectivityChanges(getActivity())
                .startWith(isNetworkAvailable())
                .distinctUntilChanged()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(available -> {
                    if (isShowTopNetwork()) topNetworkBar = BaseActivity.showTopNetwork(getTopView(), topNetworkBar, !available);
                    if (available && isReload()) reload();
                });
        if (isWarningMobile()) {
            // Each MOBILE_CONNECTED emission shows the toast; other states are filtered out.
            RxNetwork.monitorNetworkType(getActivity())
                    .filter(state -> state == NetworkState.MOBILE_CONNECTED)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(state -> ToastUtil.toast("当前使用移动网络"));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        // Covers a fragment that was already visible before it was prepared, whose earlier hint
        // change was ignored.
        if (isUserVisible()) onVisibilityChanged(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden fragment reports nothing here; the change is reported when it is shown again in
        // onHiddenChanged.
        if (isPrepared && !isHidden()) onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isPrepared && getUserVisibleHint()) onVisibilityChanged(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstResume && isUserVisible()) onUserVisible();
        isFirstResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing goes to onUserInvisible, never onFirstUserInvisible, and leaves the
        // first-invisible flag as it is.
        if (isUserVisible()) onUserInvisible();
    }

    @Override
    public void onDestroy() {
        if (isBindEventBusHere()) onDestroyRxBus();
        super.onDestroy();
    }

    private boolean isUserVisible() {
        return getUserVisibleHint() && !isHidden();
    }

    /**
     * Example: hint true at onActivityCreated gives onFirstUserVisible, a later hide gives
     * onFirstUserInvisible, and showing again gives onUserVisible.
     */
    private void onVisibilityChanged(boolean visible) {
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else if (isFirstInvisible) {
            isFirstInvisible = false;
            onFirstUserInvisible();
        } else {
            onUserInvisible();
        }
    }

    /**
     * Also supplies the first value of the connectivity stream in onViewCreated.
     */
    public static boolean isNetworkAvailable() {
        return BaseActivity.isNetworkAvailable();
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * A null bundle starts the activity without extras; getActivity() supplies the context, so the
     * fragment must be attached.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    protected abstract int getLayoutResId();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void bindViews(View view);

    /**
     * Runs once the view is bound and the controller built.
     */
    protected abstract void init();

    /**
     * True when this fragment subscribes to the RxBus, so onDestroyRxBus runs in onDestroy.
     */
    protected abstract boolean isBindEventBusHere();

    protected abstract void onDestroyRxBus();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onFirstUserInvisible();

    protected abstract void onUserInvisible();

    /**
     * May return null, in which case no loading/empty controller is built.
     */
    protected abstract View getTargetView();

    protected abstract View getTopView();

    /**
     * Checked on every connectivity emission, not once.
     */
    protected abstract boolean isShowTopNetwork();

    /**
     * Checked on each change to available, including the first value at view creation.
     */
    protected abstract boolean isReload();

    protected abstract void reload();

    /**
     * Read once in onViewCreated; a later change in its answer has no effect until the view is
     * recreated.
     */
    protected abstract boolean isWarningMobile();
}
