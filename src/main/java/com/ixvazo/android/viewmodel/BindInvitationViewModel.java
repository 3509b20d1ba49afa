/*
 * Lets the user enter and bind an inviter's code, and shows the bound code if one already exists.
 * The constructor checks the cached user and then the stored key_other_invitation preference to
 * set the binded flag. bindClick validates the input, then posts the code to bindUser. On state 1
 * or 2 it marks the view bound and saves the code to preferences; when a user is cached it also
 * writes the code into the user, stores its JSON under key_user and updates the application's
 * user. valInvitation carries the code from the check to the request and the success handler.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.utils.CommonUtils;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.utils.ToastUtil;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BindInvitationViewModel extends BaseViewModel<BindInvitationViewModel> {

    /**
     * Holds the code found at start-up, and later the validated input that is sent and saved.
     */
    private String valInvitation = "";
    /**
     * Captured by isHadInvitation during construction and updated in place on success; may be
     * null.
     */
    private UserEntity userEntity;
    private EditText editText;

    public ObservableField<String> invitation = new ObservableField<>();
    public class ViewStyle{
        public final ObservableBoolean binded = new ObservableBoolean(false);
    }

    public final ViewStyle viewStyle = new ViewStyle();

    public ActionCommand bindClick = new ActionCommand<>(() -> bind());

    public BindInvitationViewModel(BaseActivity activity) {
        super(activity);
        if (isHadInvitation()) {
            viewStyle.binded.set(true);
            invitation.set(valInvitation);
        } else {
            viewStyle.binded.set(false);
        }
    }

    /**
     * Prefers the cached user's invitationCode, then falls back to key_other_invitation, which
     * bind stores on success, so a bound code is still found when no user is cached.
     */
    private boolean isHadInvitation() {
        userEntity = IxvaZoApplication.getUserInfo();
        if (userEntity != null && !TextUtils.isEmpty(userEntity.invitationCode)) {
            valInvitation = userEntity.invitationCode;
            return true;
        } else {
            String gsonString = getRxSharedPreferences().getString("key_other_invitation").get();
            if (!TextUtils.isEmpty(gsonString)) {
                valInvitation = gsonString;
                return true;
            }
            return false;
        }
    }

    /**
     * Reads the user JSON under key_user and returns its myCode, also storing it under
     * key_own_code; returns an empty string when the JSON or the code is missing.
     */
    private String getOwnInvitation() {
        String gsonString = getRxSharedPreferences().getString("key_user").get();
        if (!TextUtils.isEmpty(gsonString)) {
            UserEntity userEntity = GsonUtils.gsonStringToBean(gsonString, UserEntity.class);
            if (userEntity != null && !TextUtils.isEmpty(userEntity.myCode)) {
                String sOwn = userEntity.myCode;
                getRxSharedPreferences().getString("key_own_code").set(sOwn);
                return sOwn;
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * Sets valInvitation from the input, then checks in order that it is not empty, that it
     * differs from the user's own code, and that CommonUtils.isLenMatching accepts it with 5 and
     * 5; each failure shows a toast and returns false.
     */
    private boolean isInvitation() {
        valInvitation = invitation.get();
        if (TextUtils.isEmpty(valInvitation)) {
            ToastUtil.toast("邀请码不能为空");
            return false;
        } else if (valInvitation.equals(getOwnInvitation())) {
            ToastUtil.toast("邀请人不能是本人");
            return false;
        } else if (CommonUtils.isLenMatching(valInvitation, 5, 5)) {
            return true;
        } else {
            ToastUtil.toast("请输入5位数邀请码");
            return false;
        }
    }

    private void bind() {
        if (isInvitation()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("invitationCode", valInvitation);
            RetrofitProvider.getInstance().create(ApiService.class).bindUser(RetrofitProvider.convertRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.<PatternObjectEntity<String>>bindToLifecycle())
                    .subscribe(new Action1<PatternObjectEntity<String>>() {
                        @Override
                        public void call(PatternObjectEntity<String> v) {
                            ToastUtil.toast(v.msg);
                            // States 1 and 2 are both handled as bound; the server message is
                            // shown whatever the state.
                            if (v.state == 1 || v.state == 2) {
                                viewStyle.binded.set(true);

                                if (userEntity != null) {
                                    userEntity.invitationCode = valInvitation;
                                }
                                // Stored even when userEntity is null, so isHadInvitation still
                                // finds the code next time.
                                getRxSharedPreferences().getString("key_other_invitation").set(valInvitation);

                                if (userEntity != null) {
                                    String gson = GsonUtils.createGsonString(userEntity);
                                    getRxSharedPreferences().getString("key_user").set(gson);
                                    IxvaZoApplication.setUserEntity(userEntity);
                                }
                            }
                        }
                    }, throwable -> {
                        // On error the message goes to DataUtils.getHttpResponseEntity with true
                        // and the trace is printed; the view stays unbound.
                        DataUtils.getHttpResponseEntity(throwable.getMessage(), true);
                        throwable.printStackTrace();
                    });
        }
    }
}
