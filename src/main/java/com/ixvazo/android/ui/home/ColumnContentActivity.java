/*
 * Shows one column: a header built from the column detail returned by zhuanlanDetail, and the
 * column's items from zhuanlanContentList, paged 20 at a time in a pull-to-refresh RecyclerView.
 * refresh() resets paging and fires both requests, pull-to-refresh calls it again, and load-more
 * calls only getListData and only while isMore holds. Each successful non-null detail runs
 * loadData, which binds the detail and the accumulated rows to the adapter and stores the detail
 * in StaticDatas.FATA_COLUMN_DATA. isLoaded limits the loading, network and empty overlays to the
 * time before the first detail arrives. RxBus events either re-fetch the detail or close the
 * screen.
 */
package com.ixvazo.android.ui.home;

import android.os.Bundle;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.constants.StaticDatas;
import com.ixvazo.android.databinding.ActivityColumnContentBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.listener.OnItemClickListener;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.home.adapter.ColumnContentAdapter;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.widget.TitleBarLayout;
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

public class ColumnContentActivity extends BaseActivity<ActivityColumnContentBinding> implements OnUIViewController,IRxBusReceiverListenter {

    /**
     * Column id sent as zhuanlanId in both requests; filled from the extras, and a value of 0
     * closes the screen.
     */
    private int contentId;
    /**
     * Rows gathered across pages; loadData hands this list to the adapter, and refreshAdapter's
     * notify redraws it after each list response.
     */
    private List<HomeListObjEntity> entities = new ArrayList<>();
    private ColumnContentAdapter adapter;
    /**
     * Read by the load-more callback to decide whether to request another page; false until the
     * first list response says otherwise.
     */
    private boolean isMore;
    /**
     * Number of the next page to request: 1 after refresh, raised by one after each successful
     * page.
     */
    private int page;
    /**
     * Column detail, taken first from the extras and then replaced by each successful detail
     * response; passed on to ColumnActionActivity.
     */
    private DetailEntity entity;
    /**
     * Becomes true after the first non-null detail; after that, failed detail requests leave the
     * content on screen instead of switching overlays.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.titleBar.setTitle("专栏");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setAction1Btn(R.mipmap.list_icon_more_normal);
        // The action button opens ColumnActionActivity with both the detail and the id, so it
        // works before the detail request returns.
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener(){
            @Override
            public void action1() {
                super.action1();
                Bundle bundle = new Bundle();
                bundle.putParcelable("content_entity",entity);
                bundle.putInt("content_id",contentId);
                readyGo(ColumnActionActivity.class,bundle);
            }

            @Override
            public void back() {
                super.back();
                finish();
            }
        });

        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        b.bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // releaseLoadMore undoes a forbidLoadMore left over from reaching the last page
                // before this refresh.
                refresh();
                refreshLayout.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // When isMore is false, load-more stays forbidden until the next pull-to-refresh
                // releases it.
                if (isMore)
                    getListData();
                else
                    refreshLayout.forbidLoadMore();
                return true;
            }
        });

        // One-pixel dividers, drawn after the last row as well.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(getResources().getDimensionPixelSize(R.dimen.size_1px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider()
                .build();
        b.recycleView.addItemDecoration(divider);
        adapter = new ColumnContentAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener<HomeListObjEntity>() {
            @Override
            public void onItemClick(View view, HomeListObjEntity item, int position) {
                Bundle bundle = new Bundle();
                // Opens the tapped item by its own content id, not by this column's id.
                bundle.putInt("content_id", item.contentId);
                readyGo(ColumnDetailActivity.class,bundle);
            }
        });
        b.recycleView.setAdapter(adapter);
        // Both requests start together and may finish in either order; rows that arrive before the
        // detail stay in entities until loadData gives them to the adapter.
        refresh();
        onRxBusReceiver();
    }

    /**
     * Resets paging to the first page before any request goes out. The list response appends to
     * entities, so the first page's response drops the old rows; rows left in place would appear twice.
     */
    private void refresh(){
        page = 1;
        getDetailData();
        getListData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_column_content;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // content_id is read after content_entity, so an explicit id overrides the entity's
        // zhuanlanId; an entity with zhuanlanId 5 and a content_id of 8 gives 8.
        if (extras.containsKey("content_entity")){
            entity = extras.getParcelable("content_entity");
            if (entity != null)
                contentId = entity.zhuanlanId;
        }
        if (extras.containsKey("content_id")){
            contentId = extras.getInt("content_id");
        }

        if (contentId == 0)
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the detail on every resume, including the return from ColumnActionActivity or
        // ColumnDetailActivity, so the header reflects the latest data.
        getDetailData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getDetailData() {

        // Overlays are only switched before the first detail; later fetches update the screen
        // without covering it.
        if (!isNetworkAvailable() && !isLoaded)
            showNetwork();

        if (!isLoaded)
            showLoading();

        Map<String, Object> obj = new HashMap<>();
        obj.put("zhuanlanId", contentId);
        // The request runs on the IO scheduler, its callbacks run on the main thread, and
        // bindToLifecycle drops the result once the activity's lifecycle ends.
        RetrofitProvider.getInstance().create(ApiService.class)
                .zhuanlanDetail(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PatternEntity<DetailEntity>>() {
                    @Override
                    public void call(PatternEntity<DetailEntity> response) {
                        // A state other than 1, like an error, keeps a detail already on screen
                        // and shows the empty state before the first one; a null payload always
                        // shows it.
                        if (response.state == 1){
                            entity = response.data;
                            if (entity != null){
                                showContent();
                                isLoaded = true;
                                // isLoaded is set before loadData, so later failures keep this
                                // header on screen.
                                loadData();
                            }else{
                                showEmpty();
                            }
                        } else if (!isLoaded) {
                            showEmpty();
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (!isLoaded)
                            showEmpty();
                    }

                });
    }

    /**
     * The page size of 20 must match the 20 used in the isMore calculation below.
     */
    private void getListData() {
        Map<String, Object> obj = new HashMap<>();
        obj.put("zhuanlanId", contentId);
        obj.put("pageNo", page);
        obj.put("pageSize", 20);
        RetrofitProvider.getInstance().create(ApiService.class)
                .zhuanlanContentList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
                    @Override
                    public void call(PatternEntity<PageEntity<HomeListObjEntity>> response) {
                        if (response.state == 1){
                            // Rows are appended, so the first page clears the old rows before
                            // adding its own.
                            if (page == 1)
                                entities.clear();
                            entities.addAll(response.data.list);
                            // Assuming count is the total number of items, more pages are assumed
                            // while it exceeds the number requested so far. For example, page 2
                            // with count 40 gives 40 > 40, which is false. An exact multiple
                            // therefore asks for no extra, empty page.
                            isMore = response.data.count > page * 20;
                            // The page number only advances on success, so a failed page is asked
                            // for again with the same number on the next load-more.
                            page++;
                        }
                        // Called on success, on a non-1 state and on error alike, so the refresh
                        // and load-more indicators always stop.
                        refreshAdapter();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        refreshAdapter();
                    }

                });
    }

