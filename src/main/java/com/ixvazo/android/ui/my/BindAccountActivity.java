/*
 * Shows which outside accounts are linked to the signed-in user and lets the user link a phone, QQ
 * or WeChat account. On start it fills in the known phone number, listens on the RxBus for
 * phone-binding events and silently asks the server which account types are bound, disabling the
 * buttons for those. A QQ or WeChat tap authorizes through ShareSDK, either reusing a still-valid
 * login or fetching the user's info first, then posts the platform's stored id, name and icon to
 * the bind endpoint and queries again. Messages sent to the inner Callback close the loading
 * dialog and report a cancel or an error.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;
import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.ActivityBindAccountBinding;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.LoadingDialog;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 绑定账户
 */

public class BindAccountActivity extends BaseActivity<ActivityBindAccountBinding>

    implements IRxBusReceiverListenter {

    /**
     * Message codes sent through UIHandler to Callback. Only the cancel and error codes get a
     * toast; every other message, MSG_USERID_FOUND included, just closes the loading dialog.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR= 4;

    /**
     * Created on first use by showLoadingDialog and reused after that; hideLoadingDialog does
     * nothing while it is still null.
     */
    LoadingDialog dialog;

    /**
     * Latest user-info result for each platform; PlatformActionListener replaces the whole map on
     * each successful user-info fetch.
     */
    private HashMap<String, Object> mapQQ = new HashMap<>();
    private HashMap<String, Object> mapSina = new HashMap<>();
    private HashMap<String, Object> mapWechat = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b.titleBar.setTitle("编辑资料");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener(){
            @Override
            public void back() {
                super.back();
                finish();
            }
        });

        // throttleFirst keeps the first tap and drops further taps for two seconds, so a double
        // tap opens one screen. The extra bind_phone = 0 puts BindPhoneActivity in its profile
        // mode, not its third-party login mode.
        RxView.clicks(b.btnBindPhone)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundle bundle = new Bundle();
                bundle.putInt("bind_phone", 0);
                readyGo(BindPhoneActivity.class, bundle);
            }
        });

        RxView.clicks(b.btnBindQq)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Authorization needs the QQ app installed, checked by package name. Without it
                // only a toast appears and no dialog opens.
                if (AndroidUtils.isClientAvailable(BindAccountActivity.this, "com.tencent.mobileqq")) {
                    authorize(new QQ(BindAccountActivity.this));
                    showLoadingDialog();
                } else {
                    ToastUtil.toast("请先安装QQ客户端");
                }
            }
        });

        RxView.clicks(b.btnBindWechat)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (AndroidUtils.isClientAvailable(BindAccountActivity.this, "com.tencent.mm")) {
                            authorize(new Wechat(BindAccountActivity.this));
                            showLoadingDialog();
                        } else {
                            ToastUtil.toast("请先安装微信");
                        }
                    }
                });

        // Order: show the phone from local data first, then subscribe for updates, then ask the
        // server quietly (isToast false) which accounts are bound.
        setDefault();
        onRxBusReceiver();
        queryAcount(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_account;
    }

    private void setDefault() {
        // The saved preference key_phone wins and the cached user's mobile is the fallback. If
        // both are empty, the view keeps its layout text.
        String phone = getRxSharedPreferences().getString("key_phone").get();
        if (TextUtils.isEmpty(phone)) {
            UserEntity userEntity =  IxvaZoApplication.getUserInfo();
            if (userEntity != null) {
                phone = userEntity.mobile;
            }
        }
        if (!TextUtils.isEmpty(phone)) {
            b.txtPhone.setText(phone);
        }
    }

    @Override
    public void onRxBusReceiver() {
        RxBus.getDefault()
                .toObserverable(EventCenter.class)
                .compose(this.<EventCenter>bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
                    @Override
                    public void call(EventCenter eventCenter) {
                        // Only BIND_PHONE events that carry data are handled, and the data is cast
                        // to String and shown as the phone. bindToLifecycle ends the subscription
                        // with the activity.
                        if (eventCenter.getEventCode() == EventKeyCode.BIND_PHONE && eventCenter.getData()!= null) {
                            b.txtPhone.setText((String)eventCenter.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Posts an empty body to bindInfo on the io scheduler and handles the reply on the main
     * thread. A reply with state 1 updates the buttons. The server message shows only when isToast
     * is true, which is the case after a bind but not on first load, and errors go to DataUtils
     * with the same flag.
     */
    private void queryAcount(final boolean isToast) {
        Map<String, Object> obj = new HashMap<>();
        RetrofitProvider.getInstance().create(ApiService.class)
                .bindInfo(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternObjectEntity<String>>bindToLifecycle())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> stringPatternObjectEntity) {
                        if (stringPatternObjectEntity.state == 1) {
                            handle(stringPatternObjectEntity.data);
                            if (isToast) {
                                ToastUtil.toast(stringPatternObjectEntity.msg);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        DataUtils.getHttpResponseEntity(throwable.getMessage(), isToast);
                    }
                });
    }

    /**
     * data is a comma-separated list of bound ids, compared as exact strings: "2" disables the
     * WeChat button and "3" the QQ button, and each is marked 已绑定. For "2,3" both are disabled;
     * other ids and repeats change nothing more. Buttons are never enabled again here.
     */
    private void handle(String ids) {
        String [] sourceStrArray = ids.split(",");
        for (int i = 0; i < sourceStrArray.length; i++) {
            if (sourceStrArray[i].equals("2")) {
                b.btnBindWechat.setEnabled(false);
                b.layoutWechatUnbind.setText("已绑定");
            }

            if (sourceStrArray[i].equals("3")) {
                b.btnBindQq.setEnabled(false);
                b.layoutQqUnbind.setText("已绑定");
            }

        }
    }

    /**
     * If the saved login is still valid and has a non-empty user id, the dialog is closed and
     * binding starts at once; a valid login with an empty id does nothing. Otherwise a listener is
     * set and showUser(null) fetches the user's info, and its result arrives in
     * PlatformActionListener.
     */
    private void authorize(Platform plat) {
        if (plat.isAuthValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, new Callback());
                if (plat.getName().equals("QQ")) {
                    bindThrid(plat, userId, mapQQ);
                } else if (plat.getName().equals("SinaWeibo")) {
                    bindThrid(plat, userId, mapSina);
                } else if (plat.getName().equals("Wechat")) {
                    bindThrid(plat, userId, mapWechat);
                }
            }
        } else {
            plat.setPlatformActionListener(new PlatformActionListener());
            plat.SSOSetting(false);
            plat.showUser(null);
        }
    }

    /**
     * Sends a message with what = 0 to Callback, which only closes the dialog. It then reads the
     * id, name and icon from the ShareSDK record for this platform name and sends them to the
     * server.
     */
    private void bindThrid(Platform plat, String user, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.obj = plat;
        UIHandler.sendMessage(msg, new Callback());

        Platform pf = ShareSDK.getPlatform(this, plat.getName());
        String userId = pf.getDb().getUserId();
        String userName = pf.getDb().getUserName();
        String userIcon = pf.getDb().getUserIcon();
        toBindThrid(plat, userId, userName, userIcon);
    }

    private void toBindThrid(Platform plat, String userId, String userName, String userIcon) {
        // Server type code by platform name: Wechat 1, QQ 2, SinaWeibo 3. Any other name sends 0.
        int type = 0;
        if (plat.getName().equals("QQ")) {
            type = 2;
        } else if (plat.getName().equals("Wechat")) {
            type = 1;
        } else if (plat.getName().equals("SinaWeibo")){
            type = 3;
        }

        HashMap<String, Object> obj = new HashMap<>();
        obj.put("type", type);
        obj.put("headImg", userIcon);
        obj.put("nickName", userName);
        obj.put("openId", userId);
        obj.put("unionId","");

        RetrofitProvider.getInstance().create(ApiService.class)
                .bindThird(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternObjectEntity<String>>bindToLifecycle())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> stringPatternObjectEntity) {
                        // On state 1 the bound accounts are queried again with toasts on, so the
                        // newly bound button is disabled and the server message appears. Other
                        // states show nothing.
                        if (stringPatternObjectEntity.state == 1) {
                            queryAcount(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are always shown here, because the user has just asked for the
                        // bind.
                        DataUtils.getHttpResponseEntity(throwable.getMessage(), true);
                        throwable.printStackTrace();
                    }
                });
    }

    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    private void hideLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Every message first closes the loading dialog. Returning false lets the Handler's own
     * handleMessage run as well, as Handler.Callback defines.
     */
    class Callback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            hideLoadingDialog();
            switch (msg.what) {
                case MSG_AUTH_CANCEL: {
                    ToastUtil.toast("授权操作已取消");
                } break;
                case MSG_AUTH_ERROR: {
                    ToastUtil.toast("授权操作遇到错误");
                } break;
            }

            return false;
        }

    }

    class PlatformActionListener implements cn.sharesdk.framework.PlatformActionListener {
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            // Only user-info results are used and other actions are ignored. The old map is
            // cleared before the field is pointed at res, and res is then passed to bindThrid.
            if (action == Platform.ACTION_USER_INFOR) {
                if (platform.getName().equals("QQ")) {
                    mapQQ.clear();
                    mapQQ = res;
                } else if (platform.getName().equals("SinaWeibo")) {
                    mapSina.clear();
                    mapSina = res;
                } else if (platform.getName().equals("Wechat")) {
                    mapWechat.clear();
                    mapWechat = res;
                }
                String userId = platform.getDb().getUserId();
                bindThrid(platform, userId, res);
            }

        }

        /**
         * A failed or cancelled user-info fetch closes the dialog and shows a toast through
         * Callback. Other actions are ignored.
         */
        public void onError(Platform platform, int action, Throwable t) {
            if (action == Platform.ACTION_USER_INFOR) {
                UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, new Callback());
            }
        }

        public void onCancel(Platform platform, int action) {
            if (action == Platform.ACTION_USER_INFOR) {
                UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, new Callback());
            }
        }
    }
}
