/*
 * Loads the user's account balance once and exposes it as a bindable string. The constructor seeds
 * value with "0" and then starts the request. The response is handled on the main thread, where
 * the number is formatted into plain decimal text.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;

import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAccountViewModel extends BaseViewModel<MyAccountViewModel> {

    /**
     * Bound display text. It holds "0" until the response arrives, and is set back to "0" if the
     * request fails.
     */
    public final ObservableField<String> value = new ObservableField<>();

    public MyAccountViewModel(BaseActivity activity) {
        super(activity);
        value.set("0");
        getBalance();
    }

    private void getBalance(){
        // The balance request is sent with an empty parameter map as its body.
        HashMap<String, Object> obj = new HashMap<>();
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .userBalance(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PatternObjectEntity<Double>>bindToLifecycle())
                .subscribe(v -> {
                    // A state other than 1 shows the server's msg as a toast.
                    if(v.state != 1){
                        ToastUtil.toast(v.msg);
                    }
                    // Built from the double's shortest decimal form without trailing zeros, so
                    // 0.1 stays 0.1 and 50.0 shows as 50.
                    BigDecimal bg = BigDecimal.valueOf(v.data).stripTrailingZeros();
                    // toPlainString avoids exponent notation, so a value like 1E+2 is shown as
                    // 100.
                    value.set(bg.toPlainString());
                },throwable -> {
                    // On failure the text falls back to zero rather than keeping an earlier
                    // figure.
                    value.set("0");
                    throwable.printStackTrace();
                });
    }
}
