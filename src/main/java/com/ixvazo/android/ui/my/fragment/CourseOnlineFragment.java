/*
 * Shows the user's online course orders in a pull-to-refresh list, fetched 20 rows at a time from
 * the mySubject request with type "1". init sets up the refresh layout, the divider, the adapter
 * and its click handlers. The first request waits until init has run and the fragment has first
 * become visible. Successful pages are appended to entities, and pageNo and isMore decide what
 * load-more asks for next. A tap opens payment or the study detail depending on orderState, and a
 * long press on an order whose state is not 2 goes through remove and del to cancel it on the
 * server and drop it from the list.
 */
package com.ixvazo.android.ui.my.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.FragmentCourseOnlineBinding;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.my.PayWayActivity;
import com.ixvazo.android.ui.my.adapter.CourseOnlineAdapter;
import com.ixvazo.android.ui.study.StudyDetailActvity;
import com.ixvazo.android.widget.iOSStyleDialog;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.ToastUtil;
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

public class CourseOnlineFragment extends BaseFragment<FragmentCourseOnlineBinding> implements OnUIViewController {

    CourseOnlineAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only after a successful response, and
     * pull-to-refresh puts it back to 1.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as pageSize and multiplied by pageNo to decide isMore.
     */
    private int PAGE_NUM = 20;
    /**
     * Load-more sends a request only while this is true; it is recomputed from count on each
     * successful page.
     */
    private boolean isMore = true;
    /**
     * isFirstVisible and isInited together gate the first load: whichever of init and
     * onFirstUserVisible runs second triggers it through reqData.
     */
    private boolean isFirstVisible = false;
    /**
     * Becomes true once a page leaves entities non-empty; until then requests show the loading and
     * network states, and failures show the empty state.
     */
    private boolean isLoaded = false;
    private boolean isInited = false;

