/*
 * Drives a password-reset screen. The okClick command runs forget, which checks phone, password
 * and code in that order and stops at the first failure with a toast. When all three pass, it
 * posts them to resetPassword. btnCode checks only the phone and then requests a verification
 * code. The validators copy the bound field values into valMobile, valPwd and valCode, so forget
 * and btnCode read those copies only after the matching check has run. A lazily created
 * LoadingDialog covers only the reset request.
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
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.ToastUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForgetPwdViewModel extends BaseViewModel<ForgetPwdViewModel> {

    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> pwd = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();
    /**
     * Bound to the confirm action; each invocation runs forget.
     */
    public ActionCommand okClick = new ActionCommand(this::forget);

    public ForgetPwdViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * Snapshots written by the validators; they stay empty until the matching check runs, and are
     * overwritten on every check.
     */
    private String valMobile = "";
    private String valPwd = "";
    private String valCode = "";

    /**
     * The early returns mean only the first failing field shows a toast, so a user with an empty
     * phone and empty code sees only the phone message.
     */
    private void forget() {
        if (!isMobile())
            return;
        if (!isPwd())
            return;
        if (!isVerCode())
            return;
        // Shown only after all checks pass, and dismissed in both the success and the error
        // callback.
        showLoadingDialog();
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("mobile", valMobile);
        obj.put("password", valPwd);
        obj.put("veriCode", valCode);

        // The request runs on the io scheduler and its result arrives on the main thread;
        // bindToLifecycle ties the subscription to the activity.
        RetrofitProvider.getInstance().create(ApiService.class).resetPassword(RetrofitProvider.convertRequestBody(obj)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new Action1<PatternObjectEntity<String>>() {
            @Override
            public void call(PatternObjectEntity<String> v) {
                hideLoadingDialog();
                // State 1 counts as success; any other state shows the server's msg and keeps the
                // user on this screen.
                if (v.state != 1) {
                    ToastUtil.toast(v.msg);
                } else {
                    // Finishing after opening login removes the reset screen from the back stack.
                    readyGo(LoginActivity.class);
                    activity.finish();
                }
            }
        }, throwable -> {
            // Errors only close the dialog and print the trace; the user gets no message.
            hideLoadingDialog();
            throwable.printStackTrace();
        });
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
        }
        // Empty input is rejected first, so these length helpers only see non-empty text; the
        // bounds are 6 and 32.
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
     * Besides validating, stores the phone into valMobile, which both forget and btnCode send.
     */
    public boolean isMobile() {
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
     * No loading dialog is used here, and a successful reply gives no feedback; only a non-1 state
     * shows the server message.
     */
    public void btnCode() {
        if (!isMobile())
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", valMobile);
        map.put("type", 2);
        RetrofitProvider.getInstance().create(ApiService.class).veriCode(RetrofitProvider.convertRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new Action1<PatternObjectEntity<String>>() {
            @Override
            public void call(PatternObjectEntity<String> v) {
                if (v.state != 1) {
                    ToastUtil.toast(v.msg);
                }

            }
        }, throwable -> throwable.printStackTrace());
    }

    /**
     * Created on the first show and reused for later requests.
     */
    LoadingDialog dialog;

    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
        }
        dialog.show();
    }

    /**
     * The null check covers a hide that happens before any show.
     */
    private void hideLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
