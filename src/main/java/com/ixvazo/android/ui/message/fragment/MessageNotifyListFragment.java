/*
 * Shows notices in a paged list, with pull-to-refresh and load-more handled by the
 * BGARefreshLayout delegate that init installs. The first request waits until both init has built
 * the views (isReady) and onFirstUserVisible has fired (isFirstVisible); whichever happens second
 * calls reqData and starts loading. getList asks ApiService.msgList for the current page off the
 * main thread, then on the main thread appends the results to the shared entities list and
 * advances page. refreshAdapter stops both refresh animations and redraws the list. The view then
 * switches between the empty and content states.
 */
package com.ixvazo.android.ui.message.fragment;

import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.FragmentMessageNotifyListBinding;
import com.ixvazo.android.entity.NoticeEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.message.adapter.MessageNotifyListAdapter;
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

public class MessageNotifyListFragment extends BaseFragment<FragmentMessageNotifyListBinding> implements OnUIViewController {
    private MessageNotifyListAdapter adapter;
    /**
     * Backs the adapter through setTs; a refresh clears it and each successful page appends to it
     * in place, followed by a notifyDataSetChanged.
     */
    private List<NoticeEntity> entities = new ArrayList<>();

    /**
     * Set by onFirstUserVisible; reqData fetches nothing until it is true.
     */
    private boolean isFirstVisible = false;
    /**
     * Becomes true after the first response that leaves the list non-empty, so later failures do
     * not swap visible items for the empty view.
     */
    private boolean isLoaded = false;
    // set once init() has prepared the views, so loading can start when the fragment becomes visible
    private boolean isReady = false;

    /**
     * One-based number of the next page to request: reset to 1 on refresh and incremented after
     * each successful response.
     */
    private int page = 1;
    private int PAGE = 20;
    /**
     * Updated from the total count after each success; when false, the next load-more attempt
     * disables loading more instead of fetching.
     */
    private boolean isMore = true;

    @Override
    protected void init() {
        super.init();
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // The page counter and list are reset before getList, so the first page replaces
                // the old rows instead of being appended after them.
                page = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                getList();
                // Re-enables load-more in case an earlier attempt forbade it at the end of the
                // list.
                refreshLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (isMore) {
                    getList();
                } else {
                    refreshLayout.forbidLoadMore();
                }
                return true;
            }
        });

        final HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(getResources().getDimensionPixelSize(R.dimen.size_1px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider().build();
        b.recycleView.addItemDecoration(divider);

        adapter = new MessageNotifyListAdapter();
        adapter.setTs(entities);
        adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<NoticeEntity>() {
            @Override
            public void onClick(View v, NoticeEntity data, int position) {

            }
        });
        b.recycleView.setAdapter(adapter);

        // This must be set before reqData, so a later onFirstUserVisible knows the views exist.
        isReady = true;
        reqData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_notify_list;
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();

        isFirstVisible = true;

        // This covers the fragment becoming visible after init, which is the second of the two
        // possible orders.
        if (isReady) {
            reqData();
        }
    }

    private void reqData() {
        if (isFirstVisible) {
            getList();
        }
    }

    /** Reloads the list from its first page, as pulling it down does. */
    public void refresh() {
        b.bga.beginRefreshing();
    }

    private void getList() {
        Map<String, Object> obj = new HashMap<>();
        obj.put("pageNo", page);
        obj.put("pageSize", PAGE);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .msgList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<PageEntity<NoticeEntity>>>bindToLifecycle())
                .subscribe((Action1<PatternEntity<PageEntity<NoticeEntity>>>) v -> {
                    // A state of 1 is handled as success. Any other state only stops the
                    // animations, and shows the empty view while nothing has loaded yet.
                    if (v.state == 1) {
                        // More pages are assumed while count exceeds page * PAGE; e.g. count 45 on
                        // page 2 gives 45 > 40, so another load is allowed, while on page 3 it
                        // gives 45 < 60 and loading more is then forbidden.
                        isMore = v.data.count > page * PAGE;
                        page++;
                        entities.addAll(v.data.list);
                        refreshAdapter();
                        // The check runs after the append, so a page that returns no rows shows
                        // the empty view only when nothing was loaded before.
                        if (entities.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                            isLoaded = true;
                        }
                    } else {
                        refreshAdapter();
                        if (!isLoaded) {
                            showEmpty();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    refreshAdapter();
                    // A failure on the first page, or before any content, shows the empty view.
                    // Otherwise the rows already loaded stay on screen.
                    if (page == 1 || !isLoaded) {
                        showEmpty();
                    }
                });
    }

    private void refreshAdapter() {
        // Both refreshing and loading-more are ended, whichever one triggered the request.
        if (b.bga != null) {
            b.bga.endRefreshing();
            b.bga.endLoadingMore();
        }
        adapter.notifyDataSetChanged();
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
        toggleShowLoading(true, "加载中...");
    }

    @Override
    public void showContent() {
        toggleShowContent(true);
    }
}
