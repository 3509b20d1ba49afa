/*
 * Fetches the data for an offline study screen through four separate requests: tags, banners, top
 * groups and a paged list. Each request hands its result to one OnDataCallback. refresh starts all
 * four at once and resets paging, while loadMore fetches only the next list page. A generation
 * counter keeps list pages started before a refresh from reaching the callback after it. Failed
 * requests are only printed, so the callback gets nothing for them.
 */
package com.ixvazo.android.viewmodel;

import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.BannerEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternArrayArrayEntity;
import com.ixvazo.android.entity.base.PatternArrayEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.library.retrofit.RetrofitProvider;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OfflineStudyViewModel extends BaseViewModel<OfflineStudyViewModel> {

    public interface OnDataCallback {
        void onTag(List<TagEntity> tags);

        void onBanner(List<BannerEntity> banners);

        void onIndexTop(List<List<HomeListObjEntity>> indexTop);

        void onList(List<HomeListObjEntity> list);
    }

    private OnDataCallback callback;

    /**
     * Sent as parentId in the tag request and never changed here.
     */
    private int parentId = 1;

    /**
     * Stays false until the first list page arrives, so a load-more check before then reports no
     * more.
     */
    private boolean isMore;

    private static int PAGE = 20;
    /**
     * One-based page for the next list request. It is only advanced when a response from the
     * current generation arrives.
     */
    private int page = 1;
    /**
     * Raised by each refresh so that list responses from requests sent earlier can be told apart
     * and dropped.
     */
    private int listGeneration;

    public OfflineStudyViewModel(BaseActivity activity) {
        super(activity);
    }

    public void getTags() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("parentId", parentId);
        RetrofitProvider.getInstance().create(ApiService.class).contentTypeList(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new Action1<PatternArrayEntity<TagEntity>>() {
            @Override
            public void call(PatternArrayEntity<TagEntity> v) {
                if (callback != null) {
                    callback.onTag(v.data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void getBanners() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("type", 3);
        RetrofitProvider.getInstance().create(ApiService.class).getBanner(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new Action1<PatternArrayEntity<BannerEntity>>() {
            @Override
            public void call(PatternArrayEntity<BannerEntity> v) {
                if (callback != null) {
                    callback.onBanner(v.data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void getTopList() {
        HashMap<String, Object> obj = new HashMap<>();
        // The request is sent with an empty parameter map.
        RetrofitProvider.getInstance().create(ApiService.class).subjectIndex(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new Action1<PatternArrayArrayEntity<HomeListObjEntity>>() {
            @Override
            public void call(PatternArrayArrayEntity<HomeListObjEntity> v) {
                // Unlike tags and banners this has no null check, so setOnDataCallback must come
                // before refresh. The same holds for getList.
                callback.onIndexTop(v.data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void getList() {
        HashMap<String, Object> obj = new HashMap<>();
        // Captured when the request starts and compared when the response arrives on the main
        // thread.
        final int generation = listGeneration;
        obj.put("pageNo", page);
        obj.put("pageSize", PAGE);
        RetrofitProvider.getInstance().create(ApiService.class).subjectIndexPage(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
            @Override
            public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                // A page requested before the latest refresh is ignored, so it neither advances
                // page nor reaches the callback.
                if (generation != listGeneration) {
                    return;
                }
                // This is checked before page increments. With count 30 and size 20, page 1 gives
                // 30 > 20, so there is more. Page 2 gives 30 > 40, so there is no more.
                isMore = (v.data.count > page * PAGE);
                page += 1;
                callback.onList(v.data.list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The generation is raised before page is reset, so any list response still on its way is
     * discarded. Tags, banners and top groups are fetched again with the list.
     */
    public void refresh() {
        listGeneration++;
        page = 1;
        getBanners();
        getTags();
        getTopList();
        getList();
    }

    /**
     * Requests the page that the last accepted response advanced to. Callers should check isMore
     * first.
     */
    public void loadMore() {
        getList();
    }

    public boolean isMore() {
        return isMore;
    }

    public void setOnDataCallback(OnDataCallback callback) {
        this.callback = callback;
    }

}
