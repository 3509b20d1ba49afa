/*
 * Backs a registration form. It validates the bound phone, password and code fields, requests a
 * verification code, and submits the registration. On success it opens the login screen and closes
 * this one. Each check copies its field into a val* string, and the requests send those copies. A
 * single lazily built loading dialog covers the submit request only.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.my.LoginActivity;
import com.ixvazo.android.utils.CommonUtils;
import com.ixvazo.android.widget.LoadingDialog;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.retrofit.HttpResponseEntity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.utils.ToastUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterViewModel extends BaseViewModel<RegisterViewModel> {
    /**
     * Copies of the bound fields taken by the checks. The requests send these copies, not the
     * fields read again.
     */
    private String valMobile = "", valPwd = "", valCode = "";
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> pwd = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();
    //邀请码
    public ObservableField<String> invite = new ObservableField<>();
    LoadingDialog dialog;

    public ActionCommand okClick = new ActionCommand<>(() -> {
        register();
    });

    public RegisterViewModel(BaseActivity activity) {
        super(activity);
    }

    private void register() {
        // The && stops at the first failing check, so only that field's toast appears and later
        // val* copies keep their old values.
        if (isMobile() && isPwd() && isVerCode()) {
            showLoadingDialog();
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("mobile", valMobile);
            obj.put("password", valPwd);
            obj.put("veriCode", valCode);
            // The invite code gets no check and is sent even when it is null.
            obj.put("invitationCode", invite.get());
            RetrofitProvider.getInstance().create(ApiService.class).regitster(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new Action1<PatternObjectEntity<String>>() {
                        @Override
                        public void call(PatternObjectEntity<String> v) {
                            hideLoadingDialog();
                            ToastUtil.toast(v.msg);
                            // Only state 1 counts as success. Any other state leaves the user on
                            // the form with the server message shown.
                            if (v.state == 1) {
                                RegisterViewModel.this.readyGo(LoginActivity.class);
                                activity.finish();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            // The throwable's message is parsed as a JSON response body, and its
                            // msg is shown only when the parse gives an object.
                            HttpResponseEntity<String> errorEntity = GsonUtils.gsonStringToBean(throwable.getMessage(), HttpResponseEntity.class);
                            if (errorEntity != null) ToastUtil.toast(errorEntity.msg);
                            hideLoadingDialog();
                        }
                    });
        }
    }

    private boolean isVerCode() {
        valCode = code.get();
        if (TextUtils.isEmpty(valCode)) {
            ToastUtil.toast("验证码不能为空");
            return false;
        }
        return true;
    }

    private boolean isPwd() {
        valPwd = pwd.get();
        if (TextUtils.isEmpty(valPwd)) {
            ToastUtil.toast("密码不能为空");
            return false;
        } else if (!CommonUtils.isLenMinMatching(valPwd, 6)) {
            ToastUtil.toast("密码不能少于6位");
            return false;
        } else if (!CommonUtils.isLenMaxMatching(valPwd, 32)) {
            ToastUtil.toast("密码不能大于32位");
            return false;
        }
        return true;
    }

    /**
     * Public because the code button also needs it: btnCode validates only the phone before asking
     * for a code.
     */
    public boolean isMobile() {
        valMobile = phone.get();
        if (TextUtils.isEmpty(valMobile)) {
            ToastUtil.toast("手机号不能为空");
            return false;
        } else if (!CommonUtils.mobilePatten(valMobile)) {
            ToastUtil.toast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public void btnCode() {
        if (isMobile()) {
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("mobile", valMobile);
            // Sends type 1 with the mobile number to the verification code endpoint.
            obj.put("type", 1);
            RetrofitProvider.getInstance().create(ApiService.class).veriCode(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new Action1<PatternObjectEntity<String>>() {
                        @Override
                        public void call(PatternObjectEntity<String> v) {
                            ToastUtil.toast(v.msg);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            HttpResponseEntity<String> errorEntity = GsonUtils.gsonStringToBean(throwable.getMessage(), HttpResponseEntity.class);
                            if (errorEntity != null) ToastUtil.toast(errorEntity.msg);
                            // btnCode never shows the dialog, so this dismisses it only if a
                            // submit left it open.
                            hideLoadingDialog();
                        }
                    });
        }
    }

    private void showLoadingDialog() {
        // One dialog is created on first use and reused for every later submit.
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
        }
        dialog.show();
    }

    private void hideLoadingDialog() {
        if (dialog != null) dialog.dismiss();
    }
}
