/*
 * Shows a paged, pull-to-refresh list of collected entries fetched from the myCollection endpoint
 * with type "2", and lets the user remove an entry through the collection endpoint. init sets up
 * the refresh layout, the divider and the adapter over the shared entities list. The first getList
 * call happens only once both init and onFirstUserVisible have run. getList and its response
 * callback share pageNo, isMore and isLoaded: each successful page is appended to entities,
 * advances pageNo and recomputes isMore, while a pull-down refresh resets pageNo and clears the
 * list.
 */
package com.ixvazo.android.ui.my.fragment;

import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.FragmentCollectionArticleBinding;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.my.adapter.CollectionArticleAdapter;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.iOSStyleDialog;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.retrofit.RetrofitProvider;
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

public class CollectionArticleFragmet extends BaseFragment<FragmentCollectionArticleBinding> implements OnUIViewController {
    /**
     * Next page to request, starting at 1; it advances only after a successful response and is
     * reset to 1 by pull-down refresh.
     */
    private int                       pageNo    = 1;
    /**
     * Sent as pageSize and also used as the multiplier when isMore is computed, so both must stay
     * in step.
     */
    private int                       PAGE_NUM  = 20;
    /**
     * Starts true so the first load-more is allowed; after each successful page it holds whether
     * the server's count exceeds the items requested so far.
     */
    private boolean                   isMore    = true;
    // isReady: views are initialized and a request may be made
    private boolean                   isFirstVisible = false,isLoaded = false,isReady=false;
    /**
     * The same list instance is handed to the adapter through setTs, so every add, remove or clear
     * here followed by notifyDataSetChanged is what the list shows.
     */
    private List<HomeListObjEntity>   entities  = new ArrayList();
    private CollectionArticleAdapter                 adapter;

    @Override
    protected void init() {
        super.init();
        final BGANormalRefreshViewHolder bgaNormalRefreshViewHolder =
            new BGANormalRefreshViewHolder(getContext(), true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list before requesting, so the
                // reloaded first page is not appended after stale rows.
                pageNo = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                getList();
                // Re-enables load-more, which an earlier load-more call may have forbidden after
                // the last page was reached.
                refreshLayout.releaseLoadMore();
            }

            public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
                // With no more pages, no request is made and the layout is told to stop offering
                // load-more; true is returned either way.
                if (isMore) {
                    getList();
                } else {
                    refreshLayout.forbidLoadMore();
                }
                return true;
            }
        });
        final HorizontalDividerItemDecoration divider =
            new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(this.getResources().getDimensionPixelSize(
                    R.dimen.size_1px)).color(getResources().getColor(
                    R.color.C5_e7e7e7)).showLastDivider().build();
        b.recycleView.addItemDecoration(divider);
        adapter=new CollectionArticleAdapter();
        // A long press does not remove at once; it passes the item to remove, which sets up a
        // confirmation first.
        adapter.setOnItemLongClickListener(new AbsRecycleViewAdapter.OnItemLongClickListener<HomeListObjEntity>() {
            @Override
            public void onLongClick(android.view.View v, HomeListObjEntity item, int position) {
                remove(item);
            }
        });
        adapter.setTs(entities);
        adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<HomeListObjEntity>() {
            @Override
            public void onClick(android.view.View v, HomeListObjEntity item, int position) {
                // A tap hands the tapped entity and the activity to DataUtils.itemJump for
                // navigation.
                DataUtils.itemJump(getActivity(),item);
            }
        });
        b.recycleView.setAdapter(adapter);
        // isReady is set before reqData so that onFirstUserVisible, arriving later, can also trigger
        // the first load. The request only goes out once both init and first visibility have
        // happened, whichever comes second.
        isReady=true;
        reqData();
    }

    /**
     * Configures a confirmation dialog: the cancel button dismisses it, and the select button
     * calls unCollection with the captured item.
     */
    private void remove(final HomeListObjEntity item) {
        final iOSStyleDialog dialog=new iOSStyleDialog(getActivity(),true);
        dialog.setCancelText("取消");
        dialog.setSelectText("确定");
        dialog.setInfoText("确定删除该文章?");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                unCollection(item);
            }
        });

    }

    private void unCollection(final HomeListObjEntity item) {
        Map<String,Object> obj=new HashMap<>();
        // The request sends a fixed contentType of 2 and operation 2 with the entry's contentId;
        // the course list instead sends each entry's own contentType.
        obj.put("contentType",2);
        obj.put("contentId",item.contentId);
        obj.put("operation",2);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .collection(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> v) {
                        // Only state 1 removes the entry locally; any other state leaves the list
                        // as it is, and an error only prints its stack trace.
                        if(v.state==1){
                            entities.remove(item);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        isFirstVisible=true;
        if(isReady){
            reqData();
        }
    }
    private void reqData() {
        if(isFirstVisible ){
            getList();
        }
    }
    private void getList() {
        // Network and loading states appear only before the first non-empty page; once isLoaded is
        // true, later refreshes and page loads keep the existing rows on screen.
        if(!isLoaded&&!isNetworkAvailable()){
            showNetwork();
        }
        if(!isLoaded)
            showLoading();
		HashMap<String, Object> obj=new HashMap<>();
		obj.put("type","2");
        obj.put("pageNo",pageNo);
        obj.put("pageSize",PAGE_NUM);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .myCollection(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                        if(v.state==1){
                            // This is computed before pageNo is incremented. With count 45 and
                            // page size 20: page 1 gives 45>20 (more), page 2 gives 45>40
                            // (more), page 3 gives 45>60 (no more).
                            isMore=v.data.count> (pageNo*PAGE_NUM);
                            pageNo++;
                            // New rows are appended, so a refresh depends on entities having been
                            // cleared first.
                            entities.addAll(v.data.list);
                            refreshAdapter();
                            // A successful but empty result shows the empty state, and isLoaded is
                            // set only when at least one row exists, so the next request still
                            // shows loading.
                            if(entities.isEmpty()){
                                showEmpty();
                            }else{
                                showContent();
                                isLoaded=true;
                            }

                        }else{
                            // Even on a non-1 state the spinners are stopped, so the layout is not
                            // left refreshing.
                            refreshAdapter();
							if(!isLoaded)
                                showEmpty();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // The error message is passed to DataUtils.getHttpResponseEntity with false
                    // before the list is redrawn.
                    DataUtils.getHttpResponseEntity(throwable.getMessage(),false);
                    refreshAdapter();
					// A failed pull-down refresh keeps pageNo at 1 after clearing entities, so the
					// empty view appears even when isLoaded is true; a failed load-more on page 2
					// or later, with content already loaded, leaves the rows visible.
					if(pageNo==1||!isLoaded)
                        showEmpty();
                });
    }

    /**
     * Ends both the refresh and the load-more animation whichever one started the request, then
     * redraws the rows from entities.
     */
    private void refreshAdapter() {
        if (b.bga != null) {
            b.bga.endRefreshing();
            b.bga.endLoadingMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_collection_article;
    }

    @Override
    protected View getTargetView() {
        return b.bga;
    }

    /**
     * Each OnUIViewController method passes true to the matching BaseFragment toggle, and
     * showLoading also supplies the loading text.
     */
    @Override
    public void showEmpty() {
        this.toggleShowEmpty(true);
    }

    @Override
    public void showNetwork() {
        this.toggleShowNetwork(true);
    }

    @Override
    public void showLoading() {
        this.toggleShowLoading(true, "加载中...");
    }

    @Override
    public void showContent() {
        this.toggleShowContent(true);
    }
}