    /**
     * Rows shown in the list, handed to the adapter with setTs; each change here is followed by
     * notifyDataSetChanged.
     */
    private List<HomeListObjEntity> entities = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Only pageNo is reset, so the old rows stay on screen while the page-1 request
                // runs.
                pageNo = 1;
                getList();
                // Re-enables load-more, which is forbidden once isMore turns false.
                refreshLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With no more pages, load-more is switched off instead of asking for a page past
                // the end.
                if(isMore) {
                    getList();
                } else {
                    refreshLayout.forbidLoadMore();
                }
                return true;
            }
        });
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(getResources().getDimensionPixelSize(R.dimen.size_1px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider().build();
        b.recycleView.addItemDecoration(divider);
        adapter = new CourseOnlineAdapter();
        adapter.setTs(entities);
        adapter.setOnItemLongClickListener(new AbsRecycleViewAdapter.OnItemLongClickListener<HomeListObjEntity>() {
            @Override
            public void onLongClick(View v, HomeListObjEntity item, int position) {
                // Orders with orderState 2 can't be removed, so a long press on them does nothing.
                if(item.orderState != 2)
                    remove(item);
            }
        });
        adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<HomeListObjEntity>() {
            @Override
            public void onClick(View v, HomeListObjEntity item, int position) {
                /**
                 *orderState : 1待付款, 2/3 进入详情
                 * */
                int orderStatus = item.orderState;
                // State 1 opens payment with the order number; 2 and 3 open the study detail with
                // contentId under "subject_id"; any other state does nothing.
                switch (orderStatus){
                    case 1:
                        Bundle bundle_1 = new Bundle();
                        bundle_1.putString("pay_order", item.orderNo);
                        readyGo(PayWayActivity.class, bundle_1);
                        break;
                    case 2:
                    case 3:
                        Bundle bundle_2 = new Bundle();
                        bundle_2.putInt("subject_id", item.contentId);
                        readyGo(StudyDetailActvity.class, bundle_2);
                        break;
                }
            }
        });
        b.recycleView.setAdapter(adapter);
        isInited = true;
        reqData();
    }

    /**
     * Ignores a null item and refuses orderState 2 with a toast; otherwise builds a confirm dialog
     * whose confirm button calls del for the item and whose cancel button dismisses it.
     */
    private void remove(HomeListObjEntity o){

        if(o != null){
            if(o.orderState == 2){
                ToastUtil.toast("付款课程不能删除");
                return;
            }
            iOSStyleDialog dialog = new iOSStyleDialog(getActivity(), true);
            dialog.setCancelText("取消");
            dialog.setSelectText("确定");
            dialog.setInfoText("确定删除该课程?");
            dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
                @Override
                public void onCacelClick() {
                    dialog.dismiss();
                }

                @Override
                public void onSelectClick() {
                    del(o);
                }
            });
        }

    }

    /**
     * Sends the item's orderNo to cancelOrder on an IO thread and handles the reply on the main
     * thread, bound to the fragment's lifecycle through bindToLifecycle.
     */
    private void del(HomeListObjEntity o) {
        Map<String,Object> obj = new HashMap<>();
        obj.put("orderNo", o.orderNo);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .cancelOrder(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternObjectEntity<String>>bindToLifecycle())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> v) {
                        // Only states 1 and 3 remove the row locally; any other state, or an
                        // error, leaves the list as it was.
                        if(v.state == 1 || v.state == 3){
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


    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // If init has not run yet, this only records visibility and init's own reqData call does
        // the first load.
        isFirstVisible = true;
        if(isInited) {
            reqData();
        }
    }

    /**
     * Loads only after the fragment has first become visible, so a page that hasn't been shown
     * sends no request.
     */
    private void reqData() { // 懒加载特性
        if(isFirstVisible) {
            getList();
        }
    }

    /**
     * Appends to entities; a pull-to-refresh resets pageNo to 1 before calling this, and the list
     * is cleared when page 1 arrives.
     */
    private void getList(){
        // With nothing shown yet and no network, the network state is shown, but the request below
        // is still sent.
        if (!isLoaded && !isNetworkAvailable()) {
            showNetwork();
        }
        // The loading state is used only before the first content; refresh and load-more rely on
        // the refresh layout's own indicators.
        if (!isLoaded) {
            showLoading();
        }
        HashMap<String , Object> obj = new HashMap<>();
        obj.put("type", "1");
        obj.put("pageNo", pageNo);
        obj.put("pageSize", PAGE_NUM);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .mySubject(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<PageEntity<HomeListObjEntity>>>bindToLifecycle())
                .subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                        if(v.state == 1){
                            // More pages are assumed while count exceeds the rows requested so
                            // far; with PAGE_NUM 20, page 1 and count 20 gives 20 > 20, false, so
                            // no further page is asked for.
                            isMore = v.data.count > pageNo * PAGE_NUM;
                            // Clearing here rather than in the refresh callback keeps the old rows
                            // until new ones arrive; on the first load the list is already empty.
                            if(pageNo == 1)
                                entities.clear();
                            // pageNo moves on only on success, so a failed page is asked for again
                            // with the same number.
                            pageNo ++;
                            entities.addAll(v.data.list);
                            refreshAdapter();
                            // The list can only be empty here when page 1 returned zero rows,
                            // since page 1 always starts from a cleared list.
                            if(entities.isEmpty()) {
                                showEmpty();
                            } else {
                                showContent();
                                isLoaded = true;
                            }
                        } else {
                            // On a non-success state the indicators are stopped; rows already
                            // shown stay, and the empty state appears only when nothing was
                            // loaded.
                            refreshAdapter();
                            if(!isLoaded)
                                showEmpty();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        refreshAdapter();
                        // pageNo is still 1 on the first load and after a refresh, so a failed
                        // refresh shows the empty state even while entities still holds the old
                        // rows; a failed load-more keeps them.
                        if(pageNo == 1 || !isLoaded)
                            showEmpty();
                    }
                });
    }

    /**
     * Stops both the refresh and the load-more indicator whichever one started the request, then
     * redraws the rows from entities.
     */
    private void refreshAdapter(){
        if(b.bga != null) {
            b.bga.endRefreshing();
            b.bga.endLoadingMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_course_online;
    }

    @Override
    protected View getTargetView() {
        // The refresh layout is the view returned to BaseFragment as the target view.
        return b.bga;
    }

    /**
     * Each state of OnUIViewController maps to the matching toggle in BaseFragment with true; the
     * loading state also carries its text.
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
