/*
 * Drives the login screen: it checks the bound phone and password fields, posts them to the login
 * endpoint, and on state 1 stores the user JSON, token and RongIm token in preferences and
 * application statics, connects RongIm, notifies the ILoginCallback, finishes the activity and
 * broadcasts LOGIN_SUCESS on RxBus. The third-party buttons first check that the client app is
 * installed and then call authorize. A platform with a cached user id goes straight to
 * loginByThrid; otherwise showUser answers through PlatformActionListener, whose onComplete also
 * ends in loginByThrid. loginByThrid sends the platform's id, name and icon to thirdLogin, and an
 * account with no mobile is routed to BindPhoneActivity. One lazily created loading dialog is
 * shared by all flows and is hidden by responses or by Callback messages on the UI handler.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;
import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.helper.ILoginCallback;
import com.ixvazo.android.helper.rongyun.RongIm;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.my.BindPhoneActivity;
import com.ixvazo.android.ui.my.ForgetPwdActivity;
import com.ixvazo.android.ui.my.RegisterActivity;
import com.ixvazo.android.utils.CommonUtils;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.LoadingDialog;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.utils.L;
import com.ixvazo.library.utils.ToastUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginViewModel extends BaseViewModel<LoginViewModel> {

    /**
     * Filled as a side effect by isMobile and isPwd; login reads them only after both validators
     * return true, so at that point they hold checked values.
     */
    private String valMobile = "";
    private String valPwd = "";

    /**
     * Two-way bound to the inputs; get() can return null before anything is typed, and
     * TextUtils.isEmpty treats that the same as an empty string.
     */
    public final ObservableField<String> phone = new ObservableField<>();
    public final ObservableField<String> pwd = new ObservableField<>();

    /**
     * Created on the first showLoadingDialog call and reused for every request, so
     * hideLoadingDialog does nothing before the first show.
     */
    LoadingDialog dialog;

    public ActionCommand registerClick = new ActionCommand<>(() -> readyGo(RegisterActivity.class));
    public ActionCommand forgetClick = new ActionCommand<>(() -> readyGo(ForgetPwdActivity.class));

    /**
     * 登录
     */
    public ActionCommand loginClick = new ActionCommand<>(() -> {
        // The dialog goes up before validation, and login hides it again on its validation-failure
        // branch.
        showLoadingDialog();
        login();
    });

    //第三方登录
    public ActionCommand wechatLoginClick = new ActionCommand<>(() -> {
        // The client is checked by package name; if it is missing, the SDK is never invoked and
        // only a toast appears. The dialog shown after authorize is later hidden by a Callback
        // message or by the thirdLogin response.
        if (AndroidUtils.isClientAvailable(activity, "com.tencent.mm")) {
            authorize(new Wechat(activity));
            showLoadingDialog();
        } else {
            ToastUtil.toast("请先安装微信");
        }
    });

    public ActionCommand qqLoginClick = new ActionCommand<>(() -> {
        if (AndroidUtils.isClientAvailable(activity, "com.tencent.mobileqq")) {
            authorize(new QQ(activity));
            showLoadingDialog();
        } else {
            ToastUtil.toast("请先安装QQ客户端");
        }
    });

    public ActionCommand weiboLoginClick = new ActionCommand<>(() -> {
        if (AndroidUtils.isClientAvailable(activity, "com.sina.weibo")) {
            authorize(new SinaWeibo(activity));
            showLoadingDialog();
        } else {
            ToastUtil.toast("请先安装微博");
        }
    });

    //关闭
    public ActionCommand closeClick = new ActionCommand<>(() -> {
        // Reports the abandoned login to the caller before closing; callback is used here without
        // a null check.
        this.callback.cancel();
        activity.finish();
    });

    /**
     * Per-platform user info. onComplete replaces the matching map with the SDK result, and
     * authorize passes the stored map on the cached-login path.
     */
    private HashMap<String, Object> mapQQ = new HashMap<>();
    private HashMap<String, Object> mapSina = new HashMap<>();
    private HashMap<String, Object> mapWechat = new HashMap<>();

    /**
     * Message codes posted to UIHandler; Callback hides the dialog for every code and shows a
     * toast only for cancel and error.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;

    private ILoginCallback callback;

    /**
     * callback may be null on the login-result paths, which check it, but closeClick and
     * PlatformActionListener.onCancel call it directly and so need it non-null.
     */
    public LoginViewModel(BaseActivity activity, ILoginCallback callback) {
        super(activity);
        this.callback = callback;
    }

    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
        }
        dialog.show();
    }

    private void hideLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Ends the flow the way a direct success does, calling the callback and finishing only when a
     * callback exists, and always broadcasting LOGIN_SUCESS; it stores no tokens itself.
     */
    public void bindMobileSucess() {
        if (callback != null) {
            callback.sucess();
            activity.finish();
        }
        RxBus.getDefault().post(new EventCenter<>(EventKeyCode.LOGIN_SUCESS));
    }

    /**
     * Checks run in order (empty, fewer than 6, more than 32), and the first failure shows its
     * toast and returns, e.g. "abc" fails only the minimum-length rule.
     */
    private boolean isPwd() {
        valPwd = pwd.get();
        if (TextUtils.isEmpty(valPwd)) {
            ToastUtil.toast("密码不能为空");
            return false;
        }
        if (!CommonUtils.isLenMinMatching(valPwd, 6)) {
            ToastUtil.toast("密码不能少于6位");
            return false;
        }
        if (!CommonUtils.isLenMaxMatching(valPwd, 32)) {
            ToastUtil.toast("密码不能大于32位");
            return false;
        }
        return true;
    }

    /**
     * valMobile is assigned before the checks, so it holds the raw input even when validation
     * fails.
     */
    private boolean isMobile() {
        valMobile = phone.get();
        if (TextUtils.isEmpty(valMobile)) {
            ToastUtil.toast("手机号码不能为空");
            return false;
        }
        if (!CommonUtils.mobilePatten(valMobile)) {
            ToastUtil.toast("请输入正确的手机号");
            return false;
        }

        return true;
    }

    /**
     * 手机登录
     */
    private void login() {
        // && short-circuits, so the password is not checked or toasted while the phone is invalid,
        // and the user sees one error at a time.
        if (isMobile() && isPwd()) {
            showLoadingDialog();
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("mobile", valMobile);
            obj.put("password", valPwd);
            obj.put("device", IxvaZoApplication.DEVICE);
            obj.put("deviceNo", IxvaZoApplication.UTDeviceNo);

            // The request runs on the io scheduler and results arrive on the main thread;
            // bindToLifecycle ties the subscription to the activity lifecycle.
            RetrofitProvider.getInstance()
                    .create(ApiService.class)
                    .login(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(v -> {
                        hideLoadingDialog();
                        // State 1 is success; any other state shows the server's msg and reports
                        // failure to the callback.
                        if (v.state == 1) {
                            UserEntity user = v.data;
                            String userStr = GsonUtils.createGsonString(user);

                            //存储用户信息
                            getRxSharedPreferences().getString("key_user").set(userStr);

                            String token = user.token;
                            //存储token值
                            getRxSharedPreferences().getString("key_token").set(token);
                            // The token is kept both in preferences and on the application object,
                            // and isTokenLose is reset to false after a successful login.
                            IxvaZoApplication.setToken(token);
                            String ryToken = v.data.ryToken;
                            //存储融云token值
                            getRxSharedPreferences().getString("key_ry_token").set(ryToken);
                            IxvaZoApplication.setRyToken(ryToken);

                            IxvaZoApplication.isTokenLose = false;
                            // Here the callback and finish run before the RongIm connect and the
                            // broadcast.
                            if (callback != null) {
                                callback.sucess();
                                activity.finish();
                            }

                            loginRongIm();
                            RxBus.getDefault().post(new EventCenter<>(EventKeyCode.LOGIN_SUCESS));
                        } else {
                            ToastUtil.toast(v.msg);
                            if (callback != null) {
                                callback.failed();
                            }
                        }
                    }, throwable -> {
                        throwable.printStackTrace();

                        // The error message is parsed as a response envelope; a toast appears only
                        // if it parses and its state is not 1, while the dialog is always hidden
                        // and the callback always told of failure.
                        PatternObjectEntity<String> v = GsonUtils.gsonStringToBean(throwable.getMessage(),
                                PatternObjectEntity.class);
                        if (v != null && v.state != 1) {
                            ToastUtil.toast(v.msg);
                        }
                        hideLoadingDialog();
                        if (callback != null) {
                            callback.failed();
                        }
                    });
        } else {
            // Validation failed: hide the dialog that loginClick showed.
            hideLoadingDialog();
        }
    }

    /**
     * 第三方登录
     */
    private void loginByThrid(Platform plat, final String user, HashMap<String, Object> userInfo) {
        // The message has the default what of 0, which Callback matches to no case, so it only
        // hides the dialog. The platform is then fetched again from ShareSDK by name, and its
        // stored id, nickname and icon are read.
        Message msg = new Message();
        msg.obj = plat;
        UIHandler.sendMessage(msg, new Callback());
        Platform pf = ShareSDK.getPlatform(activity, plat.getName());
        String userId = pf.getDb().getUserId(); // 获取用户ID
        String userName = pf.getDb().getUserName();     //获取用户昵称
        String userIcon = pf.getDb().getUserIcon();  //获取用户头像
        toBindThridLogin(plat, userId, userName, userIcon);
    }

    /**
     * 第三方直接登录申请
     */
    private void toBindThridLogin(Platform plat, String userId, String userName, String userIcon) {
        // Maps the platform name to the server's type code: Wechat 1, QQ 2, SinaWeibo 3, anything
        // else 0. For example, a QQ login sends type 2.
        int type = 0;
        if (plat.getName().equals("QQ")) {
            type = 2;
        } else if (plat.getName().equals("Wechat")) {
            type = 1;
        } else if (plat.getName().equals("SinaWeibo")) {
            type = 3;
        }

        HashMap<String, Object> obj = new HashMap<>();
        obj.put("type", type);
        obj.put("headImg", userIcon);
        obj.put("nickName", userName);
        obj.put("openId", userId);
        obj.put("unionId", "");
        obj.put("device", IxvaZoApplication.DEVICE);
        obj.put("deviceNo", IxvaZoApplication.UTDeviceNo);

        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .thirdLogin(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(v -> {
                    hideLoadingDialog();
                    if (v.state == 1) {

                        String str = GsonUtils.createGsonString(v.data);
                        // TOKEN is set before the mobile check, so it is set on the bind-phone
                        // path too, where nothing is written to preferences.
                        IxvaZoApplication.TOKEN = v.data.token;
                        // With no mobile on the account, the user JSON goes to BindPhoneActivity
                        // under bind_phone=1; this screen stays open and the callback is not
                        // called here.
                        if (TextUtils.isEmpty(v.data.mobile)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("bind_phone", 1);
                            bundle.putString("bing_third_user", str);
                            readyGo(BindPhoneActivity.class, bundle);
                        } else {
                            //存储用户信息
                            getRxSharedPreferences().getString("key_user").set(str);
                            String token = v.data.token;
                            //存储token值
                            getRxSharedPreferences().getString("key_token").set(token);
                            IxvaZoApplication.setToken(token);
                            String ryToken = v.data.ryToken;
                            //存储融云token值
                            getRxSharedPreferences().getString("key_ry_token").set(ryToken);
                            IxvaZoApplication.setRyToken(ryToken);
                            IxvaZoApplication.isTokenLose = false;

                            //登录融云
                            loginRongIm();

                            // Unlike the phone login, the broadcast here comes before the callback
                            // and finish.
                            RxBus.getDefault().post(new EventCenter<>(EventKeyCode.LOGIN_SUCESS));
                            if (callback != null) {
                                callback.sucess();
                                activity.finish();
                            }
                        }
                    } else {
                        ToastUtil.toast(v.msg);
                    }


                }, throwable -> {
                    throwable.printStackTrace();
                    // Failures are handed to DataUtils.getHttpResponseEntity with the message and
                    // flag true.
                    DataUtils.getHttpResponseEntity(throwable.getMessage(), true);
                });
    }

    /**
     * 登录融云
     */
    private void loginRongIm() {
        RongIm.getInstance().rongConnect();
    }

    /**
     * 第三方授权
     */
    private void authorize(Platform plat) {
        // The SDK is initialised on every authorize call, before the platform is used.
        ShareSDK.initSDK(activity);
        // Cached path: a valid platform with a stored user id skips showUser and logs in with the
        // matching map; an unmatched name falls through to fresh authorization.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, new Callback());
                if (plat.getName().equals("QQ")) {
                    loginByThrid(plat, userId, mapQQ);
                    return;
                } else if (plat.getName().equals("SinaWeibo")) {
                    loginByThrid(plat, userId, mapSina);
                    return;
                } else if (plat.getName().equals("Wechat")) {
                    loginByThrid(plat, userId, mapWechat);
                    return;
                }
            }
        }
        // Fresh path: showUser(null) requests the current user's info, and the result arrives in
        // PlatformActionListener with action ACTION_USER_INFOR.
        plat.setPlatformActionListener(new PlatformActionListener());
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    class PlatformActionListener implements cn.sharesdk.framework.PlatformActionListener {

        /**
         * 验证成功
         */
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            // Only the user-info action is handled; the SDK's map replaces the stored one for that
            // platform before the third-party login starts.
            if (action == Platform.ACTION_USER_INFOR) {
                if (platform.getName().equals("QQ")) {
                    mapQQ.clear();
                    mapQQ = hashMap;
                } else if (platform.getName().equals("SinaWeibo")) {
                    mapSina.clear();
                    mapSina = hashMap;
                } else if (platform.getName().equals("Wechat")) {
                    mapWechat.clear();
                    mapWechat = hashMap;
                }
                loginByThrid(platform, platform.getDb().getUserId(), hashMap);
            }
        }

        /**
         * 验证失败
         */
        public void onError(Platform platform, int action, Throwable throwable) {
            L.i("Autho onError" + throwable.getMessage());
            if (action == Platform.ACTION_USER_INFOR) {
                UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, new Callback());
            }
        }

        /**
         * 验证取消
         */
        public void onCancel(Platform platform, int action) {
            // The caller is told of the cancel whatever the action, but the cancel toast is posted
            // only for the user-info action.
            callback.cancel();
            if (action == Platform.ACTION_USER_INFOR) {
                UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, new Callback());
            }
        }
    }

    /**
     * Handles UIHandler messages on the UI thread: every message first hides the dialog, and
     * MSG_USERID_FOUND, MSG_LOGIN and unmatched codes do nothing else.
     */
    class Callback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            hideLoadingDialog();
            switch (msg.what) {
                case MSG_AUTH_CANCEL: {
                    ToastUtil.toast("授权操作已取消");
                }
                break;
                case MSG_AUTH_ERROR: {
                    ToastUtil.toast("授权操作遇到错误");
                }
                break;
                case MSG_USERID_FOUND: {

                }
                break;
                case MSG_LOGIN: {

                }
                break;
            }
            return false;
        }

    }
}
