/*
 * Shows a paged, pull-to-refresh list of collected entries fetched from the myCollection endpoint
 * with type "1", and lets the user remove one through the collection endpoint. init configures the
 * refresh layout, the divider and an adapter that reads the shared entities list, then the first
 * load runs only once both init and onFirstUserVisible have happened. The paging fields pageNo,
 * isMore and isLoaded are read by getList and updated in its callback: a successful page appends
 * rows and moves pageNo forward, and a pull-down refresh starts again from page 1 with an empty
 * list.
 */
package com.ixvazo.android.ui.my.fragment;

import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.FragmentCollectionCourseBinding;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.my.adapter.CollectionCourseAdapter;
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

public class CollectionCourseFragmet extends BaseFragment<FragmentCollectionCourseBinding> implements OnUIViewController {
    /**
     * Page to request next, starting at 1; it moves forward only on a successful response, and
     * refresh sets it back to 1.
     */
    private int                       pageNo    = 1;
    /**
     * Used both as pageSize in the request and as the factor in the isMore test.
     */
    private int                       PAGE_NUM  = 20;
    /**
     * True initially so load-more is allowed before any page has arrived; afterwards it reflects
     * whether count exceeds the items requested so far.
     */
    private boolean                   isMore    = true;
    // isReady: views are initialized and a request may be made
    private boolean                   isFirstVisible = false,isLoaded = false,isReady=false;
    /**
     * The adapter receives this exact list through setTs, so changes here become visible after
     * notifyDataSetChanged.
     */
    private List<HomeListObjEntity>   entities  = new ArrayList();
    CollectionCourseAdapter adapter;

    @Override
    protected void init() {
        super.init();
        final BGANormalRefreshViewHolder bgaNormalRefreshViewHolder =
                new BGANormalRefreshViewHolder(getContext(), true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
                // Clearing entities and resetting the page before requesting keeps the refreshed
                // first page from being added after old rows.
                pageNo = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                getList();
                // Lifts any earlier forbidLoadMore, so paging works again after a refresh.
                refreshLayout.releaseLoadMore();
            }

            public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
                // When isMore is false the layout's load-more is forbidden and nothing is
                // requested; the method returns true in both branches.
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
        adapter=new CollectionCourseAdapter();
        // Long-pressing an item leads to remove rather than deleting directly.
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
                // Tapping passes the tapped entity to DataUtils.itemJump together with the
                // activity.
                DataUtils.itemJump(getActivity(),item);
            }
        });
        b.recycleView.setAdapter(adapter);
        // isReady is set before reqData so that whichever of init or onFirstUserVisible runs second
        // issues the first request. It never runs before both have occurred.
        isReady=true;
        reqData();
    }

    /**
     * Sets up a confirmation dialog whose cancel button dismisses it and whose select button calls
     * unCollection with the same item.
     */
    private void remove(final HomeListObjEntity item) {
        final iOSStyleDialog dialog=new iOSStyleDialog(getActivity(),true);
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
                unCollection(item);
            }
        });

    }

    private void unCollection(final HomeListObjEntity item) {
        Map<String,Object> obj=new HashMap<>();
        // The entry's own contentType is sent, together with its contentId and operation 2.
        obj.put("contentType",item.contentType);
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
                        // The row is dropped locally only when the server answers with state 1; on
                        // any other state or an error, the list is left as it is.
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
        // The network and loading states are shown only while nothing has loaded yet, so later
        // page loads do not hide the rows.
        if(!isLoaded&&!isNetworkAvailable()){
            showNetwork();
        }
        if(!isLoaded)
            showLoading();
		HashMap<String, Object> obj=new HashMap<>();
		// Type "1" selects the records this list shows; the article list sends "2".
		obj.put("type","1");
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
                            // This is evaluated before pageNo advances. With count 30 and size 20:
                            // page 1 gives 30>20 (more), page 2 gives 30>40 (stop).
                            isMore=v.data.count> (pageNo*PAGE_NUM);
                            pageNo++;
                            // Rows are appended, which is why refresh clears entities before
                            // asking for page 1.
                            entities.addAll(v.data.list);
                            refreshAdapter();
                            // A successful but empty result shows the empty state without setting
                            // isLoaded, so loading is shown again on the next request.
                            if(entities.isEmpty()){
                                showEmpty();
                            }else{
                                showContent();
                                isLoaded=true;
                            }

                        }else{
                            // Spinners are stopped even when state is not 1.
                            refreshAdapter();
							if(!isLoaded)
                                showEmpty();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    refreshAdapter();
					// The empty view is shown when the first page failed, including a refresh that
					// cleared rows, or when nothing has loaded yet; a failed later page keeps the
					// current rows.
					if(pageNo==1||!isLoaded)
                        showEmpty();
                });
    }

    /**
     * Stops both the refresh and the load-more animation, then redraws from entities.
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
        return R.layout.fragment_collection_course;
    }

    @Override
    protected View getTargetView() {
        return b.bga;
    }

    /**
     * Each view-state method forwards true to the corresponding BaseFragment toggle, and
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
