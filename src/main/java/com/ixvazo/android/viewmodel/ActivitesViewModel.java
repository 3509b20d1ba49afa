/*
 * Loads a paged list of entries with typeId 3 from the contentList endpoint, 20 per page, and
 * shows each one as an ActivitesItemViewModel in an observable list that uses one row layout. The
 * refresh-layout delegate drives it: a pull-to-refresh resets paging and reloads from page 1, and
 * a load-more fetches the next page only while isMore is true. Requests share pageNo, isMore and
 * the bga reference. pageNo advances once per response, and the layout's spinners are ended on
 * data, on an empty page or on an error.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ActivitesViewModel extends BaseViewModel<ActivitesViewModel> {
    /**
     * Nothing here changes it, so every request asks for typeId 3.
     */
    private int parentId = 3;
    /**
     * Next page to request, 1-based; refresh resets it and each response advances it.
     */
    private int pageNo = 1;
    private int PAGE_NUM = 20;
    /**
     * Starts true so the first load-more is allowed before any count is known.
     */
    private boolean isMore = true;
    private List<HomeListObjEntity> entities = new ArrayList<>();
    /**
     * Set only by the delegate callbacks and null until the first of them runs, so every use is
     * null-checked.
     */
    private BGARefreshLayout bga;

    public final ObservableList<ActivitesItemViewModel> itemViewModel = new ObservableArrayList<>();
    public final ItemViewSelector<ActivitesItemViewModel> itemView = new BaseItemViewSelector<ActivitesItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, ActivitesItemViewModel item) {
            // Every position uses the same row layout whatever the item.
            itemView.set(1, com.ixvazo.android.R.layout.item_activities_with_title);
        }
    };

    public ActivitesViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * Builds the request from the current paging fields, runs it on the IO scheduler and delivers
     * on the main thread; flatMap then splits the page into single entries so each is appended on
     * its own.
     */
    public void getListData() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("typeId", parentId);
        obj.put("pageNo", pageNo);
        obj.put("pageSize", PAGE_NUM);
        RetrofitProvider.getInstance().create(ApiService.class)
                .contentList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PatternEntity<PageEntity<HomeListObjEntity>>>bindToLifecycle())
                .doOnNext(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                        // More pages exist while the reported total exceeds what has been
                        // requested so far: count 45 at page 2 of 20 gives 45 > 40, true; at page
                        // 3, 45 > 60 is false.
                        isMore = v.data.count > (pageNo * PAGE_NUM);
                        // Incremented only once a response arrives, so the next call asks for the
                        // following page.
                        pageNo += 1;
                        entities.addAll(v.data.list);
                        // An empty page makes flatMap emit nothing, so the subscriber below never
                        // runs; the spinners are ended here instead.
                        if (v.data.list.isEmpty() && bga != null) {
                            bga.endRefreshing();
                            bga.endLoadingMore();
                        }
                    }
                })
                .flatMap(new Func1<PatternEntity<PageEntity<HomeListObjEntity>>, Observable<HomeListObjEntity>>() {
                    @Override
                    public Observable<HomeListObjEntity> call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                        return Observable.from(v.data.list);
                    }
                }).subscribe(new Action1<HomeListObjEntity>() {
            @Override
            public void call(HomeListObjEntity v) {
                itemViewModel.add(new ActivitesItemViewModel(activity, v));
                // Runs for each entry, so the spinners are already ended by the first entry of the
                // page.
                if (bga != null) {
                    bga.endRefreshing();
                    bga.endLoadingMore();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are logged and loading is ended so the spinner does not keep running.
                throwable.printStackTrace();
                if (bga != null) {
                    bga.endRefreshing();
                    bga.endLoadingMore();
                }
            }
        });

    }

    /**
     * Clears both the accumulated entries and the bound items before reloading, so page 1 replaces
     * the list instead of appending to it.
     */
    public void refresh() {
        pageNo = 1;
        entities.clear();
        itemViewModel.clear();
        getListData();
    }

    /**
     * No reset; relies on pageNo already pointing at the next page.
     */
    public void loadMore() {
        getListData();
    }

    public boolean isMore() {
        return isMore;
    }

    /**
     * Each callback stores the layout in bga so getListData can stop its spinners later.
     */
    public final BGARefreshLayout.BGARefreshLayoutDelegate delegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            bga = refreshLayout;
            refresh();
            // Re-enables load-more after a refresh, undoing any earlier forbidLoadMore.
            refreshLayout.releaseLoadMore();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            bga = refreshLayout;
            if (isMore()) {
                loadMore();
            } else {
                // Once isMore is false, load-more stays disabled until the next refresh releases
                // it.
                refreshLayout.forbidLoadMore();
            }
            return true;
        }
    };
}
