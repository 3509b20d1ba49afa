/*
 * Lets the user share a column and toggle its subscription, working from a column entity passed in
 * the launch extras; without that entity the screen finishes. The entity supplies the title, the
 * share data and the initial subscribed state. After a successful subscribe request the flipped
 * state is written back to the entity, broadcast on RxBus and stored in
 * StaticDatas.FATA_COLUMN_DATA, and the screen closes. The share and subscription buttons accept
 * at most one click per second.
 */
package com.ixvazo.android.ui.home;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.constants.StaticDatas;
import com.ixvazo.android.databinding.ActivityColumnActionBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.widget.ShareBottomDialog;
import com.ixvazo.android.widget.iOSStyleDialog;
import com.ixvazo.library.retrofit.HttpResponseEntity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订阅与取消订阅专栏
 */

public class ColumnActionActivity extends BaseActivity<ActivityColumnActionBinding> {

    private DetailEntity entity;
    private int zhuanlanId;//专栏id
    /**
     * The initial true is overwritten by loadData from the entity before any click can use it.
     */
    private boolean isSubscribe = true;//是否订阅过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no entity is set once super.onCreate returns, the screen closes before any view
        // setup, so every later method can dereference entity.
        if (entity == null) {
            finish();
            return;
        }
        b.titleBar.setTitle("专栏");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                ColumnActionActivity.this.finish();//点击返回关闭当前界面
            }
        });

        // throttleFirst passes the first tap and drops further taps within the next second, so a
        // double tap opens one dialog.
        RxView.clicks(b.btnShare).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> share());//分享
        RxView.clicks(b.btnUnsubscrible).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> unSubscrible());//是否取消订阅
        loadData();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("content_entity")) {
            entity = extras.getParcelable("content_entity");
            // Takes the id from the parcelable, then a content_id extra, when present, overrides
            // it below.
            zhuanlanId = entity != null ? entity.zhuanlanId : zhuanlanId;
        }

        if (extras.containsKey("content_id")) {
            zhuanlanId = extras.getInt("content_id");
        }

        if (entity == null) finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_column_action;
    }

    /**
     * 数据加载
     */
    private void loadData() {
        //专栏标题
        String title = entity.title;
        // Without a title, the generic "专栏" set in onCreate stays.
        if (!TextUtils.isEmpty(title)) {
            b.titleBar.setTitle(title + "专栏");
        }
        //是否订阅
        isSubscribe = entity.isSubscribe();
        updateInfo(false);
    }

    /**
     * 更新UI与Toast
     */
    private void updateInfo(boolean show) {
        // The label names the action the tap would perform: a subscribed column shows "取消订阅".
        b.txtInfo.setText(isSubscribe ? "取消订阅" : "订阅");
        // Only called with false, so it only syncs the label; the success toast comes from
        // updateToast.
        if (show) ToastUtil.toast(isSubscribe ? "订阅成功" : "取消订阅成功");
    }

    /**
     * 分享
     */
    private void share() {
        String title = entity.title;
        String imgUrl = entity.squareImg;
        String shareUrl = entity.shareUrl;
        new ShareBottomDialog(
                this,
                title,
                imgUrl,
                shareUrl,
                -1).show(getFragmentManager(), "share");
    }

    /**
     * 取消订阅的弹窗
     */
    private void unSubscrible() {
        // Choosing 是 runs the request and 否 dismisses the dialog; on a success response the
        // request callback finishes the screen.
        final iOSStyleDialog dialog = new iOSStyleDialog(this, true);
        dialog.setCancelText("否");
        dialog.setSelectText("是");
        dialog.setInfoText("是否取消订阅专栏?");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                doUnSubscrible();//是（取消订阅）点击事件
            }
        });
    }

    /**
     * 取消订阅点击事件
     */
    private void doUnSubscrible() {
        HashMap<String, Object> obj = new HashMap<>();
        // Sends entity.zhuanlanId, so the id that reaches the server is the parcelable's, not one
        // given by a content_id extra.
        obj.put("contentId", entity.zhuanlanId);
        // The operation follows the current state: 2 when subscribed, 1 otherwise, so the same
        // request also subscribes a column that is not yet subscribed.
        obj.put("operation", isSubscribe ? 2 : 1);
        RetrofitProvider.getInstance().create(ApiService.class)
                .subscribe_(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new Action1<PatternObjectEntity<String>>() {
                            @Override
                            public void call(PatternObjectEntity<String> v) {
                                if (v.state == 1) {
                                    isSubscribe = !isSubscribe;
                                    updateToast(isSubscribe);
                                    // The entity is updated before send() and the static store, so
                                    // listeners and later readers get the new state.
                                    entity.isSubscribe = isSubscribe ? 1 : 0;
                                    send();//发送专栏变更事件
                                    StaticDatas.FATA_COLUMN_DATA = entity;
                                    finish();
                                } else {
                                    ToastUtil.toast(v.msg);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                // The error message is parsed as a JSON response body; when it
                                // parses to an entity its msg is shown, otherwise the failure is
                                // only logged.
                                HttpResponseEntity<String> response = GsonUtils.gsonStringToBean(throwable.getMessage(), HttpResponseEntity.class);
                                if (response != null) {
                                    ToastUtil.toast(response.msg);
                                }
                            }
                        }
                );
    }

    private void updateToast(boolean zz) {
        ToastUtil.toast(zz ? "订阅成功" : "取消订阅成功");
    }

    /**
     * 将当前专栏信息通过RxBus发送
     */
    private void send() {
        // A payload-free event is always posted first, then one carrying the entity that depends
        // on the new state. For example, unsubscribing flips isSubscribe to false, so
        // UPDATE_COUMN_DATA_UNSUB is posted.
        RxBus.getDefault().post(new EventCenter<>(EventKeyCode.UPDATE_COUMN_UN));
        if (isSubscribe) {
            RxBus.getDefault().post(new EventCenter<>(EventKeyCode.UPDATE_COUMN_DATA_SUB, entity));
        } else {
            RxBus.getDefault().post(new EventCenter<>(EventKeyCode.UPDATE_COUMN_DATA_UNSUB, entity));
        }
    }

}
