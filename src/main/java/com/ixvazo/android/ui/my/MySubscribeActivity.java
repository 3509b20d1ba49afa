/*
 * Lists the user's subscriptions page by page, with pull-to-refresh and load-more driven by a
 * BGARefreshLayout. Each page is requested through Retrofit on the io scheduler and handled on the
 * main thread, bound to the activity lifecycle. pageNo, isMore and isLoaded carry paging state
 * between the refresh callbacks and the response handlers. Rows accumulate in entities, which is
 * handed to the adapter. A tap on a row opens its column content. A long press builds a
 * confirmation dialog whose confirm button sends an unsubscribe request and removes the row on
 * success.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.ActivityMySubscribeBinding;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.home.ColumnContentActivity;
import com.ixvazo.android.ui.my.adapter.MySubscribeAdapter;
import com.ixvazo.android.widget.iOSStyleDialog;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.ixvazo.library.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MySubscribeActivity extends BaseActivity<ActivityMySubscribeBinding> implements OnUIViewController {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_subscribe;
    }

    /**
     * This is the 1-based number of the next page to request. It advances only after a successful
     * response and is reset to 1 on pull-to-refresh.
     */
    private int pageNo = 1;
    /**
     * Sent as pageSize and also used to work out whether more rows remain.
     */
    private int PAGE_NUM = 20;
    /**
     * Cleared once the server's count no longer exceeds the rows requested so far. After that,
     * load-more calls forbidLoadMore instead of fetching.
     */
    private boolean isMore = true;
    /**
     * Set once a response leaves the list non-empty, so that later failures do not replace visible
     * rows with the empty view.
     */
    private boolean isLoaded = false;
    private List<HomeListObjEntity> entities = new ArrayList<>();
    private MySubscribeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.titleBar.setTitle("我的订阅");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Resetting the page and clearing the list before fetching makes page 1 replace
                // the old rows rather than append to them. releaseLoadMore then re-enables
                // load-more that an earlier forbidLoadMore may have disabled.
                pageNo = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                getListData();
                refreshLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (isMore) {
                    getListData();
                } else {
                    refreshLayout.forbidLoadMore();
                }
                // Returns true in both branches, whether or not a fetch was started.
                return true;
            }
        });
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(getResources().getDimensionPixelSize(R.dimen.size_1px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider().build();
        b.recycleView.addItemDecoration(divider);
        adapter = new MySubscribeAdapter();
        adapter.setOnItemLongClickListener(new AbsRecycleViewAdapter.OnItemLongClickListener<HomeListObjEntity>() {
            @Override
            public void onLongClick(View v, HomeListObjEntity item, int position) {
                remove(item);
            }
        });
        adapter.setTs(entities);
        adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<HomeListObjEntity>() {
            @Override
            public void onClick(View v, HomeListObjEntity item, int position) {
                Bundle bundle = new Bundle();
                // The column screen receives zhuanlanId under content_id, while unSubscribe sends
                // the item's contentId.
                bundle.putInt("content_id", item.zhuanlanId);
                readyGo(ColumnContentActivity.class, bundle);
            }
        });
        b.recycleView.setAdapter(adapter);
        getListData();
    }

    public void getListData() {
        // When offline on the first page, the network view is shown, but the request is still made
        // and showLoading follows straight away.
        if (!isNetworkAvailable() && pageNo == 1) {
            showNetwork();
        }
        showLoading();
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("pageNo", pageNo);
        obj.put("pageSize", PAGE_NUM);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .mySubscribe(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<PageEntity<HomeListObjEntity>>>bindToLifecycle())
                .subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                        // A state of 1 is treated as success; any other state is handled like a
                        // failed load.
                        if (v.state == 1) {
                            // More pages are assumed while the server count exceeds the rows
                            // requested so far. With 20 per page and count 45, pages 1 and 2 keep
                            // isMore true (45 > 20, 45 > 40) and page 3 clears it (45 < 60).
                            isMore = v.data.count > (pageNo * PAGE_NUM);
                            // Because pageNo advances only here, a page that fails is asked for
                            // again with the same number on the next load-more.
                            pageNo++;
                            entities.addAll(v.data.list);
                            refreshAdapter();
                            if (entities.isEmpty()) {
                                showEmpty();
                            } else {
                                showContent();
                                isLoaded = true;
                            }
                        } else {
                            // Stops the refresh indicators and shows the empty view only if
                            // nothing has loaded yet, so rows already on screen are kept.
                            refreshAdapter();
                            if (!isLoaded) {
                                showEmpty();
                            }
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    refreshAdapter();
                    // A network or parsing error shows the empty view on the first page or when
                    // nothing has loaded yet. Otherwise the existing rows stay visible.
                    if (pageNo == 1 || !isLoaded) {
                        showEmpty();
                    }
                });
    }

    private void refreshAdapter() {
        // Both end calls run, so whichever of the refresh or load-more indicators is active stops.
        if (b.bga != null) {
            b.bga.endRefreshing();
            b.bga.endLoadingMore();
        }
        adapter.notifyDataSetChanged();
    }

    private void remove(HomeListObjEntity item) {
        iOSStyleDialog dialog = new iOSStyleDialog(this, true);
        dialog.setCancelText("取消");
        dialog.setSelectText("确定");
        dialog.setInfoText("确定取消订阅?");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                unSubscribe(item);
            }
        });
    }

    /**
     * Sends operation 2 for the item's contentId. On state 1 the row is dropped locally without
     * reloading the list. Errors are only printed.
     */
    private void unSubscribe(HomeListObjEntity item) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("contentId", item.contentId);
        // operation 2: cancel the subscription
        obj.put("operation", 2);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .subscribe_(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternObjectEntity<String>>bindToLifecycle())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> v) {
                        if (v.state == 1) {
                            // List.remove(Object) drops the first element that equals item.
                            entities.remove(item);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    protected View getTargetView() {
        return b.bga;
    }

    /**
     * The OnUIViewController methods each forward to the matching base-class toggle with true, and
     * showLoading also passes a loading text.
     */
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

}
