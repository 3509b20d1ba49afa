/*
 * Collects a contact name, mobile number and province/city for joining the item described by a
 * DetailEntity, then submits a sign-up request and routes on to payment. The three observable
 * fields back the form: the name and phone commands open an edit dialog, and the area command
 * opens an address picker. Each of these writes both a private val* copy and the bound field. The
 * next command validates in a fixed order and only then calls activitySignUp. On success,
 * activitySignUp either places a free order through payFree or opens PayActivity with the returned
 * sign-up id. The private val* strings are the state shared between these steps and are what the
 * request sends.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.OrderEntity;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.helper.AddressPickTask;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.my.PayActivity;
import com.ixvazo.android.utils.CommonUtils;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.AddressPicker;
import com.ixvazo.android.widget.CompileDialog;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InputJoinViewModel extends BaseViewModel<InputJoinViewModel> {
    /**
     * Source of the content type, id and pay type sent in both requests; the request builders
     * dereference it without a check, so it must not be null.
     */
    DetailEntity entity;
    /** input */
    public final ObservableField<String> contact = new ObservableField<>();
    public final ObservableField<String> tel = new ObservableField<>();
    public final ObservableField<String> from = new ObservableField<>();
    /** click */
    public ActionCommand telClickCommand = new ActionCommand<>(() -> inputMobile());
    public ActionCommand nickClickCommand = new ActionCommand<>(() -> inputNick());
    public ActionCommand fromClick = new ActionCommand<>(() -> takeArea());
    /**
     * Re-reads the bound fields, then checks mobile, name and area in that order. The first
     * failing check shows its own toast and returns, so at most one message appears and the
     * request is sent only when all three pass.
     */
    public ActionCommand nextClick = new ActionCommand<>(() -> {
        valTel = tel.get();
        valContact = contact.get();
        if (!isMobile(this.valTel)) return;
        if (!isContact(this.valContact)) return;
        if (!isArea()) return;
        activitySignUp();
    });
    /**
     * Last accepted values, which activitySignUp sends; province and city are set only by
     * showDefault or the picker, never from the from field's text.
     */
    private String valContact;
    private String valTel;
    private String valProvince;
    private String valCity;
    private String valAddress;

    public InputJoinViewModel(BaseActivity activity, DetailEntity entity) {
        super(activity);
        this.entity = entity;
        showDefault();
    }

    /**
     * Prefills phone and area from the stored user, but not the contact name; with no user, all
     * three fields stay null. The area text is province followed directly by city (province "A"
     * and city "B" give "AB"), and it is left empty unless both are present.
     */
    private void showDefault() {
        UserEntity user = IxvaZoApplication.getUserInfo();
        if (user != null) {
            valProvince = user.provinceName;
            valCity = user.cityName;
            valTel = user.mobile;
            tel.set(TextUtils.isEmpty(valTel) ? "" : valTel);

            if (!TextUtils.isEmpty(valProvince) && !TextUtils.isEmpty(valCity)) {
                from.set(valProvince + valCity);
            } else {
                from.set("");
            }
        }
    }

    private void inputNick() {
        valContact = contact.get();
        CompileDialog dialog = new CompileDialog(activity, AndroidUtils.getScreenWH(activity).x);
        dialog.setDialogInterface(new CompileDialog.IDialogClick() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                String val = dialog.getCompileEdt().getText().toString();
                // Empty input returns silently and keeps the dialog open; isContact is reached
                // only for non-empty text, so its empty-text toast never shows from here.
                if (TextUtils.isEmpty(val))
                    return;
                if (!isContact(val))
                    return;
                valContact = val;
                contact.set(valContact);
                dialog.dismiss();
            }
        });
        // Seeds the edit box with the current name and puts the cursor after its last character,
        // or at 0 when there is none.
        dialog.setDialogTitle("编辑姓名").setEdtHint("请填写真实姓名")
                .setCancle("取消").setConfirm("确定")
                .setEdtText(TextUtils.isEmpty(valContact) ? "" : valContact)
                .setSelection(TextUtils.isEmpty(valContact) ? 0 : valContact.length()).show();
    }

    private void inputMobile() {
        valTel = tel.get();
        CompileDialog dialog = new CompileDialog(activity, AndroidUtils.getScreenWH(activity).x);
        dialog.setDialogInterface(new CompileDialog.IDialogClick() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                String val = dialog.getCompileEdt().getText().toString();
                // Empty input keeps the dialog open silently; a non-empty but rejected number gets
                // the isMobile toast and also leaves the dialog open.
                if (TextUtils.isEmpty(val))
                    return;
                if (!isMobile(val))
                    return;
                valTel = val;
                tel.set(valTel);
                dialog.dismiss();
            }
        });
        dialog.setDialogTitle("编辑电话").setEdtHint("请填写真实联系方式")
                .setCancle("取消").setConfirm("确定")
                .setEdtText(TextUtils.isEmpty(valTel) ? "" : valTel)
                .setSelection(TextUtils.isEmpty(valTel) ? 0 : valTel.length()).show();
    }

    private void takeArea() {
        AddressPickTask task = new AddressPickTask(activity);
        task.setHideProvince(false);
        // Province and city columns are shown without a county, so only the province and city
        // arguments of onAddressPicked are read.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.toast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(AddressPicker.Province sheng, AddressPicker.City shi, AddressPicker.County xian) {
                // Overwrites both the stored values and the displayed text, so a later nextClick
                // sends exactly what was picked.
                valProvince = sheng.getAreaName();
                valCity = shi.getAreaName();
                from.set(valProvince + valCity);
            }
        });
        task.execute("山东", "济南");
    }

    /**
     * Returns false with one toast for empty text and false with a different toast when
     * CommonUtils.mobilePatten rejects it; otherwise returns true.
     */
    private boolean isMobile(String valTel) {
        boolean flag = true;
        if (TextUtils.isEmpty(valTel)) {
            flag = false;
            ToastUtil.toast("请填写手机号");
        } else if (!CommonUtils.mobilePatten(valTel)) {
            flag = false;
            ToastUtil.toast("请填写正确手机号");
        }
        return flag;
    }

    private boolean isContact(String valContact) {
        if (TextUtils.isEmpty(valContact)) {
            ToastUtil.toast("请填写联系人信息");
            return false;
        }

        return true;
    }

    /**
     * Checks the displayed area text rather than valProvince/valCity, and as a side effect stores
     * that text in valAddress.
     */
    private boolean isArea() {
        valAddress = from.get();
        if (TextUtils.isEmpty(valAddress)) {
            ToastUtil.toast("请选择地区");
            return false;
        }
        return true;
    }

    /**
     * Places a one-item order with isUseCurrency "0", linked to the sign-up by signUpId. Only
     * state 1 leads on to DataUtils.payJump and closes the screen; any other state does nothing
     * visible, and an error shows a failure toast.
     */
    private void payFree(String signUpId) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("productType", entity.contentType);
        obj.put("productId", entity.contentId);
        obj.put("productCount", "1");
        obj.put("isUseCurrency", "0");
        obj.put("signUpId", signUpId);

        // Runs the request on the IO scheduler, delivers the result on the main thread, and binds
        // it to the activity lifecycle so results arriving after the activity ends are dropped.
        RetrofitProvider.getInstance().create(ApiService.class).addOrder(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new Action1<PatternEntity<OrderEntity>>() {
                    @Override
                    public void call(PatternEntity<OrderEntity> v) {
                        if (v.state == 1) {
                            DataUtils.payJump(activity, entity.contentType, entity.contentId);
                            activity.finish();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.toast("报名失败");
                });
    }

    private void activitySignUp() {
        // Offline, only a toast is shown and nothing is sent.
        if (!isNetworkAvailable()) {
            ToastUtil.toast("网络未连接");
        } else {
            HashMap<String, Object> obj = new HashMap<String, Object>();
            obj.put("targetType", entity.contentType);
            obj.put("targetId", entity.contentId);
            obj.put("mobile", valTel);
            obj.put("userName", valContact);
            obj.put("provinceName", valProvince);
            obj.put("cityName", valCity);

            RetrofitProvider.getInstance().create(ApiService.class).activitySignUp(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.bindToLifecycle())
                    .subscribe(new Action1<PatternObjectEntity<String>>() {
                        @Override
                        public void call(PatternObjectEntity<String> v) {
                            // States 1 and 2 both count as success; v.data carries the sign-up id
                            // used for the free order or passed on as joins_id.
                            if (v.state == 1 || v.state == 2) {
                                DetailEntity.PayStatusEnum payStatusEnum = DetailEntity.PayStatusEnum.getEnum(entity.payType);
                                // A free pay type orders directly, while every other pay type
                                // hands the entity and ids to PayActivity and closes this screen.
                                switch (payStatusEnum) {
                                    case PAY_FREE:
                                        payFree(v.data);
                                        break;
                                    default:
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("entity", entity);
                                        bundle.putInt("product_type", entity.contentType);
                                        bundle.putInt("product_id", entity.contentId);
                                        bundle.putInt("pay_type", entity.payType);
                                        bundle.putString("joins_id", v.data);
                                        readyGo(PayActivity.class, bundle);
                                        activity.finish();
                                        break;
                                }
                            } else {
                                // Any other state shows the server's message and keeps the user on
                                // this screen.
                                ToastUtil.toast(v.msg);
                            }
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        // Errors are passed to DataUtils with their message rather than shown
                        // here.
                        DataUtils.getHttpResponseEntity(throwable.getMessage(), true);
                    });
        }
    }
}
