/*
 * Template for subclasses. onCreate applies window flags, the enter animation and shared fields,
 * then calls the abstract hooks in a fixed order. onPostCreate starts two connectivity streams
 * that are bound to the activity's lifetime, and finish and onDestroy apply the exit animation and
 * the RxBus hook. Subclasses switch each behaviour on or off through the boolean hooks and supply
 * the views that the helpers attach to. transition() maps the chosen mode to an enter and exit
 * animation pair, used once on create and once on finish.
 */
package com.ixvazo.library.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvazo.library.BaseApplication;
import com.ixvazo.library.R;
import com.ixvazo.library.control.VaryViewHelperController;
import com.ixvazo.library.rx.network.NetworkState;
import com.ixvazo.library.rx.network.RxNetwork;
import com.ixvazo.library.transition.TransitionEnum;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.utils.ToastUtil;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of all activities. onCreate reads the extras (getBundleExtras), binds the views
 * (bindViews) and then builds the loading/empty/network controller around getTargetView().
 * Once start-up is complete it follows connectivity: isNetAvailable tracks it, the bar under
 * getTopView() shows while offline when isShowTopNetwork(), and reload() runs whenever the
 * network is available (at start too) when isReload().
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Null when getTargetView() returned null, so subclasses must check it before use.
     */
    protected VaryViewHelperController varyViewHelperController;
    /**
     * Set in onCreate from a direct query, then kept current by the connectivity stream.
     */
    protected boolean isNetAvailable;
    /**
     * Point returned by AndroidUtils.getScreenWH, read once in onCreate.
     */
    protected Point screenPoint;
    protected Context context;
    /**
     * Created on the first offline report; stays null while the device has stayed online.
     */
    private TextView topNetworkBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate, ahead of any content view that bindViews
        // sets.
        if (reqFullScreen())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (isApplyStatusBarTranslucency())
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // Only this screen's enter animation is given here, with 0 as the exit animation for the
        // screen below; finish applies the matching exit animation.
        if (toggleOverridePendingTransition()) overridePendingTransition(transition()[0], 0);

        context = this;
        screenPoint = AndroidUtils.getScreenWH(this);
        // Read before the hooks run, so getBundleExtras and bindViews can already use it. The
        // query goes through BaseApplication's context, which must be set by then.
        isNetAvailable = isNetworkAvailable();
        Bundle extras = getIntent().getExtras();
        // getBundleExtras is skipped entirely when the intent carries no extras.
        if (extras != null) getBundleExtras(extras);
        bindViews();
        // getTargetView() is called twice, so it must return the same view both times, and
        // bindViews must already have created it.
        if (getTargetView() != null) varyViewHelperController = new VaryViewHelperController(getTargetView());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // startWith seeds the stream with the value read in onCreate, and distinctUntilChanged
        // drops repeats. The handler therefore runs once at start and then only on real changes:
        // online, online, offline, online gives three calls.
        RxNetwork.connectivityChanges(this)
                .startWith(isNetAvailable)
                .distinctUntilChanged()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(available -> {
                    isNetAvailable = available;
                    // The returned bar is stored so that later calls toggle the same view instead
                    // of adding another.
                    if (isShowTopNetwork()) topNetworkBar = showTopNetwork(getTopView(), topNetworkBar, !available);
                    // Runs on each change to available, including the seeded first value when the
                    // activity starts online.
                    if (available && isReload()) reload();
                });
        if (isWarningMobile()) {
            // Shows a toast each time the type stream reports a mobile connection; every other
            // state is filtered out. This subscription is also ended at DESTROY.
            RxNetwork.monitorNetworkType(this)
                    .filter(state -> state == NetworkState.MOBILE_CONNECTED)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(state -> ToastUtil.toast("当前使用移动网络"));
        }
    }

    @Override
    public void onBackPressed() {
        // The hook runs first, then the default back handling.
        onBackMenuPressed();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the exit animation applies to this closing; 0 means
        // no enter animation for the screen revealed below.
        if (toggleOverridePendingTransition()) overridePendingTransition(0, transition()[1]);
    }

    @Override
    protected void onDestroy() {
        // The RxBus hook runs before the base class's onDestroy.
        if (isBindEventBusHere()) onDestroyRxBus();
        super.onDestroy();
    }

    /**
     * Enter and exit animations of the transition mode.
     */
    private int[] transition() {
        // Index 0 is the enter animation and index 1 the exit; any mode without its own case falls
        // back to the platform fades.
        switch (getOverridePendingTransitionMode()) {
            case LEFT:
                return new int[]{R.anim.lib_left_in, R.anim.lib_left_out};
            case RIGHT:
                return new int[]{R.anim.lib_right_in, R.anim.lib_right_out};
            case TOP:
                return new int[]{R.anim.lib_top_in, R.anim.lib_top_out};
            case BOTTOM:
                return new int[]{R.anim.lib_bottom_in, R.anim.lib_bottom_out};
            case SCALE:
                return new int[]{R.anim.lib_scale_in, R.anim.lib_scale_out};
            default:
                return new int[]{android.R.anim.fade_in, android.R.anim.fade_out};
        }
    }

    /**
     * Shows or hides the no-network bar placed right after the top view in its parent, creating it
     * on first show. Returns the bar.
     */
    static TextView showTopNetwork(View topView, TextView bar, boolean show) {
        // Without a top view inside a ViewGroup there is nowhere to insert the bar, so the current
        // bar, possibly null, is returned unchanged.
        if (topView == null || !(topView.getParent() instanceof ViewGroup)) return bar;
        if (bar == null) {
            // With no bar and nothing to show, the result stays null and no view is added while
            // online.
            if (!show) return null;
            bar = new TextView(topView.getContext());
            bar.setText("网络不可用，请检查网络设置");
            bar.setTextColor(0xFFFFFFFF);
            bar.setBackgroundColor(0xFFF48FB1);
            bar.setGravity(Gravity.CENTER);
            int padding = AndroidUtils.toPx(topView.getContext(), 8);
            bar.setPadding(padding, padding, padding, padding);
            ViewGroup parent = (ViewGroup) topView.getParent();
            // Inserted as the next sibling of the top view, full width and wrapping its height.
            parent.addView(bar, parent.indexOfChild(topView) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Hidden with GONE rather than removed, so it takes no space while online and is reused on
        // the next offline report.
        bar.setVisibility(show ? View.VISIBLE : View.GONE);
        return bar;
    }

    /**
     * Static, so it can be called without an activity. It returns false when there is no active
     * network or the active one is not connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(new Intent(this, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the target with no extras; if the target extends this class, its
        // getBundleExtras is then not called.
        if (bundle != null) intent.putExtras(bundle);
        readyGo(intent);
    }

    protected void readyGo(Intent intent) {
        startActivity(intent);
    }

    protected abstract int getLayoutResId();

    protected abstract void getBundleExtras(Bundle extras);

    /**
     * Sets the content view; runs in onCreate after getBundleExtras.
     */
    protected abstract void bindViews();

    /**
     * Called on back, before the activity finishes.
     */
    protected abstract void onBackMenuPressed();

    /**
     * True when this activity subscribes to the RxBus, so onDestroyRxBus runs in onDestroy.
     */
    protected abstract boolean isBindEventBusHere();

    protected abstract void onDestroyRxBus();

    protected abstract boolean reqFullScreen();

    protected abstract boolean isApplyStatusBarTranslucency();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionEnum getOverridePendingTransitionMode();

    protected abstract boolean isSwipeBack();

    /**
     * True to be told (by toast) when the connection switches to mobile data.
     */
    protected abstract boolean isWarningMobile();

    /**
     * Root handed to VaryViewHelperController; returning null opts out of the controller.
     */
    protected abstract View getTargetView();

    /**
     * View after which the no-network bar is inserted; null, or a view without a ViewGroup parent,
     * turns the bar off.
     */
    protected abstract View getTopView();

    protected abstract boolean isShowTopNetwork();

    protected abstract boolean isReload();

    /**
     * May run many times over the activity's life, once for each return to connectivity, so it
     * should cope with being repeated.
     */
    protected abstract void reload();
}
