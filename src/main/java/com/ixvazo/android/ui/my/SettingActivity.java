/*
 * Builds the settings screen, where each row opens another screen or starts an action. All the
 * rows share one throttled click handler that dispatches on the view id. Clearing the cache and
 * logging out both go through a confirm dialog first, and their work runs on an IO thread with the
 * results handled on the main thread. Logging out clears the stored login data and announces the
 * change on the RxBus.
 */
package com.ixvazo.android.ui.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.ActivitySettingBinding;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.iOSStyleDialog;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * ****************************************************************
 * <设置>
 * ****************************************************************
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.titleBar.setTitle("设置");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        // The switch is set on every time the screen opens, whatever its earlier state was.
        b.btnSwitch.setChecked(true);
        // Each call adds one throttled click subscription to its row, so a row passed twice would
        // run its action twice per tap.
        onClick(b.layoutCache);
        onClick(b.layoutFeedback);
        onClick(b.layoutMarket);
        onClick(b.layoutAbout);
        onClick(b.layoutContact);
        onClick(b.layoutLogout);
        // The logout row is shown only while a login token is stored.
        if (TextUtils.isEmpty(IxvaZoApplication.getToken())) {
            b.layoutLogout.setVisibility(View.GONE);
        } else {
            b.layoutLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    /**
     * Dispatches on view.getId(), and an id not listed in the switch does nothing.
     */
    public void onClick(View view) {
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {

            switch (view.getId()) {
                case R.id.layout_cache:
                    clearCache();
                    break;
                case R.id.layout_feedback:
                    startActivity(new Intent(this, FeedbackActivity.class));
                    break;
                case R.id.layout_market:
                    try {
                        // The market URI names this app's own package, and when no app can open it
                        // the exception is caught and only logged.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.layout_about:
                    startActivity(new Intent(this, AboutActivity.class));
                    break;
                case R.id.layout_contact:
                    startActivity(new Intent(this, ContactActivity.class));
                    break;
                case R.id.layout_logout:
                    logout();
                    break;
            }
        });

    }

    /**
     * Cancel only dismisses the dialog, and confirm runs exeLogout.
     */
    private void logout() {
        iOSStyleDialog dialog = new iOSStyleDialog(this, true);
        dialog.setCancelText("取消");
        dialog.setSelectText("确定");
        dialog.setInfoText("是否退出登录?");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                exeLogout();
            }
        });
    }

    /**
     * Sends an empty request body. A reply with state 1 clears the local login data, posts LOGOUT
     * and closes the screen; any other state shows the server's msg.
     */
    private void exeLogout() {
        HashMap<String, Object> obj = new HashMap<>();
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .logout(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new Action1<PatternObjectEntity<String>>() {
                            @Override
                            public void call(PatternObjectEntity<String> v) {
                                if (v.state == 1) {
                                    //清除关于登录的所有数据
                                    IxvaZoApplication.clearDatas();
                                    // Posted after the local data is cleared, so subscribers that
                                    // react to LOGOUT already see the logged-out state.
                                    RxBus.getDefault().post(new EventCenter<String>(EventKeyCode.LOGOUT));
                                    finish();
                                } else {
                                    ToastUtil.toast(v.msg);
                                }
                            }
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            DataUtils.getHttpResponseEntity(throwable.getMessage(), true);
                        });
    }

    private void clearCache() {
        iOSStyleDialog dialog = new iOSStyleDialog(this, true);
        dialog.setCancelText("取消");
        dialog.setSelectText("确定");
        dialog.setInfoText("是否清除缓存?");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                exeClearCache();
            }
        });
    }

    private void exeClearCache() {
        // Glide clears its disk cache off the main thread and its memory cache on it.
        Observable.fromCallable(() -> {
            Glide.get(this).clearDiskCache();
            // Deletes everything inside the app cache directory but keeps the directory itself.
            deleteContents(getCacheDir());
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(v -> {
                    Glide.get(this).clearMemory();
                    // The success toast appears only if the whole callable finished without
                    // throwing.
                    ToastUtil.toast("清除成功");
                }, Throwable::printStackTrace);
    }

    /**
     * Works depth-first: the recursion empties a subdirectory before File.delete removes it,
     * because delete fails on a directory that is not empty. For example, with cache/a/b.txt,
     * b.txt is removed first and then a. listFiles returns null for a plain file, so the loop
     * stops there.
     */
    private void deleteContents(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteContents(files[i]);
            files[i].delete();
        }
    }
}
