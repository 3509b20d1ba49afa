/*
 * Submits feedback text. The submit command checks the content field and the network, sends the
 * text as opinion, and drives the progress and enable flags while the request runs. The server
 * message is shown for every response. An accepted response clears the field and finishes the
 * activity, while an error only restores the flags.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.ToastUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 意见反馈
 * </pre>
 */

public class FeedbackViewModel extends BaseViewModel<FeedbackViewModel> {

    public final ObservableField<String> content = new ObservableField<>();
    /**
     * Starts true and is false only while a submission is pending.
     */
    public final ObservableBoolean enable = new ObservableBoolean(true);
    public final ViewStyle viewStyle = new ViewStyle();
    /**
     * Copy of content taken by isContent and sent by doSubmit.
     */
    private String valFeedback;

    public FeedbackViewModel(BaseActivity activity) {
        super(activity);
    }

    public class ViewStyle {
        /**
         * Set to true together with enable set to false when a request starts, and set back in
         * both result paths.
         */
        public final ObservableBoolean progressRefreshing = new ObservableBoolean(false);

    }

    private boolean isContent() {
        valFeedback= content.get();
        if (TextUtils.isEmpty(valFeedback)) {
            ToastUtil.toast("\u8bf7\u8f93\u5165\u60a8\u8981\u53cd\u9988\u7684\u5185\u5bb9");
            return false;

        }
        return true;
    }

    public ActionCommand submit = new ActionCommand(() -> doSubmit());

    private void doSubmit() {
        // The checks stop at the first failure; each shows a toast, sends nothing and leaves the
        // flags untouched.
        if (!isContent()) {
            return;
        }
        if (!isNetworkAvailable()) {
            ToastUtil.toast("\u7f51\u7edc\u672a\u8fde\u63a5");
            return;
        }
        // enable stays false until one of the callbacks restores it.
        viewStyle.progressRefreshing.set(true);
        enable.set(false);


        HashMap<String,Object> obj = new HashMap<>();
        obj.put("opinion",valFeedback);

        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .userOpinion(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PatternObjectEntity<String>>bindToLifecycle())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> v) {
                        viewStyle.progressRefreshing.set(false);
                        enable.set(true);
                        ToastUtil.toast(v.msg);
                        // Only state 1 clears the text and closes the screen; other states leave
                        // the text in place for editing.
                        if (v.state==1) {
                            valFeedback = "";
                            content.set("");
                            activity.finish();
                        }
                    }
                }, throwable -> {

                    // An error shows no toast; restoring the flags lets the user submit again.
                    throwable.printStackTrace();
                    viewStyle.progressRefreshing.set(false);
                    enable.set(true);
                });
    }


}