    /**
     * Runs on every successful detail, so the title, header and static copy follow the latest
     * response; the title is the detail's title with a fixed suffix.
     */
    private void loadData() {
        String lecturer = entity.title;
        b.titleBar.setTitle(lecturer+"专栏");
        StaticDatas.FATA_COLUMN_DATA = entity;
        adapter.setHeader(true);
        adapter.setDatas(entities);
        adapter.setTopEntity(entity);
        refreshAdapter();
        adapter.notifyDataSetChanged();
    }

    private void refreshAdapter(){
        // Ends both indicators whichever one was running; the null check guards the binding's
        // layout field.
        if (b.bga != null){
            b.bga.endLoadingMore();
            b.bga.endRefreshing();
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
        toggleShowLoading(true,"加载中...");
    }

    @Override
    public void showContent() {
        toggleShowContent(true);
    }

    @Override
    public void onRxBusReceiver() {
        // This subscription is bound to the lifecycle, so it stops receiving events once the
        // activity is destroyed. Codes 17 and 18 re-fetch the detail; code 19 closes the screen.
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
                    @Override
                    public void call(EventCenter event) {
                        // Each code is checked on its own, and the closing event finishes the
                        // screen without fetching anything.
                        if (event.getEventCode() == EventKeyCode.UPDATE_COUMN_DATA){
                            getDetailData();
                        }
                        
                        if (event.getEventCode() == EventKeyCode.UPDATE_COUMN_DATA_UNSUB){
                            finish();
                        }

                        if (event.getEventCode() == EventKeyCode.UPDATE_COUMN_DATA_SUB){
                            getDetailData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
