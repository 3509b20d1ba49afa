/*
 * Shows the user's activity orders as a paged list, with pull-to-refresh and load-more driven by a
 * BGARefreshLayout. getListData posts typeId, pageNo and pageSize to the myActivity endpoint and
 * appends each returned page to the entities list, which the adapter also reads. It then advances
 * pageNo and recomputes isMore. Refresh resets pageNo to 1 and clears the list before fetching
 * again. Tapping a row routes by orderState to payment or detail screens, and long-pressing an
 * eligible row builds a dialog whose confirm button posts cancelOrder and drops the row on
 * success.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.ActivityMyActivitiesBinding;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.home.ActivitesDetailActivity;
import com.ixvazo.android.ui.my.adapter.MyActivitiesAdapter;
import com.ixvazo.android.utils.DataUtils;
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

/**
 * 我的活动
 */
public class MyActivitesActivity extends BaseActivity<ActivityMyActivitiesBinding> implements OnUIViewController {

    /**
     * Sent as typeId with every list request; nothing in this class changes it.
     */
    private int parentId = 3;
    /**
     * 1-based number of the next page to request: reset to 1 on pull-to-refresh and incremented
     * only after a successful response.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as pageSize and reused in the isMore calculation.
     */
    private int PAGE_NUM = 20;
    /**
     * False once the server's count is covered by the pages requested so far; load-more then calls
     * forbidLoadMore instead of fetching.
     */
    private boolean isMore = true;
    private MyActivitiesAdapter adapter;
    /**
     * The same instance is handed to the adapter through setTs, so appends, clears and removals
     * here show up after notifyDataSetChanged.
     */
    private List<HomeListObjEntity> entities = new ArrayList<>();
    /**
     * 是否已经加载过
     */
    private boolean isLoaded = false;

    /**
     * Wires the title bar, refresh delegate, divider and adapter listeners, then starts the first
     * page load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b.titleBar.setTitle("我的活动");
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
                // Restarting at page 1 and emptying the list makes the next response replace the
                // rows rather than append to them; notifying first clears stale rows at once.
                pageNo = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                getListData();
                // Re-enables load-more that an earlier forbidLoadMore may have switched off, since
                // a fresh list may have further pages.
                refreshLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returns true in both branches; with isMore false no request is made and the
                // footer is disabled.
                if (isMore) {
                    getListData();
                } else refreshLayout.forbidLoadMore();
                return true;
            }
        });


        // One-pixel divider, also drawn after the last row.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(getResources().getDimensionPixelSize(R.dimen.size_1px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider()
                .build();
        b.recycleView.addItemDecoration(divider);

        adapter = new MyActivitiesAdapter();
        adapter.setOnItemLongClickListener(new AbsRecycleViewAdapter.OnItemLongClickListener<HomeListObjEntity>() {
            @Override
            public void onLongClick(View v, HomeListObjEntity item, int position) {
                // Rows in orderState 2, the paid state per the click handler's comment, cannot be
                // deleted.
                if (item.orderState != 2) remove(item);
            }
        });
        adapter.setTs(entities);
        adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<HomeListObjEntity>() {
            @Override
            public void onClick(View v, HomeListObjEntity item, int position) {
                int orderStatus = item.orderState; //1 待付款 2.支付完成
                // State 1 opens payment with the order number; 2 and 3 open the activity detail by
                // contentId; any other state does nothing.
                switch (orderStatus) {
                    case 1:
                        //支付
                        Bundle bundle_1 = new Bundle();
                        bundle_1.putString("pay_order", item.orderNo);
                        readyGo(PayWayActivity.class, bundle_1);
                        break;
                    case 2:
                    case 3:
                        //查看
                        Bundle bundle_2 = new Bundle();
                        bundle_2.putInt("content_id", item.contentId);
                        readyGo(ActivitesDetailActivity.class, bundle_2);
                        break;
                }
            }
        });
        b.recycleView.setAdapter(adapter);
        getListData();
    }

    /**
     * Builds the confirmation dialog: cancel dismisses it, and confirm calls del, which makes the
     * server call.
     */
    private void remove(HomeListObjEntity item) {
        final iOSStyleDialog dialog = new iOSStyleDialog(this, true);
        dialog.setCancelText("取消");
        dialog.setSelectText("确定");
        dialog.setInfoText("确定删除该活动?");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                del(item);
            }
        });
    }

    /**
     * Posts the order number to cancelOrder; on state 1 or 3 the same object is removed from
     * entities and the list redrawn. Other states leave the list unchanged, and errors are only
     * printed.
     */
    private void del(HomeListObjEntity o) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("orderNo", o.orderNo);
        RetrofitProvider.
                getInstance()
                .create(ApiService.class)
                .cancelOrder(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternObjectEntity<String>>bindToLifecycle())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> v) {
                        if (v.state == 1 || v.state == 3) {
                            entities.remove(o);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void getListData() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("typeId", parentId);
        obj.put("pageNo", pageNo);
        obj.put("pageSize", PAGE_NUM);
        // bindToLifecycle ties the subscription to the activity's lifecycle so callbacks are
        // dropped once it ends; work runs on the io scheduler and results arrive on the main
        // thread.
        RetrofitProvider
                .getInstance()
                .create(ApiService.class)
                .myActivity(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<PageEntity<HomeListObjEntity>>>bindToLifecycle())
                .subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                        // State 1 is success; any other state still stops the refresh indicators,
                        // and it shows the empty view only if no page has ever loaded.
                        if (v.state == 1) {

                            // Evaluated before pageNo++, so it checks whether the total exceeds
                            // what has been requested so far. Example: count 45, pageNo 2 gives 45
                            // > 40, so more; on page 3, 45 > 60 is false, so stop.
                            isMore = v.data.count > pageNo * PAGE_NUM;
                            // pageNo++ follows the isMore check, so the next load-more asks for
                            // the following page.
                            pageNo++;
                            entities.addAll(v.data.list);
                            refreshAdapter();
                            // Checks the whole accumulated list, not just this page, so an empty
                            // later page keeps earlier rows visible.
                            if (entities.isEmpty()) {
                                showEmpty();
                            } else {
                                showContent();
                                isLoaded = true;
                            }
                        } else {
                            refreshAdapter();
                            if (!isLoaded) showEmpty();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure on the first page, after refresh or on open, shows the empty
                        // view; a failed later page keeps the rows already loaded.
                        DataUtils.getHttpResponseEntity(throwable.getMessage(), false);
                        refreshAdapter();
                        if (pageNo == 1 || !isLoaded) {
                            showEmpty();
                        }
                    }
                });
    }

    /**
     * Stops both the refresh and load-more indicators whichever one started the request, then
     * redraws the list.
     */
    private void refreshAdapter() {
        if (b.bga != null) {
            b.bga.endRefreshing();
            b.bga.endLoadingMore();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Title bar returned to the base class as the top view.
     */
    @Override
    protected View getTopView() {
        return b.titleBar;
    }

    @Override
    protected boolean isShowTopNetwork() {
        return true;
    }

    @Override
    protected boolean isReload() {
        return true;
    }

    @Override
    protected void reload() {
        super.reload();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_activities;
    }

    /**
     * The refresh layout is the view that the base class's empty, loading and content toggles act
     * on.
     */
    @Override
    protected View getTargetView() {
        return b.bga;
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
}
