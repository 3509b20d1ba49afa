/*
 * Loads the user's bills page by page, 20 at a time, from the userBills endpoint and appends each
 * one as a BalanceItemViewModel to an observable list with one row layout. It also reports screen
 * states through BaseViewModel: no network, loading for the first page, empty, and content once an
 * entry arrives. A filter stage handles the state field and empty pages before paging moves on, so
 * pageNo advances only for non-empty successful responses. The refresh-layout delegate drives
 * refresh and load-more and stores the layout in bga so the spinners can be ended.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.BalanceEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import java.util.HashMap;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BalanceViewModel extends BaseViewModel<BalanceViewModel> {

    private int pageNo = 1;
    /**
     * Page size, sent as pageSize and also used in the isMore check.
     */
    private int PAGE = 20;
    private boolean isMore = true;
    private BGARefreshLayout bga;

    public final ObservableList<BalanceItemViewModel> itemViewModel = new ObservableArrayList<>();
    public final ItemViewSelector<BalanceItemViewModel> itemView = new BaseItemViewSelector<BalanceItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, BalanceItemViewModel item) {
            itemView.set(1, com.ixvazo.android.R.layout.item_balance);
        }
    };

    public BalanceViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * Checks connectivity first; with no network it only shows the network view and sends nothing,
     * leaving pageNo and any running spinner as they are.
     */
    public void getData() {
        if (!BaseActivity.isNetworkAvailable()) {
            showNetwork();
        } else {
            // Only the first page shows the loading view, so a load-more keeps the current list
            // visible.
            if (pageNo == 1) {
                showLoading();
            }
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("pageNo", pageNo);
            obj.put("pageSize", PAGE);

            RetrofitProvider.getInstance().create(ApiService.class)
                    .userBills(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(activity.<PatternEntity<PageEntity<BalanceEntity>>>bindToLifecycle())
                    .filter(new Func1<PatternEntity<PageEntity<BalanceEntity>>, Boolean>() {
                        @Override
                        public Boolean call(PatternEntity<PageEntity<BalanceEntity>> v) {
                            // Only state 1 counts as success; any other state drops the response,
                            // shows the empty view on page 1 and ends the spinners.
                            if (v.state == 1) {
                                boolean isEmpty = v.data.list.isEmpty();
                                // An empty first page means there are no bills at all, so the
                                // empty view is shown; an empty later page only means the end was
                                // reached.
                                if (isEmpty && pageNo == 1) {
                                    showEmpty();
                                }
                                if (isEmpty) {
                                    isMore = false;
                                    endBga();
                                }
                                // Empty successful pages are filtered out, so pageNo stays as it
                                // was; isMore is cleared and the layout's spinners are ended.
                                return !isEmpty;
                            } else {
                                if (pageNo == 1) {
                                    showEmpty();
                                }
                                endBga();
                                return false;
                            }

                        }
                    })
                    .doOnNext(new Action1<PatternEntity<PageEntity<BalanceEntity>>>() {
                        @Override
                        public void call(PatternEntity<PageEntity<BalanceEntity>> v) {
                            // Same rule as the page size check: count 30 with page 2 of 20 gives
                            // 30 > 40, false, so no further page is asked for.
                            isMore = v.data.count > (pageNo * PAGE);
                            // Incremented after the isMore check, so that check uses the number of
                            // the page just received.
                            pageNo += 1;

                        }
                    })
                    .flatMap(new Func1<PatternEntity<PageEntity<BalanceEntity>>, Observable<BalanceEntity>>() {
                        @Override
                        public Observable<BalanceEntity> call(PatternEntity<PageEntity<BalanceEntity>> v) {
                            return Observable.from(v.data.list);
                        }
                    }).subscribe(new Action1<BalanceEntity>() {
                @Override
                public void call(BalanceEntity balanceEntity) {
                    // Called for each entry; the first one switches the screen from the loading or
                    // empty view to content.
                    showContent();
                    if (bga != null) {
                        bga.endRefreshing();
                        bga.endLoadingMore();
                    }
                    itemViewModel.add(new BalanceItemViewModel(activity, balanceEntity));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed first page shows the empty view; a failed later page keeps the
                    // bills already on screen, and the same page is asked for on the next pull.
                    if (pageNo == 1) {
                        showEmpty();
                    }
                    endBga();
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Clears the bound items and restarts at page 1, which also lets showLoading and showEmpty
     * apply again.
     */
    public void refresh() {
        pageNo = 1;
        itemViewModel.clear();
        getData();
    }

    public void loadMore() {
        getData();
    }

    public boolean isMore() {
        return isMore;
    }

    /**
     * Shared by the filter and error paths; null-checked because only the delegate sets bga.
     */
    private void endBga() {
        if (bga != null) {
            bga.endRefreshing();
            bga.endLoadingMore();
        }
    }

    /**
     * Same paging rules as the list: refresh resets and re-enables load-more, and load-more
     * fetches only while isMore holds, otherwise it forbids further load-more.
     */
    public final BGARefreshLayout.BGARefreshLayoutDelegate delegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            bga = refreshLayout;
            refresh();
            refreshLayout.releaseLoadMore();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            bga = refreshLayout;
            if (isMore()) {
                loadMore();
            } else {
                refreshLayout.forbidLoadMore();
            }
            return true;
        }
    };
}
