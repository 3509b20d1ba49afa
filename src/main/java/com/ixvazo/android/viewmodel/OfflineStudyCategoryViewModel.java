/*
 * Loads a filtered, paged list of offline courses into a bindable row list and drives a
 * pull-to-refresh layout's spinners. initType stores the filters and starts page 1. refresh and
 * the layout delegate clear the rows and start over, and load-more appends the next page. getList
 * sends one request per page. Its Rx chain drops empty pages, advances pageNo, and records whether
 * more exist before adding one row per item. pageNo, isMore, entities, pending and bga are shared
 * by these paths, and pending lets a reset cancel a request still on its way.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.text.TextUtils;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 线下----课程分类
 */
public class OfflineStudyCategoryViewModel extends BaseViewModel<OfflineStudyCategoryViewModel> {
    private int parentType;
    private int subjectTimes;
    /**
     * Must be set before any load, because getList reads its length. A first element of -1 means
     * the request carries no city filter.
     */
    private int[] cityCode;
    /**
     * One-based number of the next page to request. It moves on only after a non-empty page
     * arrives, so an empty or failed page is asked for again on the next load-more.
     */
    private int pageNo = 1;
    private int PAGE_NUM = 20;
    /**
     * Starts true so the first load-more is allowed before any count is known. It is recomputed
     * from the response count on each non-empty page.
     */
    private boolean isMore = true;
    /**
     * The layout that last began a refresh or load-more. It stays null until the delegate fires,
     * so every spinner stop checks it first.
     */
    private BGARefreshLayout bga;
    /**
     * Every item loaded since the last reset, kept alongside the rows. It is cleared together with
     * itemViewModel.
     */
    private List<HomeListObjEntity> entities = new ArrayList<>();
    /**
     * Subscription of the latest request, so a reset can cancel it before its items land in the
     * cleared list.
     */
    private Subscription pending;

    public final ObservableList<OfflineStudyCategoryItemViewModel> itemViewModel = new ObservableArrayList<>();
    public final ItemViewSelector<OfflineStudyCategoryItemViewModel> itemView = new BaseItemViewSelector<OfflineStudyCategoryItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, OfflineStudyCategoryItemViewModel item) {
            // Every row uses the same layout, bound to the binding variable with id 1.
            itemView.set(1, R.layout.item_offline_study);
        }
    };

    public OfflineStudyCategoryViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * The filters must be set before getList runs, since it reads all three to build the request.
     */
    public void initType(int parentType, int subjectTimes, int[] cityCode) {
        this.parentType = parentType;
        this.subjectTimes = subjectTimes;
        this.cityCode = cityCode;

        getList();
    }

    /**
     * Does the same reset as refresh but sends no request. The next getList then starts from page
     * 1.
     */
    public void initRefresh() {
        if (pending != null) pending.unsubscribe(); // a first page still on its way has the old filters
        entities.clear();
        itemViewModel.clear();
        pageNo = 1;
    }

    /**
     * Joins the codes with commas. For {110, 120} the builder holds "110,120," and the last comma
     * is cut, giving "110,120".
     */
    private String trCity() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cityCode.length; i++) {
            sb.append(cityCode[i]).append(",");
        }
        String cityStr = sb.toString();
        // An empty array gives an empty string, which skips the cut and is returned as it is.
        if (!TextUtils.isEmpty(cityStr)) {
            int last = cityStr.lastIndexOf(",");
            cityStr = cityStr.substring(0, last);
        }
        return cityStr;
    }

    private void getList() {
        // With no network only the network view is shown, and pageNo and the rows stay unchanged.
        if (!isNetworkAvailable()) {
            showNetwork();
        } else {
            showLoading();
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("typeId", parentType);
            // A value of 0 leaves the key out of the request.
            if (subjectTimes != 0) {
                obj.put("subjectTimes", subjectTimes);
            }
            if (cityCode.length > 0 && cityCode[0] != -1) {
                obj.put("cityCode", trCity());
            }
            obj.put("pageNo", pageNo);
            obj.put("pageSize", PAGE_NUM);
            // Storing the subscription lets refresh and initRefresh cancel this page if the
            // filters or list are reset first.
            pending = RetrofitProvider.getInstance().create(ApiService.class).contentList(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.<PatternEntity<PageEntity<HomeListObjEntity>>>bindToLifecycle())
                    .filter(new Func1<PatternEntity<PageEntity<HomeListObjEntity>>, Boolean>() {
                        @Override
                        public Boolean call(PatternEntity<PageEntity<HomeListObjEntity>> pageEntity) {
                            // An empty page shows the empty view only on page 1. For later pages
                            // the rows stay and only the spinners stop, since the page never
                            // reaches the subscriber.
                            boolean empty = pageEntity.data.list.isEmpty();
                            if (empty && pageNo == 1) {
                                showEmpty();
                            }
                            if (empty && bga != null) {
                                bga.endRefreshing();
                                bga.endLoadingMore();
                            }
                            return !empty;
                        }
                    })
                    .doOnNext(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                        @Override
                        public void call(PatternEntity<PageEntity<HomeListObjEntity>> response) {
                            // This is computed before pageNo is bumped. With count 45 and 20 per
                            // page, page 2 gives 45 > 40, so there is more. Page 3 gives 45 >
                            // 60, so there is no more.
                            isMore = (response.data.count > pageNo * PAGE_NUM);
                            pageNo += 1;
                            entities.addAll(response.data.list);
                        }
                    })
                    .flatMap(new Func1<PatternEntity<PageEntity<HomeListObjEntity>>, Observable<HomeListObjEntity>>() {
                        @Override
                        public Observable<HomeListObjEntity> call(PatternEntity<PageEntity<HomeListObjEntity>> pageEntity) {
                            // only the newly loaded page, earlier pages are already shown
                            return Observable.from(pageEntity.data.list);
                        }
                    })
                    .subscribe(new Action1<HomeListObjEntity>() {
                        @Override
                        public void call(HomeListObjEntity entity) {
                            // Runs once per item, so the content view and spinner stops repeat for
                            // each row of the page.
                            itemViewModel.add(new OfflineStudyCategoryItemViewModel(activity, entity));
                            showContent();
                            if (bga != null) {
                                bga.endRefreshing();
                                bga.endLoadingMore();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            // A failure with nothing loaded switches the view to the empty state.
                            // Rows already shown stay on screen.
                            if (itemViewModel.isEmpty()) {
                                showEmpty();
                            } else {
                                showContent();
                            }
                            if (bga != null) {
                                bga.endRefreshing();
                                bga.endLoadingMore();
                            }
                        }
                    });

        }
    }

    /**
     * Cancels, clears and resets to page 1 before loading, so no stale page can be appended to the
     * new list.
     */
    public void refresh() {
        if (pending != null) pending.unsubscribe();
        entities.clear();
        itemViewModel.clear();
        pageNo = 1;
        getList();
    }

    /**
     * Requests whatever pageNo holds, which the last successful page has already advanced.
     */
    public void loadMore() {
        getList();
    }

    public boolean isMore() {
        return isMore;
    }

    public final BGARefreshLayout.BGARefreshLayoutDelegate delegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            bga = refreshLayout;
            refresh();
            // Called after refresh starts, so load-more that was forbidden at the end of the old
            // list can run for the new one.
            refreshLayout.releaseLoadMore();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            bga = refreshLayout;
            if (isMore()) {
                loadMore();
            } else {
                // When the last page is already loaded, no request is sent and further load-more
                // is blocked on the layout.
                refreshLayout.forbidLoadMore();
            }
            // Always reports that loading more was handled, whichever branch ran.
            return true;
        }
    };
}
