/*
 * Runs the payment step for one order: it takes the order number, amount and product name from the
 * launch extras, lets the user choose Alipay or WeChat from a two-row list, and starts the chosen
 * helper's payment with those values. When no positive amount arrives, the screen asks the server
 * for the order and fills in the amount and name from the reply. The pay button is disabled for
 * the length of a payment attempt and turned back on by the helper callbacks. The screen closes
 * when Alipay reports success or when an Alipay or WeChat pay-success event arrives on the RxBus.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.ActivityPayWayBinding;
import com.ixvazo.android.entity.OrderEntity;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.helper.pay.alipay.AlipayHelper;
import com.ixvazo.android.helper.pay.wepay.WeChatPayHelper;
import com.ixvazo.android.listener.OnPayCallBack;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.my.adapter.PayWayAdapter;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * ****************************************************************
 * < 支付方式>
 * ****************************************************************
 */
public class PayWayActivity extends BaseActivity<ActivityPayWayBinding> implements IRxBusReceiverListenter {

    /**
     * Holds the payment options shown in the list; initWay fills it before anything reads it.
     */
    private List<TagEntity> way = new ArrayList<>();

    /**
     * The option pay() acts on; it always points at the row whose isSelected flag is set.
     */
    private TagEntity payWay;

    /**
     * Filled only by a successful queryOrder reply.
     */
    private OrderEntity entity;

    private String name;

    private String orderNo;

    /**
     * Stays 0 when no pay_amount extra was stored, and 0 or less sends onCreate to queryOrder
     * instead of loadData.
     */
    private double amount;

    private AlipayHelper mAlipayHelper;

