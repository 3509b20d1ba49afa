/*
 * Loads the home screen's data. refresh resets paging and fires four independent requests for
 * banners, tags, top index and the first list page. Each request hands its data to the registered
 * OnDataCallback on the main thread. loadMore requests the next list page, and only successful
 * list responses advance the page counter and the isMore flag. Tag responses are also written to
 * cacheService, and getCache replays that cached list to the callback.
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

public class HomeViewModel extends BaseViewModel<HomeViewModel> {

    /**
     * Receiver for the loaded data, with one method per request; every call arrives on the main
     * thread.
     */
    public interface OnDataCallback {
        void onBanner(List<BannerEntity> list);

        void onHomeIndexTop(List<List<HomeListObjEntity>> list);

        void onHomeList(List<HomeListObjEntity> list);

        void onModule(List<TagEntity> list);
    }

    /**
     * Sent as pageSize and also used to work out how many rows have been fetched.
     */
    private static int PAGE = 20;
    /**
     * Next page to request, counted from 1; refresh resets it and each successful list response
     * increments it.
     */
    private int page = 1;
    /**
     * Set from the last successful list response and read through isMore().
     */
    private boolean isMore;

    public HomeViewModel(BaseActivity activity) {
        super(activity);
    }

    public void getTags() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("parentId", 0);
        RetrofitProvider.getInstance().create(ApiService.class).contentTypeList(RetrofitProvider.convertRequestBody(obj)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new Action1<PatternArrayEntity<TagEntity>>() {
            @Override
            public void call(PatternArrayEntity<TagEntity> v) {
                // Cached before delivery so getCache can return it later, even when no callback is
                // set.
                cacheService.cache_contentTypeList(v);
                if (callback != null) {
                    callback.onModule(v.data);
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
        obj.put("type", 2);
        RetrofitProvider.getInstance().create(ApiService.class).getBanner(RetrofitProvider.convertRequestBody(obj)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new Action1<PatternArrayEntity<BannerEntity>>() {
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
        // Sends an empty body; the response is a list of lists, passed on unchanged as the top
        // section.
        RetrofitProvider.getInstance().create(ApiService.class).index(RetrofitProvider.convertRequestBody(obj)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new Action1<PatternArrayArrayEntity<HomeListObjEntity>>() {
            @Override
            public void call(PatternArrayArrayEntity<HomeListObjEntity> v) {

                if (callback != null) {
                    callback.onHomeIndexTop(v.data);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }


    public void getHomeList() {
        HashMap<String, Object> obj = new HashMap<>();
        obj.put("pageNo", page);
        obj.put("pageSize", PAGE);
        RetrofitProvider.getInstance().create(ApiService.class).indexPage(RetrofitProvider.convertRequestBody(obj)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindToLifecycle()).subscribe(new Action1<PatternEntity<PageEntity<HomeListObjEntity>>>() {
            @Override
            public void call(PatternEntity<PageEntity<HomeListObjEntity>> v) {
                // A non-1 state leaves page and isMore untouched, so the next loadMore asks for
                // the same page again.
                if (v.state == 1) {
                    // More pages are assumed while count exceeds the rows fetched so far. For
                    // example, page 2 with count 45 gives 45 > 40, so isMore is true. On page 3
                    // the check is 45 > 60, so it is false.
                    isMore = v.data.count > PAGE * page;
                    // Incremented after isMore is computed, because that check must use the page
                    // just received.
                    page++;
                    if (callback != null) {
                        callback.onHomeList(v.data.list);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Resetting page first makes getHomeList ask for page 1; the four requests run concurrently,
     * so their callbacks can arrive in any order.
     */
    public void refresh() {
        page = 1;
        getBanners();
        getTags();
        getTopList();
        getHomeList();
    }

    /**
     * Requests whatever page the counter holds; it does not consult isMore itself.
     */
    public void loadMore() {
        getHomeList();
    }

    public boolean isMore() {
        return isMore;
    }


    /**
     * Null until setOnDataCallback is called; network results that arrive while it is null are
     * dropped, although tags are still cached.
     */
    private OnDataCallback callback;

    public void setOnDataCallback(OnDataCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback is checked only once, when this method is called. The cached list is read
     * without a scheduler or lifecycle binding.
     */
    public void getCache() {
        if (callback != null)
            cacheService.contentTypeList().subscribe(new Action1<PatternArrayEntity<TagEntity>>() {
                @Override
                public void call(PatternArrayEntity<TagEntity> v) {
                    callback.onModule(v.data);
                }
            });
    }
}
