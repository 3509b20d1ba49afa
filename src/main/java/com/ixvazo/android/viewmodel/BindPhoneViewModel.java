/*
 * Binds a phone number for a user who arrives either from account registration or from a
 * third-party login. btnCode checks the phone field and requests a verification code. okClick runs
 * bind, which checks both fields and posts the mobile and code. On success it takes the tokens
 * from the JSON user info given to setUserInfo, updates the application's user and connects
 * RongIm. It then posts an RxBus event chosen by from and finishes the activity. The values passed
 * to setUserInfo are read only after the server accepts the binding.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.helper.rongyun.RongIm;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.utils.CommonUtils;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.LoadingDialog;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.utils.ToastUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BindPhoneViewModel extends BaseViewModel<BindPhoneViewModel> {
    //有两个入口进来 分别是账号注册和第三方登陆
    int from;//0 账号注册 1 第三方登陆
    /**
     * JSON text of a UserEntity, parsed only after a successful bind to supply the tokens that log
     * the user in.
     */
    String userInfo;
    /**
     * Created on first use by showLoadingDialog and reused by later requests.
     */
    LoadingDialog dialog;
    public void setUserInfo(int from,String userInfo){
        this.from=from;
        this.userInfo=userInfo;
    }

    /**
     * valMobile and valCode are copies taken by isMobile and isVerCode; the requests send these
     * copies, and doSend posts valMobile.
     */
    private String valMobile = "";
    private String valCode = "";
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();
    public ActionCommand okClick = new ActionCommand(() -> bind());

    public BindPhoneViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * 绑定手机号
     */
    private void bind() {

        // The checks run left to right, so isVerCode is skipped when the phone fails and only one
        // toast appears.
        if (isMobile() && isVerCode()) {
            showLoadingDialog();
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("mobile",valMobile);
            obj.put("veriCode",valCode);
            RetrofitProvider.getInstance()
                    .create(ApiService.class)
                    .updateBindMobile(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.<PatternObjectEntity<String>>bindToLifecycle())
                    .subscribe(new Action1<PatternObjectEntity<String>>() {
                        @Override
                        public void call(PatternObjectEntity<String> v) {
                            // Hidden before either branch, so the dialog closes for both rejected
                            // and accepted responses.
                            hideLoadingDialog();
                            // Any state other than 1 shows the server message and keeps the screen
                            // open for another attempt.
                            if (v.state!=1) {
                                ToastUtil.toast(v.msg);
                            } else {
                                //绑定成功 使用传入的用户信息中的token进行登陆
                               UserEntity userEntity=GsonUtils.gsonStringToBean(userInfo,UserEntity.class);
                               // If the user info does not parse to an entity, nothing is stored
                               // or connected, but the event is still posted and the activity
                               // still finishes.
                               if(userEntity!=null) {
                                   String token = userEntity.token;
                                   //保存token
                                   getRxSharedPreferences().getString("key_token").set(token);
                                   // The token is both persisted under key_token and set on the
                                   // application, so the current session and later reads see the
                                   // same value.
                                   IxvaZoApplication.setToken(token);
                                   String ryToken = userEntity.ryToken;
                                   //保存融云token
                                   getRxSharedPreferences().getString("key_ry_token").set(ryToken);
                                   IxvaZoApplication.setRyToken(ryToken);
                                   // The number just bound replaces the mobile carried in the
                                   // incoming user info before the entity is stored.
                                   userEntity.mobile = valMobile;
                                   //保存用户信息
                                   IxvaZoApplication.updateUserEntity(userEntity);
                                   //登录融云
                                   RongIm.getInstance().rongConnect();
                               }
                                // Notifies the entry screen chosen by from, then closes this
                                // screen.
                                doSend();
                                activity.finish();

                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            DataUtils.getHttpResponseEntity(throwable.getMessage(), true);
                            // The dialog is also closed on error, leaving the form usable for a
                            // retry.
                            hideLoadingDialog();
                        }
                    });
        }


    }

    /**
     * from 0 posts BIND_PHONE carrying the bound number, from 1 posts BIND_THIRD_PHONE with no
     * payload, and any other value posts nothing.
     */
    private void doSend() {
        //账号注册 通知账号注册界面
        if(from==0){
            RxBus.getDefault().post(new EventCenter<>(EventKeyCode.BIND_PHONE,valMobile));
        }
        //第三方登陆 通知第三方登陆界面
        if(from==1){
            RxBus.getDefault().post(new EventCenter(EventKeyCode.BIND_THIRD_PHONE));
        }

    }


    /**
     * 验证验证码
     * @return
     */
    private boolean isVerCode() {
        // valCode is overwritten on every check, even when the field is empty.
        valCode = code.get();
        if (TextUtils.isEmpty(code.get())) {
            ToastUtil.toast("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }

        return true;
    }

    /**
     * 验证电话
     * @return
     */
    public boolean isMobile() {
        // valMobile is taken before validation, so a failed check still replaces the previous
        // value.
        valMobile =phone.get();
        if (TextUtils.isEmpty(phone.get())) {
            ToastUtil.toast("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return false;

        } else if (!CommonUtils.mobilePatten(phone.get())) {
            ToastUtil.toast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码
     */
    public void btnCode() {
        // Only the phone is validated here; the request sends valMobile with type 3 and shows no
        // loading dialog.
        if (isMobile()) {
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("mobile", valMobile);
            obj.put("type", 3);
            RetrofitProvider.getInstance()
                    .create(ApiService.class)
                    .veriCode(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.<PatternObjectEntity<String>>bindToLifecycle())
                    .subscribe(new Action1<PatternObjectEntity<String>>() {
                        @Override
                        public void call(PatternObjectEntity<String> v) {
                            // An accepted response does nothing further; only a rejected one shows
                            // its message.
                            if (v.state!=1) {
                                ToastUtil.toast(v.msg);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                            throwable.printStackTrace();
                            DataUtils.getHttpResponseEntity(throwable.getMessage(), true);
                        }
                    });
        }
    }
    /**
     * 弹出加载框
     */
    private void showLoadingDialog() {
        // The activity is the dialog's context, so the first call builds the dialog and later
        // calls just show it again.
        if (dialog == null)
            dialog = new LoadingDialog(activity);
        dialog.show();
    }

    /**
     * 关闭加载框
     */
    private void hideLoadingDialog() {
        if (dialog != null)
            dialog.dismiss();
    }
}
