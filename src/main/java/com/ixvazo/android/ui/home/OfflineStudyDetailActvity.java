/*
 * Loads one offline course by the id passed in the extras, renders it, and offers sharing,
 * favouriting, joining or paying, a hotline call and a group chat. getDetailData fetches the
 * course, stores it in entity and calls loadDetail, which sets the title-bar favourite icon, the
 * text fields, the web view and the buy/join buttons. The handlers for share, group and favourite
 * do nothing until entity is set. Joining goes through a login check, then queryUserProductState,
 * which leads either to a payment prompt for an existing order or to the sign-up screen. onResume
 * and the bus events for login and payment re-fetch the details.
 */
package com.ixvazo.android.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.ActivityOfficeStudyDetailBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.OrderEntity;
import com.ixvazo.android.entity.OrderStateEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.listener.OnCallbackListener;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.my.GetCoinActivity;
import com.ixvazo.android.ui.my.PayWayActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.ShareBottomDialog;
import com.ixvazo.android.widget.iOSStyleDialog;
import com.ixvazo.library.retrofit.HttpResponseEntity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OfflineStudyDetailActvity extends BaseActivity<ActivityOfficeStudyDetailBinding> implements OnUIViewController,
        IRxBusReceiverListenter {

    /**
     * Read from the "content_id" extra; zero means no course, which finishes the activity and
     * stops reload from fetching.
     */
    private int contentId;
    /**
     * Stays null until a detail response arrives with state 1 and non-null data, and is replaced
     * on each later response like that.
     */
    private DetailEntity entity;
    /**
     * Set only after the first course has been rendered; after that, fetches skip both the offline
     * check and the loading view.
     */
    private boolean isLoaded = false;
    /**
     * Mirrors the course's favourite flag and decides which icon action2 shows.
     */
    private boolean isCollection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b.titleBar.setTitle("课程详情");
        b.titleBar.setDefaultBackVisible(true);
        // Action 1 is share and action 2 is favourite; action 2 starts with the normal icon until
        // loadDetail sets the real state.
        b.titleBar.setAction1Btn(R.mipmap.nav_icon_share_normal);
        b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_normal);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }

            @Override
            public void action1() {
                super.action1();
                // Share is ignored until details have loaded; it passes the title, detail image
                // and contentUrl, with -1 as the last argument.
                if (entity != null) {
                    String title = entity.title;
                    String imgUrl = entity.detailImg;
                    String shareUrl = entity.contentUrl;
                    ShareBottomDialog dialog = new ShareBottomDialog(OfflineStudyDetailActvity.this, title, imgUrl, shareUrl, -1);
                    dialog.show(getFragmentManager(), "share");
                }
            }

            @Override
            public void action2() {
                super.action2();
                // The favourite toggle runs only through the login gate's sucess callback.
                LoginControlManager.getInstance().control(OfflineStudyDetailActvity.this, new AbsLoginCallback() {
                    @Override
                    public void sucess() {
                        super.sucess();
                        collection();
                    }
                });
            }
        });
        // throttleFirst keeps the first tap and drops any further taps within the next two
        // seconds.
        RxView.clicks(b.btnGet)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        readyGo(GetCoinActivity.class);
                    }
                });
        RxView.clicks(b.btnAdvice)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    call();
                });
        RxView.clicks(b.btnJoin)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The join flow needs a logged-in user before the server is asked about an
                    // existing order.
                    LoginControlManager.getInstance().control(this, new AbsLoginCallback() {
                        @Override
                        public void sucess() {
                            super.sucess();
                            queryUserProductState();
                        }
                    });
                });
        RxView.clicks(b.btnGroup)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    LoginControlManager.getInstance().control(this, new AbsLoginCallback() {
                        @Override
                        public void sucess() {
                            super.sucess();
                            if (entity != null) {
                                // Joins the class group by ryClassId and, on success, opens the
                                // group conversation titled with className; a failed join is
                                // ignored.
                                DataUtils.joinClass(OfflineStudyDetailActvity.this, entity.ryClassId, new OnCallbackListener() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        RongIM.getInstance().startConversation(OfflineStudyDetailActvity.this,
                                                Conversation.ConversationType.GROUP, entity.ryClassId, entity.className);
                                    }

                                    @Override
                                    public void onFailed(String msg) {

                                    }
                                });
                            }
                        }
                    });
                });

        // The bus subscription is set up before the first fetch, so a login or payment event
        // during loading still triggers a refresh.
        onRxBusReceiver();
        getDetailData();
    }
    /**
     * Sends contentType and contentId as productType and productId. Only state 1 with orderState 1
     * leads to the payment prompt; every other state, order state or network error falls back to
     * join. Example: state 1 with orderState 0 opens the sign-up screen.
     */
    private void queryUserProductState() {
        Map<String, Object> obj = new HashMap<>();
        obj.put("productType", entity.contentType);
        obj.put("productId", entity.contentId);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .userProductState(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PatternEntity<OrderStateEntity>>() {
                    @Override
                    public void call(PatternEntity<OrderStateEntity> v) {
                        if (v.state == 1) {
                            if (v.data.orderState == 1) {
                                payment(v.data.order);
                            } else {
                                join();
                            }
                        } else {
                            join();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    join();
                });
    }
    /**
     * Builds a confirm prompt for an order that already exists: confirm hands the order to pay,
     * and cancel dismisses the dialog.
     */
    private void payment(OrderEntity o) {
        iOSStyleDialog dialog = new iOSStyleDialog(this,true);
        dialog.setCancelText("取消");
        dialog.setSelectText("确定");
        dialog.setInfoText("已生成订单，前去支付?");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                pay(o);
            }
        });
    }

    /**
     * Hands the whole course to InputJoinActivity as a parcelable under "content_entity".
     */
    private void join() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("content_entity", entity);
        readyGo(InputJoinActivity.class, bundle);
    }

    /**
     * The payment screen receives the order number, the receivable amount and the course title as
     * the item name.
     */
    private void pay(OrderEntity order) {
        Bundle bundle = new Bundle();
        bundle.putString("pay_order", order.orderNo);
        bundle.putDouble("pay_amount", order.receivableAmount);
        bundle.putString("pay_name", entity.title);
        readyGo(PayWayActivity.class, bundle);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A missing key leaves contentId at 0, and the check below then closes the activity.
        if (extras.containsKey("content_id")) {
            contentId = extras.getInt("content_id");
        }
        if (contentId == 0) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_office_study_detail;
    }

    @Override
    protected View getTargetView() {
        return b.layoutContent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen re-fetches the course, so buy state and favourite flag are
        // refreshed, for example after coming back from the payment screen.
        reload();
    }

    @Override
    protected void reload() {
        super.reload();
        // Only a known course id is fetched; otherwise the activity is already finishing.
        if (contentId !=0) {
            getDetailData();
        }
    }

    @Override
    protected boolean isReload() {
        return true;
    }

    /**
     * Builds the hotline prompt; choosing call dials entity.tel through AndroidUtils.
     */
    private void call() {
        iOSStyleDialog dialog = new iOSStyleDialog(this,true);
        dialog.setCancelText("取消");
        dialog.setSelectText("呼叫");
        dialog.setInfoText("拨打课程咨询热线");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                // entity.tel is read at tap time, so the course must have loaded by then.
                AndroidUtils.callPhone(OfflineStudyDetailActvity.this, entity.tel);
            }
        });
    }

    private void getDetailData() {
        // The offline check applies only before the first successful load. Example: not yet loaded
        // and offline shows the network view. Once loaded, the request is sent anyway, and a
        // failure then shows the empty view.
        if (!isLoaded && !isNetAvailable) {
            showNetwork();
        } else {
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("contentId", contentId);
            RetrofitProvider.getInstance()
                    .create(ApiService.class)
                    .contentDetail(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        // Only the first load shows the loading view, so later refreshes keep the
                        // current content on screen.
                        if (!isLoaded) {
                            showLoading();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<PatternEntity<DetailEntity>>() {
                        @Override
                        public void call(PatternEntity<DetailEntity> v) {
                            // State 1 with null data changes nothing on screen; any other state
                            // shows the empty view.
                            if (v.state == 1) {
                                if (v.data != null) {
                                    entity = v.data;
                                    loadDetail();
                                    showContent();
                                    // The flag is set only after rendering, so a failed first load
                                    // keeps the offline check and the loading view for the next
                                    // try.
                                    isLoaded = true;
                                }
                            } else {
                                showEmpty();
                            }
                        }
                    },new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            showEmpty();
                        }
                    });
        }
    }

    private void loadDetail() {
        // Passing false updates the icon without the toast meant for a user toggle.
        isCollection = entity.isCollection();
        updateCollect(false);
        Glide.with(this)
                .load(entity.detailImg)
                .centerCrop()
                .into(b.imgIc);
        b.txtTitle.setText(entity.title);
        b.txtTime.setText("开课时间："+entity.times);
        b.txtAddress.setText("上课地点："+entity.address);
        b.txtPrice.setText(entity.priceInfo);
        // The get-coin button is shown only for pay types 2, 3 and 4.
        if (entity.payType == 2 || entity.payType == 3 || entity.payType == 4) {
            b.btnGet.setVisibility(View.VISIBLE);
        } else {
            b.btnGet.setVisibility(View.GONE);
        }
        String html = entity.detail;
        if (!TextUtils.isEmpty(html)) {
            // Empty detail HTML leaves the web view as it was; otherwise the HTML is wrapped by
            // DataUtils.getWebViewData and loaded with no base URL.
            b.webview.loadDataWithBaseURL(null,DataUtils.getWebViewData(html), "text/html", "UTF-8", null);
        }
        // A bought course shows the bought layout. Otherwise contentState 1 shows the join button,
        // and other states show btnEnough: 2 is enrolment closed and 3 is full. Any other value
        // keeps the button's current text.
        if (entity.isBuy()) {
            b.layoutUnbuy.setVisibility(View.GONE);
            b.layoutBuy.setVisibility(View.VISIBLE);
        } else {
            b.layoutBuy.setVisibility(View.GONE);
            b.layoutUnbuy.setVisibility(View.VISIBLE);
            if (entity.contentState == 1) {
                b.btnEnough.setVisibility(View.GONE);
                b.btnJoin.setVisibility(View.VISIBLE);
            } else {
                b.btnJoin.setVisibility(View.GONE);
                b.btnEnough.setVisibility(View.VISIBLE);
                if (entity.contentState == 2) {
                    b.btnEnough.setText("报名结束");
                } else if (entity.contentState == 3) {
                    b.btnEnough.setText("已满员");
                }
            }
        }
    }

    private void collection() {
        if (!isNetAvailable) {
            ToastUtil.toast("网络未连接，请检查网络");
        } else {
            // details not loaded yet
            if (entity == null) {
                return;
            }
            // Re-read from entity, which the success handler updates. Example: isCollectioned 0
            // sends operation 1; on success isCollection becomes true and the flag 1, so the next
            // tap sends 2.
            isCollection = entity.isCollection();
            Map<String, Object> obj = new HashMap<>();
            obj.put("contentType", 1);
            obj.put("contentId", contentId);
            //1-收藏；2-取消
            obj.put("operation", isCollection ? 2 : 1);
            RetrofitProvider.getInstance()
                    .create(ApiService.class)
                    .collection(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<PatternObjectEntity<String>>() {
                        @Override
                        public void call(PatternObjectEntity<String> v) {
                            if (v.state == 1) {
                                isCollection = !isCollection;
                                // Writing the flag back keeps entity and isCollection in step for
                                // the next toggle.
                                entity.isCollectioned = isCollection ? 1 : 0;
                                updateCollect(true);
                            } else {
                                ToastUtil.toast(v.msg);
                            }
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        // The error message is parsed as a JSON response body, and its msg is
                        // shown only when parsing gives a result.
                        HttpResponseEntity<String> response = GsonUtils.gsonStringToBean(throwable.getMessage(), HttpResponseEntity.class);
                        if (response != null) {
                            ToastUtil.toast(response.msg);
                        }
                    });
        }
    }

    /**
     * show is true only after a toggle succeeds on the server; loadDetail passes false so that
     * loading a course shows no toast.
     */
    private void updateCollect(boolean show) {
        if (isCollection) {
            b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_ed);
            if (show) {
                ToastUtil.toast("收藏成功");
            }
        } else {
            b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_normal);
            if (show) {
                ToastUtil.toast("取消收藏成功");
            }
        }
    }
    @Override
    public void showEmpty() {
        toggleShowEmpty(true);
    }
    @Override
    public void showNetwork() {
        toggleShowNetwork(true);
    }
    @Override
    public void showLoading() {
        toggleShowLoading(true,"加载中...");
    }
    @Override
    public void showContent() {
        toggleShowContent(true);
    }

    @Override
    public void onRxBusReceiver() {
        // Events 12, 6 and 7 refresh the details. The subscription is bound to the lifecycle.
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
            @Override
            public void call(EventCenter event) {
                if (event.getEventCode() == EventKeyCode.LOGIN_SUCESS) {
                    // These refreshes go through getDetailData, not reload, so they also skip the
                    // contentId check.
                    getDetailData();
                }
                if (event.getEventCode() == EventKeyCode.WECHAT_PAY_SUCCESS || event.getEventCode() == EventKeyCode.ALPAY_PAY_SUCCESS) {
                    getDetailData();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are only logged, and under RxJava an error also ends this subscription,
                // so later events are no longer received.
                throwable.printStackTrace();
            }
        });
    }
}
