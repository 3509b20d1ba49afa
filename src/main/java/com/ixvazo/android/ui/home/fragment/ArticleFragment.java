/*
 * Shows one category of articles as a paged list inside a pull-to-refresh layout and opens the
 * detail screen for a tapped row. The first page is requested only after the fragment has been
 * initialised and has become visible for the first time. Pulling down restarts from page 1, and
 * pulling up fetches the next page while more remain. Each successful reply appends to entities,
 * advances pageNo and updates isMore. The loading and empty screens appear only until a first
 * non-empty page arrives.
 */
package com.ixvazo.android.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.FragmentArticleBinding;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.home.ArticleDetailActvity;
import com.ixvazo.android.ui.home.adapter.ArticleAdapter;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.ixvazo.library.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ArticleFragment extends BaseFragment<FragmentArticleBinding> implements OnUIViewController {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_article;
    }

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
      toggleShowLoading(true,"加载中...");
    }

    @Override
    public void showContent() {
       toggleShowContent(true);
    }

    /**
     * Set from the article_type extra, stays 0 when the extra is absent, and is sent as typeId.
     */
    private int articleType;//文章分类
    private int pageNo = 1;
    private int PAGE_NUM = 20;
    /**
     * isLoaded turns true after the first non-empty page and from then on suppresses the network,
     * loading and empty screens; isFirstVisible and isInited together gate the first request.
     */
    private boolean isMore = true;
    private List<HomeListObjEntity> entities = new ArrayList<>();
    ArticleAdapter adapter;
    private boolean isFirstVisible = false;
    private boolean isLoaded = false;
    private boolean isInited =false;

    @Override
    protected void init() {
        super.init();

        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {
                // Paging is reset and the rows cleared before the request, so the page-1 reply is
                // appended to an empty list rather than after stale rows.
                pageNo = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                getList();

                // Re-enables load-more, which an earlier pass may have forbidden once isMore went
                // false.
                refreshLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(final BGARefreshLayout refreshLayout) {
                if (isMore) {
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
                .showLastDivider()
                .build();
        b.recycleView.addItemDecoration(divider);

        adapter = new ArticleAdapter();
        adapter.setTs(entities);

        adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<HomeListObjEntity>() {
            @Override
            public void onClick(View v, HomeListObjEntity item, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("content_id", item.contentId);
                readyGo(ArticleDetailActvity.class, bundle);
            }
        });

        b.recycleView.setAdapter(adapter);
        isInited=true;
        // Whichever of init and onFirstUserVisible runs second makes the single first request:
        // each sets its own flag and fetches only when the other has already run.
        reqData();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("article_type")) {
            articleType = extras.getInt("article_type");
        }
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        isFirstVisible = true;
        if(isInited) reqData();
    }

    private void reqData(){
        if (isFirstVisible) getList();
    }

    private void getList() {
        // Status screens are shown only before the first page has loaded, so a later refresh or
        // next page keeps the existing rows visible.
        if (!isLoaded && !isNetworkAvailable())
            showNetwork();

        if(!isLoaded)
        showLoading();

        // Request body: typeId is the article category, pageNo the page being asked for, and
        // pageSize the fixed 20 rows per page.
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("typeId",articleType);
        obj.put("pageNo",pageNo);
        obj.put("pageSize",PAGE_NUM);
        
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .contentList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<PageEntity<HomeListObjEntity>>>bindToLifecycle()).subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
            @Override
            public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                // state 1 marks a successful reply; any other state is handled like the error path
                // below.
                if(v.state==1){
                    // More pages are assumed while count exceeds pageNo * PAGE_NUM; for
                    // example count 40 on page 2 gives false, so no further request returns an
                    // empty page.
                    isMore = v.data.count > pageNo * PAGE_NUM;
                    // pageNo advances only after isMore is computed, so that check uses the page
                    // just received and the next request asks for the following page.
                    pageNo++;
                    entities.addAll(v.data.list);
                    refreshAdapter();

                    if(entities.isEmpty()){
                        showEmpty();
                    }else{
                        showContent();
                        isLoaded = true;
                    }
                }else{
                    // The failure paths still stop the refresh and load-more indicators; the empty
                    // screen replaces the list only if nothing has loaded yet.
                    refreshAdapter();
                    if(!isLoaded) showEmpty();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                refreshAdapter();
                if(!isLoaded) showEmpty();
            }
        });
    }

    private void refreshAdapter() {
        // One helper ends both indicators because the same request serves refresh and load-more,
        // and nothing records which of them started it.
        if (b.bga != null) {
            b.bga.endRefreshing();
            b.bga.endLoadingMore();
        }
        adapter.notifyDataSetChanged();
    }
}
