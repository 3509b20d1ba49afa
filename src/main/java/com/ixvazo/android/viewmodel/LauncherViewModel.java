/*
 * Drives the launcher screen: it shows a fixed placeholder, tries to replace it with the first
 * banner image from the server, and after three seconds moves on to the main or guide screen. The
 * constructor starts the banner request and the timer together, so navigation does not wait for
 * the banner.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.BannerEntity;
import com.ixvazo.android.entity.base.PatternArrayEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.GuideActivity;
import com.ixvazo.android.ui.MainActivity;
import com.ixvazo.library.retrofit.RetrofitProvider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LauncherViewModel extends BaseViewModel<LauncherViewModel> {
    public final ObservableField<String> img = new ObservableField<>();
    public final ObservableField<Integer> placeholder = new ObservableField<>();
    public final ObservableField<String> shop = new ObservableField<>();

    private int appShop;

    public LauncherViewModel(BaseActivity activity) {
        super(activity);
        initBanner();
        initShop();
        jump();
    }

    private void initShop() {
    }

    private void initBanner() {
        // Set before the network check, so the placeholder shows even when offline or when the
        // request fails.
        placeholder.set(R.mipmap.bg_launcher);
        if (!isNetworkAvailable())
            return;

        HashMap<String, Object> obj = new HashMap<>();
        obj.put("type", 1);
        RetrofitProvider.getInstance().create(ApiService.class).getBanner(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new Action1<PatternArrayEntity<BannerEntity>>() {
                    @Override
                    public void call(PatternArrayEntity<BannerEntity> v) {
                        // Only the first banner is used, and only when its images text is
                        // non-empty; otherwise img keeps its previous value.
                        if (v.data != null && !v.data.isEmpty()) {
                            BannerEntity entity = v.data.get(0);
                            if (entity != null && !TextUtils.isEmpty(entity.images)) {
                                img.set(entity.images);
                            }
                        }
                    }
                }, throwable -> {
                    // Failures are only logged, and the placeholder stays on screen.
                    throwable.printStackTrace();
                });
    }

    private void jump() {
        // The timer fires once after 3 seconds; binding to the lifecycle keeps it from navigating
        // after the activity has ended.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Long>bindToLifecycle())
                .subscribe(aLong -> {
                    // A true key_guide flag goes straight to MainActivity, otherwise to
                    // GuideActivity. Both branches finish the launcher, so Back does not return to
                    // it.
                    if (getRxSharedPreferences().getBoolean("key_guide").get()) {
                        readyGo(MainActivity.class);
                        activity.finish();
                    } else {
                        readyGo(GuideActivity.class);
                        activity.finish();
                    }
                });
    }
}
