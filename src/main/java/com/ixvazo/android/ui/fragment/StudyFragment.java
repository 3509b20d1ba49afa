/*
 * Shows a paged list of subjects in a pull-to-refresh list and opens a detail screen when a row is
 * tapped. init builds the title bar, refresh layout and adapter, while the isInited and
 * isFirstVisible flags hold back the first network load until both init and the first-visible
 * callback have run. getList posts pageNo and the page size, appends each successful page to
 * entities for the adapter to show, and then advances pageNo. Pull-to-refresh resets pageNo and
 * the list before loading page 1 again, and load-more fetches the next page only while isMore
 * holds.
 */
package com.ixvazo.android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.FragmentStudyBinding;
import com.ixvazo.android.entity.SubjectEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.my.MyCourseActivity;
import com.ixvazo.android.ui.study.StudyDetailActvity;
import com.ixvazo.android.ui.study.adapter.OnlineStudyAdapter;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.base.adapter.AbsRecycleViewAdapter;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.ixvazo.library.widget.refreshlayout.BGANormalRefreshViewHolder;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StudyFragment extends BaseFragment<FragmentStudyBinding> implements OnUIViewController {
    private OnlineStudyAdapter adapter;
    /**
     * The next page to request, starting at 1. It advances only after a successful response, so a
     * failed request leaves the same page to be asked for again.
     */
    private int pageNo = 1;
    private int PAGE_NUM = 20;
    /**
     * Set from the last successful response. When false, load-more forbids further loading instead
     * of sending a request.
     */
    private boolean isMore = true;

    private boolean isFirstVisible = false;
    /**
     * Becomes true once a page with rows has been shown, and decides whether a later failed
     * response may replace the screen with the empty view.
     */
    private boolean isLoaded = false;
    private boolean isInited = false;

    /**
     * Rows loaded so far, handed to the adapter in init; each change here is followed by
     * notifyDataSetChanged.
     */
    private List<SubjectEntity> entities = new ArrayList<>();


    @Override
    protected void init() {
        super.init();

        b.titleBar.setTitle("在线课堂");
        // The my-courses button is added only if the user is logged in when init runs, and its
        // click still goes through the login manager's control call.
        if (LoginControlManager.getInstance().isLogined()) {
            b.titleBar.setAction3Btn("我的课程");
        }
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void action3() {
                super.action3();
                LoginControlManager.getInstance().control(getActivity(), new AbsLoginCallback() {
                    @Override
                    public void sucess() {
                        super.sucess();
                        readyGo(MyCourseActivity.class);
                    }
                });
            }
        });
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Resets paging and empties the list before requesting page 1 again; notifying
                // right away keeps the adapter in step with the now-empty list while the request
                // is pending.
                pageNo = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                getList();
                // Re-enables load-more, which an earlier end of paging may have forbidden.
                refreshLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // isMore reflects the last successful response; the method returns true in both
                // branches.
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

        adapter = new OnlineStudyAdapter();
        adapter.setTs(entities);
        adapter.setOnItemClickListener(new AbsRecycleViewAdapter.OnItemClickListener<SubjectEntity>() {
            @Override
            public void onClick(View v, SubjectEntity item, int position) {
                // The detail screen receives the whole subject and its id under separate keys.
                Bundle bundle = new Bundle();
                bundle.putParcelable("subject_entity", item);
                bundle.putInt("subject_id", item.subjectId);
                readyGo(StudyDetailActvity.class, bundle);
            }
        });
        b.recycleView.setAdapter(adapter);
        // Marks the views as ready, so the first load starts from whichever of init and
        // onFirstUserVisible runs second.
        isInited = true;
        reqData();
    }


    @Override
    protected void onUserVisible() {
        super.onUserVisible();

    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        isFirstVisible = true;
        if (isInited) {
            reqData();
        }
    }

    /**
     * Loads only after the fragment has first become visible; callers check isInited themselves
     * before getting here.
     */
    private void reqData() {
        if (isFirstVisible) {
            getList();
        }
    }

    private void getList() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("pageNo", pageNo);
        obj.put("pageSize", PAGE_NUM);
        // The request runs on the io scheduler and the results arrive on the main thread, so both
        // callbacks may touch views; bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .subjectList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternEntity<PageEntity<SubjectEntity>>>bindToLifecycle())
                .subscribe(new Action1<PatternEntity<PageEntity<SubjectEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<SubjectEntity>> result) {
                        // A state of 1 counts as success; any other state keeps the current rows
                        // and shows the empty view only if nothing has been shown yet.
                        if (result.state == 1) {
                            // With 20 per page, a count of 45 on page 2 gives 45 > 40, so more is
                            // expected; on page 3, 45 < 60 ends paging.
                            isMore = result.data.count > pageNo * PAGE_NUM;
                            // Advanced after isMore is computed, so the comparison uses the page
                            // just received.
                            pageNo++;
                            entities.addAll(result.data.list);
                            refreshAdapter();
                            // Pages are appended, so an empty later page keeps the earlier rows
                            // and content stays shown.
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

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        DataUtils.getHttpResponseEntity(throwable.getMessage(), false);
                        refreshAdapter();
                        // pageNo is still 1 when no page has succeeded since the last refresh, so
                        // a failed refresh shows the empty view even after earlier success,
                        // because the refresh already cleared entities; a failed later page keeps
                        // the loaded rows.
                        if (pageNo == 1 || !isLoaded) {
                            showEmpty();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_study;
    }

    private void refreshAdapter() {
        // Stops both the refresh and load-more indicators, because these callbacks serve both
        // paths.
        if (b.bga != null) {
            b.bga.endRefreshing();
            b.bga.endLoadingMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View getTargetView() {
        // Hands the refresh layout to the base class as the view that the toggleShow calls switch.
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
