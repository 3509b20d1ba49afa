/*
 * Loads a paged list of column entries and exposes each entry as a ColumnsItemViewModel for a
 * data-bound list inside a BGARefreshLayout. The delegate's refresh callback resets to page 1 and
 * clears the items before it fetches. Its load-more callback fetches the next page only while
 * isMore holds. getListData posts pageNo and the page size. In doOnNext it updates isMore and
 * pageNo and ends the layout's spinners, then it flattens the page and appends one item per entity
 * on the main thread. pageNo advances only when a response arrives, so a failed request leaves
 * paging where it was.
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

public class ColumnsViewModel extends BaseViewModel<ColumnsViewModel> {

    /**
     * The next page to request, starting at 1; refresh resets it and each successful response
     * advances it.
     */
    private int pageNo=1;
    /**
     * The page size, sent as pageSize and used to work out isMore.
     */
    private int PAGE_NUM=20;
    private boolean isMore = true;
    /**
     * The layout captured from the delegate callbacks, so getListData can stop its refresh and
     * load-more states.
     */
    private BGARefreshLayout bga;
    private List<HomeListObjEntity> entities=new ArrayList<>();

    public ColumnsViewModel(BaseActivity activity) {
        super(activity);


    }

    public void getListData(){
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("pageNo",pageNo);
        obj.put("pageSize",PAGE_NUM);

        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .zhuanlanList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PatternEntity<PageEntity<HomeListObjEntity>>>bindToLifecycle())
                .doOnNext(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                        // More pages are assumed while count exceeds pageNo × 20 before the
                        // increment. With count 45, page 2 gives 45 > 40, so more is true; page 3
                        // gives 45 < 60, so more is false.
                        isMore=v.data.count>pageNo*PAGE_NUM;
                        pageNo++;
                        // Refreshing ends once per page, also an empty one, and on error. bga is
                        // null until the layout first calls the delegate.
                        if(bga!=null){
                            bga.endRefreshing();
                            bga.endLoadingMore();
                        }
                        // Keeps the raw entities alongside itemViewModel; refresh clears both
                        // together.
                        entities.addAll(v.data.list);

                    }
                })
                //扁平化
                .flatMap(new Func1<PatternEntity<PageEntity<HomeListObjEntity>>, Observable<HomeListObjEntity>>() {
                    @Override
                    public Observable<HomeListObjEntity> call(PatternEntity<PageEntity<HomeListObjEntity>> pageEntity) {
                        // Each entity of the page becomes a separate emission that the subscriber
                        // wraps one by one; an empty page adds nothing.
                        return Observable.from(pageEntity.data.list);
                    }
                })
                .subscribe(new Action1<HomeListObjEntity>() {
                    @Override
                    public void call(HomeListObjEntity entity) {
                        itemViewModel.add(new ColumnsItemViewModel(activity,entity));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On error pageNo and isMore stay unchanged, so the next load-more asks
                        // for the same page again.
                        if(bga!=null){
                            bga.endRefreshing();
                            bga.endLoadingMore();
                        }
                    }
                });
    }

    public final ObservableList<ColumnsItemViewModel> itemViewModel = new ObservableArrayList<>();
    public final ItemViewSelector<ColumnsItemViewModel> itemView = new BaseItemViewSelector<ColumnsItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, ColumnsItemViewModel item) {
            // Every position uses the same layout, bound at variable id 1.
            itemView.set(1, R.layout.item_column_databind_with_sub_title);
        }
    };

    public final BGARefreshLayout.BGARefreshLayoutDelegate delegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {

        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            bga=refreshLayout;
            refresh();
            // Re-enables loading more, which forbidLoadMore may have turned off when the previous
            // list ran out.
            refreshLayout.releaseLoadMore();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            bga=refreshLayout;
            if(isMore()) {
                loadMore();
            }else{
                // Once the last page has arrived, further load-more attempts are switched off
                // until the next refresh.
                refreshLayout.forbidLoadMore();
            }
            return true;
        }
    };

    /**
     * 刷新
     */
    public void refresh(){
        // pageNo and both lists are reset before fetching, so page 1 replaces the list instead of
        // being appended to it.
        pageNo = 1;
        entities.clear();
        itemViewModel.clear();
        getListData();
    }

    /**
     * 加载更多
     */
    public void loadMore(){
        // Requests the current pageNo, which the previous response has already advanced.
        getListData();
    }

    public boolean isMore(){
        return isMore;
    }


}
