/*
 * Loads pages of subject entries from the API and exposes them as a bindable list of item view
 * models, all using one row layout. The refresh layout's delegate drives it: a pull to refresh
 * clears the list and resets the page counter before fetching, and a pull to load more fetches the
 * next page only when isMore() says so. getList shares pageNo, isMore and entities with those
 * callers, and each non-empty page advances pageNo. Requests run on an IO thread, deliver on the
 * main thread and are bound to the activity lifecycle, and refreshAdapter stops the layout's
 * spinners once rows, an empty page or an error arrive.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.SubjectEntity;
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

public class StudyViewModel extends BaseViewModel {
    /**
     * Next page to request; only a non-empty response increments it, so an empty or failed
     * response leaves it unchanged and the next load asks for the same page again.
     */
    private int pageNo = 1;//分页从第一页开始
    /**
     * Sent to the server as pageSize and also used in the isMore calculation, so both must agree.
     */
    private int PAGE = 20;   //自定义加载每页大小
    private boolean isMore = true; //是否还有更多数据
    /**
     * Accumulates the raw entries of every page received since the last refresh, alongside the row
     * view models built from them.
     */
    private List<SubjectEntity> entities = new ArrayList<>();
    public final ObservableList<StudyItemViewModel> itemViewModel = new ObservableArrayList<>();
    /**
     * Every row binds variable 1 to item_study_online regardless of position, so the list has a
     * single row type.
     */
    public final ItemViewSelector<StudyItemViewModel> itemView = new BaseItemViewSelector<StudyItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, StudyItemViewModel item) {
            itemView.set(1, R.layout.item_study_online);
        }
    };

    /**
     * Holds the last layout that fired a delegate callback; refreshAdapter does nothing until a
     * pull has set it.
     */
    private BGARefreshLayout bga;
    public final BGARefreshLayout.BGARefreshLayoutDelegate delegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            bga = refreshLayout;
            if (isMore()) {
                loadMore();
            } else {
                /*加载完毕*/
                refreshLayout.forbidLoadMore();
            }
            return true;
        }

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            bga = refreshLayout;
            refresh();
            refreshLayout.releaseLoadMore();
        }
    };


    public StudyViewModel(BaseActivity activity) {
        super(activity);
    }

    @SuppressWarnings("all")
    public void getList() {
        // pageNo is read here, before the response increments it, so the body asks for the page
        // the last success left pending.
        final HashMap<String, Object> obj = new HashMap<>();
        obj.put("pageNo", pageNo);
        obj.put("pageSize", PAGE);

        RetrofitProvider.getInstance().create(ApiService.class).subjectList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .filter(new Func1<PatternEntity<PageEntity<SubjectEntity>>, Boolean>() {
                    @Override
                    public Boolean call(PatternEntity<PageEntity<SubjectEntity>> pageEntityPatternEntity) {
                        // An empty page on page 1 shows the empty state; any empty page stops the
                        // spinners and is dropped, so doOnNext never advances pageNo for it.
                        boolean isEmpty = pageEntityPatternEntity.data.list.isEmpty();
                        if (isEmpty && pageNo == 1)
                            showEmpty();
                        if (isEmpty)
                            refreshAdapter();
                        return !isEmpty;
                    }
                })
                .doOnNext(new Action1<PatternEntity<PageEntity<SubjectEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<SubjectEntity>> v) {
                        // With PAGE 20, a count of 45 gives isMore true on page 1 (45 > 20) and
                        // page 2 (45 > 40), and false on page 3 (45 < 60).
                        isMore = v.data.count > pageNo * PAGE;
                        pageNo++;
                        entities.addAll(v.data.list);
                    }
                })
                .flatMap(new Func1<PatternEntity<PageEntity<SubjectEntity>>, Observable<SubjectEntity>>() {
                    @Override
                    public Observable<SubjectEntity> call(PatternEntity<PageEntity<SubjectEntity>> pageEntityPatternEntity) {
                        // Splits the page into single entities so the subscriber adds one row per
                        // entity.
                        return Observable.from(pageEntityPatternEntity.data.list);
                    }
                })
                .subscribe(new Action1<SubjectEntity>() {
                    @Override
                    public void call(SubjectEntity entity) {
                        // showContent and refreshAdapter run once per entity, so a page of 20
                        // calls each 20 times.
                        showContent();
                        itemViewModel.add(new StudyItemViewModel(activity, entity));
                        refreshAdapter();
                    }
                }, throwable -> {
                    // On error the stack trace is printed and the spinners stop; the rows and
                    // pageNo stay as they were.
                    throwable.printStackTrace();
                    refreshAdapter();
                });
    }

    public boolean isMore() {
        // Returns false without reading the isMore field, so the load-more callback takes the
        // forbidLoadMore branch.
        return false;
    }

    /**
     * Rows, entities and pageNo are reset before getList, so the request asks for page 1 and its
     * rows replace the old list rather than append to it.
     */
    public void refresh() {
        itemViewModel.clear();
        entities.clear();
        pageNo = 1;
        getList();
    }

    public void loadMore() {
        getList();
    }

    /**
     * Ends both refreshing and loading more, since callers do not track which of the two is in
     * progress.
     */
    private void refreshAdapter() {
        if (bga != null) {
            bga.endRefreshing();
            bga.endLoadingMore();
        }
    }
}
