/*
 * Builds the home feed: a pull-to-refresh list whose adapter shows banners, category tags, grouped
 * top items and a paged item list. init hands the four lists to the adapter once; after that they
 * are only cleared or appended to, followed by notifyDataSetChanged. refresh clears everything and
 * fires four independent requests whose results can arrive in any order, while load-more fetches
 * further pages using page and isMore. The first refresh waits until init has run and the fragment
 * has first become visible, whichever comes last.
 */
package com.ixvazo.android.ui.fragment;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.FragmentHomeBinding;
import com.ixvazo.android.entity.BannerEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternArrayArrayEntity;
import com.ixvazo.android.entity.base.PatternArrayEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.listener.OnItemClickListener;
import com.ixvazo.android.listener.OnItemTagClickListener;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.home.ActivitesActivity;
import com.ixvazo.android.ui.home.ArticleActivity;
import com.ixvazo.android.ui.home.ColumnsActivity;
import com.ixvazo.android.ui.home.OfflineStudyActivity;
import com.ixvazo.android.ui.home.adapter.HomeListAdapter;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.ixvazo.library.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    List<BannerEntity> banners = new ArrayList<>();
    List<TagEntity> tags = new ArrayList<>();
    /**
     * Fed the four lists once in init; later changes to them are announced only through
     * notifyDataSetChanged.
     */
    HomeListAdapter adapter;
    /**
     * Top items arrive as groups, so each inner list is one group from the server.
     */
    List<List<HomeListObjEntity>> datas = new ArrayList<>();
    List<HomeListObjEntity> items = new ArrayList<>();

    /**
     * Set from the latest page response; false until the first page returns, and not reset by
     * refresh.
     */
    private boolean isMore;
    /**
     * Next page number to request; reset to 1 by refresh and advanced only after a successful
     * page.
     */
    private int page = 1;
    /**
     * Page size sent with each page request and used in the isMore check.
     */
    private static int PAGE = 20;

    private boolean isFirstVisible = false;
    private boolean isReady = false;

    @Override
    protected void init() {
        super.init();
        b.titleBar.setTitle("秋文心理");
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Pull-down first undoes any forbidLoadMore left from a previous end of list, so
                // load-more works again after refreshing.
                bgaRefreshLayout.releaseLoadMore();
                refresh();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // Load-more asks for the next page only while isMore holds; otherwise the layout
                // is told to stop offering it.
                if (isMore) {
                    getHomeList();
                } else {
                    bgaRefreshLayout.forbidLoadMore();
                }
                return true;
            }
        });
        // 创建分隔线
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(getResources().getDimensionPixelSize(R.dimen.size_20px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider()
                .build();
        b.recycleView.addItemDecoration(divider);

        adapter = new HomeListAdapter();
        adapter.setBanners(banners);
        adapter.setTags(tags);
        adapter.setTopList(datas);
        adapter.setItems(items);
        b.recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener<HomeListObjEntity>() {
            @Override
            public void onItemClick(View view, HomeListObjEntity homeListObjEntity, int position) {
                DataUtils.itemJump(getActivity(), homeListObjEntity);
            }
        });

        adapter.setItemTagClickListener(new OnItemTagClickListener<TagEntity>() {
            @Override
            public void onItemTagClick(TagEntity entity, int location) {
                // Type ids 1 to 4 open the four category screens; any other id does nothing.
                switch (entity.typeId) {
                    case 1:
                        readyGo(OfflineStudyActivity.class);
                        break;
                    case 2:
                        readyGo(ArticleActivity.class);
                        break;
                    case 3:
                        readyGo(ActivitesActivity.class);
                        break;
                    case 4:
                        readyGo(ColumnsActivity.class);
                        break;
                }
            }
        });

        adapter.setHeader(true);

        getCache();
        // isReady marks the views as ready; onFirstUserVisible may arrive before or after init, and
        // reqData runs only once both have happened.
        isReady = true;
        reqData();
    }

    public void doubleClickDetect(View view) {
        // share lets the buffered stream and its debounce boundary read one subscription to the
        // view's clicks.
        final Observable<Void> onClick = RxView.clicks(view).share();

        // Clicks are gathered until 200 ms pass with no click. Three taps 100 ms apart form one
        // batch of 3, emitted 200 ms after the last tap, and scroll to the top; a lone tap gives a
        // batch of 1 and is ignored. observeOn is needed because debounce emits on a background
        // scheduler and the list must be touched on the main thread.
        onClick.buffer(onClick.debounce(200, TimeUnit.MILLISECONDS))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Void>>() {
                    @Override
                    public void call(List<Void> voids) {
                        if (voids.size() >= 2) {
                            b.recycleView.scrollToPosition(0);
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
        isFirstVisible = true;
        // Traced both ways: if init runs first, it sets isReady while isFirstVisible is false, so
        // its reqData does nothing and this call refreshes. If visibility comes first, this call
        // is skipped and init's reqData refreshes.
        if (isReady) {
            reqData();
        }
    }

    private void reqData() {
        if (isFirstVisible) {
            refresh();
        }
    }

    private void getCache() {
        //TODO get cache
    }

    /**
     * Appends rather than replaces, so the banners stay correct only because refresh clears them
     * first. A non-1 state or an error leaves them as they were.
     */
    public void getBanners() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("type",2);

        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .getBanner(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<PatternArrayEntity<BannerEntity>>() {
                    @Override
                    public void call(PatternArrayEntity<BannerEntity> entity) {
                        // Only state 1 counts as success, here and in the other three requests.
                        if (entity.state == 1) {
                            banners.addAll(entity.data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Same pattern as getBanners with parentId 0; tags are appended and only refresh clears them.
     */
    public void getTags() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("parentId",0);

        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .contentTypeList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<PatternArrayEntity<TagEntity>>() {
                    @Override
                    public void call(PatternArrayEntity<TagEntity> entity) {
                        if (entity.state == 1) {
                            tags.addAll(entity.data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sends an empty body; each group in the response is appended to datas as one inner list.
     */
    public void getTopList() {
        HashMap<String, Object> obj = new HashMap<>();

        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .index(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternArrayArrayEntity<HomeListObjEntity>>bindToLifecycle())
                .subscribe(new Action1<PatternArrayArrayEntity<HomeListObjEntity>>() {
                    @Override
                    public void call(PatternArrayArrayEntity<HomeListObjEntity> entity) {
                        if (entity.state == 1) {
                            datas.addAll(entity.data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Requests page number page with PAGE rows. On success, page advances and the rows are
     * appended. A failed or non-1 response leaves page unchanged, so the next load-more asks for
     * the same page again. Every outcome ends with refreshAdapter, so the spinners stop.
     */
    public void getHomeList() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("pageNo",page);
        obj.put("pageSize",PAGE);

        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .indexPage(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<PageEntity<HomeListObjEntity>>>bindToLifecycle())
                .subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<HomeListObjEntity>> entity) {
                        if (entity.state == 1) {
                            // isMore stays true while the server's total count exceeds every row
                            // asked for so far; with count 45 and pageSize 20, page 1 gives 45 >
                            // 20, page 2 gives 45 > 40, page 3 gives 45 < 60 and stops further
                            // loads.
                            isMore = entity.data.count > PAGE*page;
                            // page advances only after isMore is computed; incrementing first
                            // would compare count 45 with 60 on page 2 and stop one page early.
                            page++;
                            items.addAll(entity.data.list);
                            refreshAdapter();
                        } else {
                            refreshAdapter();
                        }
                    }
                }, new Action1<Throwable>() {
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        refreshAdapter();
                    }
                });
    }

    /**
     * Ends both the refresh and the load-more indicator, since getHomeList serves both paths; the
     * null check skips the layout calls when the layout is missing.
     */
    private void refreshAdapter() {
        if (b.bga != null) {
            b.bga.endRefreshing();
            b.bga.endLoadingMore();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets page before getHomeList reads it and empties the list on screen at once. Only
     * getHomeList stops the refresh spinner, so it ends when the page request returns, whatever
     * the other three requests are doing.
     */
    public void refresh() {
        page = 1;
        banners.clear();
        tags.clear();
        datas.clear();
        items.clear();
        adapter.notifyDataSetChanged();
        getBanners();
        getTags();
        getTopList();
        getHomeList();
    }


    /**
     * Unlike the layout delegate, this does not check isMore; that flag is exposed through
     * isMore().
     */
    public void loadMore() {
        getHomeList();
    }

    public boolean isMore() {
        return isMore;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected View getTopView() {
        return b.titleBar;
    }
}
