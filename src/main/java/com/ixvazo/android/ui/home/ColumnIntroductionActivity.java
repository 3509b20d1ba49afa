/*
 * Shows the introduction screen for one column. It starts two ApiService requests, both keyed by
 * the content_id extra: one for the column detail and one for its recent-content list. It then
 * fills the header, the HTML description and the list from the results. The detail response also
 * wires the subscribe button, which goes through LoginControlManager. A successful subscribe opens
 * ColumnContentActivity and closes this screen. The fields entity and contentId are shared by
 * share, subscribe and the bus handler, and a bus event can replace both before the detail is
 * fetched again. Every request result is observed on the main thread and bound to the activity
 * lifecycle.
 */
package com.ixvazo.android.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.constants.StaticDatas;
import com.ixvazo.android.databinding.ActivityColumnIntroduceBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.home.adapter.LastColumnAdapter;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.ShareBottomDialog;
import com.ixvazo.library.retrofit.HttpResponseEntity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ColumnIntroductionActivity extends BaseActivity<ActivityColumnIntroduceBinding> implements OnUIViewController, IRxBusReceiverListenter {
    /**
     * Comes from the content_id extra and is sent in every request, as zhuanlanId or contentId; a
     * bus event can overwrite it.
     */
    private int contentId;
    /**
     * Stays null until a detail response with data arrives, so share() does nothing before that.
     * subscribe() uses it without a check, but it is only reachable from the button that loadData
     * wires after entity is set.
     */
    private DetailEntity entity;
    private boolean isSubscribe = false;

    /**
     * Only the first page is requested, with a size of 300. No shown code advances page, so at
     * most one batch of 300 items is loaded.
     */
    private int page = 1;
    private int PAGE = 300;
    private List<HomeListObjEntity> entities = new ArrayList<>();
    /**
     * Set after the first successful detail load, so later reloads from the button or the bus skip
     * the loading overlay.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b.titleBar.setTitle("专栏");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setAction1Btn(R.mipmap.nav_icon_share_normal);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void action1() {
                super.action1();
                share();
            }

            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        // Without a network both requests are skipped and only the network state is shown. The fab
        // and bus setup below still run.
        if (isNetworkAvailable()) {
            getDetailData();
            getLastData();
        } else {
            showNetwork();
        }
        // throttleFirst lets one tap through per 2-second window and drops the rest, so a double
        // tap scrolls to the top once.
        RxView.clicks(b.fab).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> b.scrollView.scrollTo(0, 0));
        onRxBusReceiver();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_column_introduce;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A missing key leaves contentId at its default of 0, which is handled the same as an
        // explicit 0.
        if (extras.containsKey("content_id")) {
            contentId = extras.getInt("content_id");
        }
        if (contentId == 0) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void share() {
        // Until the detail has loaded there is no title, image or share URL, so a tap on the share
        // action is ignored.
        if (entity != null) {
            String title = entity.title;
            String imgUrl = entity.detailImg;
            String shareUrl = entity.shareUrl;
            new ShareBottomDialog(ColumnIntroductionActivity.this, title, imgUrl, shareUrl, -1).show(getFragmentManager(), "share");
        }
    }

    /**
     * 专栏介绍
     */
    private void getDetailData() {
        // The overlay appears only on the first load; reloads update the content in place.
        if (!isLoaded) {
            showLoading();
        }

        HashMap<String, Object> obj = new HashMap<>();
        obj.put("zhuanlanId", contentId);

        RetrofitProvider.getInstance().create(ApiService.class)
                .zhuanlanDetail(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PatternEntity<DetailEntity>>() {
                    @Override
                    public void call(PatternEntity<DetailEntity> result) {
                        // Success requires both state 1 and non-null data. Any other state, null
                        // data or a thrown error ends in the empty state.
                        if (result.state == 1) {
                            entity = result.data;
                            if (entity != null) {
                                showContent();
                                // The flag is set before loadData, so a reload that loadData's
                                // button starts already sees it as true.
                                isLoaded = true;
                                loadData();
                            } else {
                                showEmpty();
                            }
                        } else {
                            showEmpty();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showEmpty();
                    }
                });
    }

    private void getLastData() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("zhuanlanId", contentId);
        obj.put("pageNo", page);
        obj.put("pageSize", PAGE);

        RetrofitProvider.getInstance().create(ApiService.class)
                .zhuanlanContentList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<HomeListObjEntity>> result) {
                        if (result.state == 1) {
                            // Items are appended rather than replaced. Because getLastData runs
                            // only from onCreate, the list holds a single response.
                            entities.addAll(result.data.list);
                            loadLast();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed list request is only logged, and the recent section is left as
                        // it was.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 订阅
     */
    private void subscribe() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("contentId", contentId);
        // Sends operation 2 when the entity reports itself subscribed, otherwise 1.
        obj.put("operation", entity.isSubscribe() ? 2 : 1);
        RetrofitProvider.getInstance().create(ApiService.class)
                .subscribe_(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> result) {
                        // States 1 and 2 take the same path: the local entity is marked
                        // subscribed, a toast is shown, and the screen hands over to the content
                        // page. Any other state does nothing visible.
                        if (result.state == 1 || result.state == 2) {
                            entity.isSubscribe = 1;
                            updateToast(true);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("content_entity", entity);
                            bundle.putInt("content_id", entity.zhuanlanId);
                            // The updated entity and its zhuanlanId go to ColumnContentActivity,
                            // and this screen then closes.
                            readyGo(ColumnContentActivity.class, bundle);
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The error message is parsed into an HttpResponseEntity. A state of 2
                        // there leads to the same outcome as a success; any other state is only
                        // logged.
                        HttpResponseEntity response = DataUtils.getHttpResponseEntity(throwable.getMessage(), true);
                        if (response.state == 2) {
                            entity.isSubscribe = 1;
                            updateToast(true);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("content_entity", entity);
                            bundle.putInt("content_id", entity.zhuanlanId);
                            readyGo(ColumnContentActivity.class, bundle);
                            finish();
                        }
                    }
                });
    }

    private void updateToast(boolean b) {
        if (b) {
            ToastUtil.toast("订阅成功");
        } else {
            ToastUtil.toast("取消订阅成功");
        }
    }

    private void loadData() {
        if (entity != null) {
            // Puts the entity into a static field of StaticDatas, where it remains after this
            // activity closes.
            StaticDatas.FATA_COLUMN_DATA = entity;
            String lecturer = entity.title;
            // The title bar shows the entity title with a suffix appended, and the same title is
            // written into the author text.
            b.titleBar.setTitle(lecturer + "专栏");
            b.txtAuthor.setText(lecturer);
            b.txtSub.setText(entity.subTitle);
            Glide.with(this).load(entity.detailImg).fitCenter().into(b.imgIc);
            //text
            b.txtMainTitle.setText("专栏介绍");
            b.txtMainTitle.setBlockColor(getResources().getColor(R.color.C8_589cef));
            String html = entity.descriptions;
            // Null or empty HTML leaves the web view untouched. Otherwise the markup is loaded as
            // UTF-8 text/html with no base URL.
            if (!TextUtils.isEmpty(html)) {
                b.webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
            //btn
            RxView.clicks(b.btnSubscribe).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> LoginControlManager.getInstance().control(ColumnIntroductionActivity.this, new AbsLoginCallback() {
                @Override
                public void sucess() {
                    super.sucess();
                    if (entity.isSubscribe != 1) {
                        subscribe();
                    } else {
                        ToastUtil.toast("已订阅");
                        getDetailData();
                    }
                }
            }));
        }
    }

    private void loadLast() {
        // An empty list hides the whole recent section, but the title, divider and adapter below
        // are still set up.
        if (entities == null || entities.isEmpty()) {
            b.layoutLastRecycle.setVisibility(View.GONE);
        } else {
            b.layoutLastRecycle.setVisibility(View.VISIBLE);
        }
        //text
        b.txtMainTitleLast.setText("最近更新");
        b.txtMainTitleLast.setBlockColor(getResources().getColor(R.color.C10_ffba54));

        b.recycleView.setHasFixedSize(true);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(getResources().getDimensionPixelSize(R.dimen.size_1px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider()
                .build();
        b.recycleView.addItemDecoration(divider);
        // A new LastColumnAdapter receives the shared entities list and is told to redraw all
        // rows.
        LastColumnAdapter adapter = new LastColumnAdapter();
        b.recycleView.setAdapter(adapter);
        adapter.setTs(entities);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View getTargetView() {
        return b.layoutContent;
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
        toggleShowLoading(true, "加载中...");
    }

    @Override
    public void showContent() {
        toggleShowContent(true);
    }

    /**
     * Code 17 reloads the detail, code 18 closes the screen, and code 19 swaps in the column
     * carried by the event and reloads it. Other codes are ignored. This subscription is bound
     * to the lifecycle.
     */
    @Override
    public void onRxBusReceiver() {
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
                    @Override
                    public void call(EventCenter event) {
                        if (event.getEventCode() == EventKeyCode.UPDATE_COUMN_DATA) {
                            getDetailData();
                        }
                        if (event.getEventCode() == EventKeyCode.UPDATE_COUMN_DATA_SUB) {
                            finish();
                        }
                        if (event.getEventCode() == EventKeyCode.UPDATE_COUMN_DATA_UNSUB) {
                            // The payload is cast to DetailEntity, and its zhuanlanId replaces
                            // contentId. The detail request that follows, and any later subscribe
                            // call, therefore target the new column. The recent-content list is
                            // not fetched again.
                            if (event.getData() != null) {
                                entity = (DetailEntity) event.getData();
                                if (entity != null) {
                                    contentId = entity.zhuanlanId;
                                    getDetailData();
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