    private WeChatPayHelper mWechatHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.titleBar.setTitle("支付");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        b.txtMainTitle.setText("支付方式");
        b.txtMainTitle.setBlockColor(getResources().getColor(R.color.C8_589cef));
        // initWay must run first: way is empty until then, so way.get(0) would throw
        // IndexOutOfBoundsException.
        initWay();
        payWay = way.get(0);
        // The helpers are built before the click subscription below, because pay() calls them
        // without a null check.
        initPay();
        b.recycleView.setNestedScrollingEnabled(false);
        final PayWayAdapter adapter = new PayWayAdapter();
        b.recycleView.setAdapter(adapter);
        adapter.addTs(way);
        adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<TagEntity>() {
            @Override
            public void onClick(View v, TagEntity item, int position) {
                // Clearing every row and then marking the tapped one keeps exactly one row
                // selected, and payWay follows it.
                for (TagEntity entity : adapter.getTs()) {
                    entity.isSelected = false;
                }
                item.isSelected = true;
                payWay = item;
                adapter.notifyDataSetChanged();
            }
        });
        // Example: a pay_amount of 12.5 goes straight to loadData, while a missing or zero amount
        // waits for the server reply to get its label.
        if (amount <= 0) {
            queryOrder();
        } else {
            loadData();
        }
        // throttleFirst passes the first tap and drops every further tap in the next 3 seconds,
        // which guards against double submission.
        RxView.clicks(b.btnPay).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                pay();
            }
        });
        // The bus subscription is made once per screen, after the views and helpers are ready.
        onRxBusReceiver();
    }

    private void pay() {
        if (!isNetworkAvailable()) {
            ToastUtil.toast("网络错误，请检查网络!");
            return;
        }
        // The button stays disabled until a failure callback, the hand-over to WeChat or the
        // missing-WeChat branch turns it back on; success closes the screen instead.
        b.btnPay.setEnabled(false);
        // The index values come from initWay: 0 is the Alipay row and 1 is the WeChat row.
        if (payWay.index == 0) {
            mAlipayHelper.payOrderByNo(orderNo, name, amount);
        } else if (payWay.index == 1) {
            // This checks that the WeChat client package is installed before handing the order to
            // it.
            boolean payable = AndroidUtils.isClientAvailable(this, "com.tencent.mm");
            if (payable) {
                mWechatHelper.payOrderByNo(orderNo);
            } else {
                ToastUtil.toast("请先安装微信");
                b.btnPay.setEnabled(true);
            }
        }

    }

    private void loadData() {
        // The amount is rounded to two decimals with banker's rounding, so 12.5 shows as 12.50,
        // and 0.125, which a double holds exactly, shows as 0.12.
        b.btnPay.setText("确认支付￥" + new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_EVEN) + "元");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("pay_order")) {
            orderNo = extras.getString("pay_order");
        }
        if (extras.containsKey("pay_amount")) {
            amount = extras.getDouble("pay_amount");
        }
        if (extras.containsKey("pay_name")) {
            name = extras.getString("pay_name");
        }
        // Without an order number there is nothing to pay or query, so the screen closes.
        if (TextUtils.isEmpty(orderNo)) {
            finish();
        }
    }

    /**
     * Sends the order number as the request body and reads the reply on the main thread.
     */
    private void queryOrder() {
        Map<String, Object> obj = new HashMap<>();
        obj.put("orderNo", orderNo);
        RetrofitProvider.getInstance().create(ApiService.class).orderInfo(RetrofitProvider
                .convertRequestBody(obj)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new
                                                                                                        Action1<PatternEntity<OrderEntity>>() {
                                                                                                            @Override
                                                                                                            public void
                                                                                                            call(PatternEntity<OrderEntity> v) {
                                                                                                                // Any state other than 1 is ignored silently, so the
                                                                                                                // label and the amount stay as they were.
                                                                                                                if (v
                                                                                                                        .state == 1) {
                                                                                                                    entity =
                                                                                                                            v
                                                                                                                                    .data;
                                                                                                                    // The server's receivable amount replaces the local
                                                                                                                    // amount, so pay() charges what the server reports.
                                                                                                                    amount =
                                                                                                                            entity
                                                                                                                                    .receivableAmount;
                                                                                                                    name =
                                                                                                                            entity
                                                                                                                                    .productName;
                                                                                                                    loadData();
                                                                                                                }
                                                                                                            }
                                                                                                        }, new
                                                                                                        Action1<Throwable>() {
                                                                                                            @Override
                                                                                                            public void
                                                                                                            call(Throwable throwable) {
                                                                                                                // A network failure is only logged; the button keeps
                                                                                                                // its default label.
                                                                                                                throwable
                                                                                                                        .printStackTrace();
                                                                                                            }
                                                                                                        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_way;
    }

    private void initWay() {
        // Alipay is created already selected, which matches payWay = way.get(0) in onCreate.
        way.add(new TagEntity(0, "支付宝支付", R.mipmap.pay_icon_zhifubao_normal, true));
        way.add(new TagEntity(1, "微信支付", R.mipmap.pay_icon_weixin_normal, false));
    }

    private void initPay() {
        // Each helper receives this activity and a callback, and the callbacks run the screen's
        // part of the result.
        mAlipayHelper = new AlipayHelper(this, new OnPayCallBack() {
            @Override
            public void onPaySuccess() {
                // Besides closing, success is posted on the bus so that other subscribers learn
                // the order was paid.
                finish();
                RxBus.getDefault().post(new EventCenter<>(EventKeyCode.ALPAY_PAY_SUCCESS, true));
            }

            @Override
            public void onPayFailed(String resultCode, String resultInfo) {
                ToastUtil.toast("支付失败，请重试！");
                b.btnPay.setEnabled(true);
            }
        });
        //微信支付
        mWechatHelper = new WeChatPayHelper(this, new OnPayCallBack() {
            @Override
            public void onPaySuccess() {
                // The request only reached WeChat, so this posts event 8 and turns the button back
                // on for a cancel or failure there; a paid order closes the screen by event 7.
                RxBus.getDefault().post(new EventCenter<>(EventKeyCode.WECHAT_PRE_PAY_SUCCESS, true));
                b.btnPay.setEnabled(true);
            }

            @Override
            public void onPayFailed(String resultCode, String resultInfo) {
                ToastUtil.toast("支付失败，请重试！");
                b.btnPay.setEnabled(true);
            }
        });
    }

    @Override
    public void onRxBusReceiver() {
        RxBus.getDefault()
                .toObserverable(EventCenter.class)
                .compose(this.<EventCenter>bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
                               @Override
                               public void call(EventCenter event) {
                                   if (event.getEventCode() == EventKeyCode.WECHAT_PAY_SUCCESS) {
                                       finish();
                                   }
                                   if (event.getEventCode() == EventKeyCode.ALPAY_PAY_SUCCESS) {
                                       finish();
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   throwable.printStackTrace();
                               }
                           }
                );
    }
}
