/*
 * getBundleExtras supplies the product, its ids, the pay type and an optional sign-up id; onCreate
 * finishes when the product is missing, and otherwise fills the order card, sets the deduction
 * switch and loads the balance. Tapping submit sends the order with the switch state and, on
 * success, leaves this screen either for payment or for the product. Requests run on the io
 * scheduler, return on the main thread and stop with the activity's lifecycle.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.ActivityPayBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.OrderEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.viewmodel.PayViewModel;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Order confirmation: shows the product with its price, the coin deduction switch (pay types 2 to 4)
 * with the balance, creates one unit's order with addOrder and goes on to PayWayActivity with the
 * amount the order leaves to pay. Coins only (2) keeps the switch on.
 */
public class PayActivity extends BaseActivity<ActivityPayBinding> {

    private DetailEntity entity;
    private int productType;
    private int productId;
    private int payType;
    private String joinsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (entity == null) {
            finish();
            return;
        }
        b.setViewModel(new PayViewModel(this));
        b.titleBar.setTitle("确认订单");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        b.txtMainTitle.setText("订单信息");
        b.txtSubTitle.setText("支付信息");
        b.txtTitle.setText(entity.title);
        // The lecturer's name takes the subtitle's place when there is one.
        b.txtSub.setText(TextUtils.isEmpty(entity.lecturerName) ? entity.subTitle : entity.lecturerName);
        b.txtTime.setText(entity.times);
        b.txtAddress.setText(entity.address);
        // An empty address hides its row.
        b.txtAddress.setVisibility(TextUtils.isEmpty(entity.address) ? View.GONE : View.VISIBLE);
        Glide.with(this).load(entity.squareImg).placeholder(R.mipmap.default_img_square_normal).centerCrop().into(b.imgIc);

        // The quantity row stays hidden because the order is for one unit.
        b.layoutPayCount.setVisibility(View.GONE);
        // Pay types 2, 3 and 4 show the switch; any other type hides it.
        b.layoutPayDikou.setVisibility(payType >= 2 && payType <= 4 ? View.VISIBLE : View.GONE);
        // Type 2 checks and locks the switch; 3 and 4 start unchecked and let the user turn it on.
        b.btnSwitch.setChecked(payType == 2);
        b.btnSwitch.setEnabled(payType != 2);
        b.txtCurrency.setText(entity.priceMsg);
        b.txtTotal.setText("合计：" + entity.priceInfo);
        // Taps within 2 seconds of an accepted one are dropped, so a double tap does not send
        // addOrder twice.
        RxView.clicks(b.btnSubmit).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> submit());
        getBalance();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        entity = extras.getParcelable("entity");
        productType = extras.getInt("product_type");
        productId = extras.getInt("product_id");
        payType = extras.getInt("pay_type");
        joinsId = extras.getString("joins_id");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    private void getBalance() {
        RetrofitProvider.getInstance().create(ApiService.class)
                .userBalance(RetrofitProvider.convertRequestBody(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternObjectEntity<Double>>bindToLifecycle())
                .subscribe(v -> {
                    if (v.state == 1 && v.data != null) {
                        // BigDecimal trims the double for display: 12.50 shows as 12.5 and 100.0
                        // as 100, not as 1E+2.
                        b.txtCurrencyInfo.setText("秋文币余额：" + BigDecimal.valueOf(v.data).stripTrailingZeros().toPlainString());
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * An order left with nothing to pay opens the product again, as a free sign-up does; otherwise
     * the order goes to PayWayActivity.
     */
    private void submit() {
        Map<String, Object> obj = new HashMap<>();
        obj.put("productType", productType);
        obj.put("productId", productId);
        obj.put("productCount", "1");
        // The switch state, not payType, decides the flag, so type 2 sends 1.
        obj.put("isUseCurrency", b.btnSwitch.isChecked() ? "1" : "0");
        if (!TextUtils.isEmpty(joinsId)) {
            obj.put("signUpId", joinsId);
        }
        RetrofitProvider.getInstance().create(ApiService.class)
                .addOrder(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<OrderEntity>>bindToLifecycle())
                .subscribe(v -> {
                    if (v.state == 1 && v.data != null) {
                        // The server's amount due decides the route; 0 or less skips payment.
                        if (v.data.receivableAmount > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pay_order", v.data.orderNo);
                            bundle.putDouble("pay_amount", v.data.receivableAmount);
                            bundle.putString("pay_name", entity.title);
                            readyGo(PayWayActivity.class, bundle);
                        } else {
                            DataUtils.payJump(this, productType, productId);
                        }
                        // The screen closes in both cases, so back does not return to an order
                        // already placed.
                        finish();
                    } else {
                        // A failed state shows the server message and keeps the screen open for
                        // another try.
                        ToastUtil.toast(v.msg);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    DataUtils.getHttpResponseEntity(throwable.getMessage(), true);
                });
    }
}
