/*
 * Backs a paged, pull-to-refresh list of the user's activities. The refresh layout's delegate
 * drives everything: a pull resets paging to page 1 and reloads, and a load-more fetches the next
 * page only while isMore allows it. getListData posts pageNo and pageSize and drops empty
 * responses after stopping the spinners. For each non-empty page it advances the paging state and
 * adds one row view model per entity. Every callback runs on the main thread and shares pageNo,
 * isMore and bga.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyActivitesViewModel extends BaseViewModel<MyActivitesViewModel> {

    /**
     * This is the layout last seen by the delegate. It stays null until the delegate first fires,
     * so each spinner stop checks it first.
     */
    private BGARefreshLayout bga;

    /**
     * 1-based page to request next. It only advances after a non-empty page, so an empty or failed
     * load asks for the same page again.
     */
    private int pageNo = 1;

    /**
     * Sent as pageSize and also used in the isMore arithmetic.
     */
    private int PAGE_NUM = 20;

    /**
     * Starts true so the first load-more is allowed before any response has arrived.
     */
    private boolean isMore = true;

    /**
     * Raw entities of every loaded page. It is filled alongside itemViewModel and cleared together
     * with it on refresh.
     */
    private List<HomeListObjEntity> entities = new ArrayList<>();

    /**
     * The bound row list. New pages are appended at the end, in the order the server sent them.
     */
    public final ObservableList<ActivitesItemViewModel> itemViewModel = new ObservableArrayList<>();

    /**
     * Every row uses the same layout, whatever its position or item.
     */
    public final ItemViewSelector<ActivitesItemViewModel> itemView = new BaseItemViewSelector<ActivitesItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, ActivitesItemViewModel item) {
            itemView.set(1, R.layout.item_activities_with_title);
        }
    };

    public MyActivitesViewModel(BaseActivity activity) {
        super(activity);
    }

    public void getListData() {
        // When offline, the network view is shown and no request is made, leaving the paging state
        // unchanged.
        if (!isNetworkAvailable()) {
            showNetwork();
            return;
        }
        showLoading();
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("pageNo", pageNo);
        obj.put("pageSize", PAGE_NUM);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .myActivity(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PatternEntity<PageEntity<HomeListObjEntity>>>bindToLifecycle())
                .filter(new Func1<PatternEntity<PageEntity<HomeListObjEntity>>, Boolean>() {
                    @Override
                    public Boolean call(PatternEntity<PageEntity<HomeListObjEntity>> pageEntityPatternEntity) {
                        // This expects data and data.list to be non-null in every response.
                        boolean empty = pageEntityPatternEntity.data.list.isEmpty();
                        if (empty && bga != null) {
                            bga.endRefreshing();
                            bga.endLoadingMore();
                        }
                        // An empty first page means the user has no activities. An empty later
                        // page only stops the spinners and keeps the rows already shown.
                        if (empty && pageNo == 1) {
                            showEmpty();
                        }
                        // Returning false drops the response, so paging state is only touched by
                        // pages that hold items.
                        return !empty;
                    }
                })
                .doOnNext(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                        // Uses pageNo before the increment: with count 45, page 2 gives 45 > 40,
                        // so more is allowed; page 3 gives 45 > 60, false.
                        isMore = v.data.count > pageNo * PAGE_NUM;
                        pageNo++;
                        entities.addAll(v.data.list);
                    }
                })
                .flatMap(new Func1<PatternEntity<PageEntity<HomeListObjEntity>>, Observable<HomeListObjEntity>>() {
                    @Override
                    public Observable<HomeListObjEntity> call(PatternEntity<PageEntity<HomeListObjEntity>> pageEntityPatternEntity) {
                        // only the newly loaded page, earlier pages are already in itemViewModel
                        return Observable.from(pageEntityPatternEntity.data.list);
                    }
                })
                .subscribe(new Action1<HomeListObjEntity>() {
                               @Override
                               public void call(HomeListObjEntity entity) {
                                   // showContent and the spinner stops run once per item, not once
                                   // per page.
                                   itemViewModel.add(new ActivitesItemViewModel(activity, entity));
                                   showContent();
                                   if (bga != null) {
                                       bga.endRefreshing();
                                       bga.endLoadingMore();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                DataUtils.getHttpResponseEntity(throwable.getMessage(), false);
                                if (bga != null) {
                                    bga.endRefreshing();
                                    bga.endLoadingMore();
                                }
                                // A failure on the first page shows the empty view. A failed later
                                // page leaves the existing rows in place.
                                if (pageNo == 1) {
                                    showEmpty();
                                }
                            }
                        });
    }

    /**
     * isMore is not reset here. It is recomputed from count by the next non-empty response.
     */
    public void refresh() {
        pageNo = 1;
        entities.clear();
        itemViewModel.clear();
        getListData();
    }

    /**
     * There is no isMore check here; the delegate decides whether to call this.
     */
    public void loadMore() {
        getListData();
    }

    public boolean isMore() {
        return isMore;
    }

    /**
     * The delegate records the layout so the async callbacks can stop its spinners. It then either
     * reloads from scratch or pages forward.
     */
    public final BGARefreshLayout.BGARefreshLayoutDelegate delegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            bga = refreshLayout;
            refresh();
            // This lifts any earlier forbidLoadMore, so a refreshed list can page again.
            refreshLayout.releaseLoadMore();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            bga = refreshLayout;
            if (isMore()) {
                loadMore();
            } else {
                // With no more pages, the layout is told to stop offering load-more until the next
                // refresh releases it.
                refreshLayout.forbidLoadMore();
            }
            return true;
        }
    };
}
