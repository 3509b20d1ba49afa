/*
 * Shows one article's detail: the content id from the launch extras drives a contentDetail request
 * whose HTML is rendered in the WebView, and the title bar offers a share action and a login-gated
 * collect toggle. A missing or zero content_id finishes the screen. The fetched DetailEntity is
 * shared state: share reads its title, image and URL, and collection reads and writes its
 * collected flag, which the isCollection field mirrors for the icon. isLoaded separates the first
 * load, which may show the loading or no-network views, from the later reloads triggered on every
 * resume.
 */
package com.ixvazo.android.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.ActivityArticleDetailBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.widget.ShareBottomDialog;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * description  : 文章详细界面
 */

public class ArticleDetailActvity extends BaseActivity<ActivityArticleDetailBinding> implements OnUIViewController {

    /**
     * Stays 0 when the extra is absent; 0 is treated as "no article" and closes the screen.
     */
    private int contentId;
    /**
     * Null until the first successful detail response; share and collect do nothing while it is
     * null.
     */
    private DetailEntity entity;      //文章详细实体类
    /**
     * Set only after a successful response with data, and never reset, so later reloads skip the
     * loading and no-network views.
     */
    private boolean isLoaded = false; //是否加载过数据
    /**
     * Local copy of the entity's collected flag; it decides both the icon and whether the next
     * request adds or removes.
     */
    private boolean isCollection = false;//是否收藏过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.titleBar.setTitle("文章详情");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setAction1Btn(R.mipmap.nav_icon_share_normal);
        b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_normal);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                ArticleDetailActvity.this.finish();
            }

            @Override
            public void action1() {
                super.action1();
                // Tapping share before the detail has loaded is silently ignored.
                if (entity != null) {
                    String title = entity.title;
                    String imgUrl = entity.detailImg;
                    String shareUrl = entity.contentUrl;
                    new ShareBottomDialog(ArticleDetailActvity.this, title, imgUrl, shareUrl, -1)
                            .show(getFragmentManager(), "share");
                }
            }

            @Override
            public void action2() {
                super.action2();
                // Collecting requires a logged-in user; collection() runs only from the success
                // callback, so a tap by a logged-out user reaches the server only after login
                // succeeds.
                LoginControlManager.getInstance().control(ArticleDetailActvity.this, new AbsLoginCallback() {
                    @Override
                    public void sucess() {
                        super.sucess();
                        collection();//收藏文章
                    }
                });
            }
        });
        // onResume also calls reload(), which fetches again, so the detail is requested here and
        // on every return to the foreground.
        getDetailData();//获取文章详细数据
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("content_id")) {
            contentId = extras.getInt("content_id");
        }

        // Catches both a missing extra and an explicit 0.
        if (contentId == 0) finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected View getTargetView() {
        return b.webview;
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();//回到前台的回调
    }

    @Override
    protected void reload() {
        super.reload();
        // Guards reloads that could still arrive after finish() was requested for a zero id.
        if (contentId != 0) {
            // contentId = 0就finish了
            getDetailData();
        }
    }

    @Override
    protected boolean isReload() {
        return true;
    }

    /**
     * 收藏与取消收藏文章
     */
    private void collection() {
        // The entity is re-read below instead of trusting the field, so a reload that changed the
        // flag is respected.
        if (!isNetAvailable) {
            ToastUtil.toast("网络未连接，请检查网络");
        } else if (entity != null) {
            //收藏与取消收藏
            isCollection = entity.isCollection();
            Map<String, Object> obj = new HashMap<>();
            obj.put("contentType", 2);
            obj.put("contentId", contentId);
            // The operation flips with the current state. For example, an article already
            // collected sends 2, and on success isCollection becomes false, the normal icon
            // returns and "取消收藏成功" is shown.
            obj.put("operation", isCollection ? 2 : 1);
            RetrofitProvider.getInstance()
                    .create(ApiService.class)
                    .collection(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<PatternObjectEntity<String>>() {
                        @Override
                        public void call(PatternObjectEntity<String> v) {
                            if (v.state == 1) {
                                isCollection = !isCollection;
                                // Written back as 1/0 so entity.isCollection() gives the new state
                                // on the next tap without a reload.
                                entity.isCollectioned = isCollection ? 1 : 0;
                                updateCollect(true);//更新收藏状态
                            } else {
                                // On a non-success state the flag and icon are left unchanged and
                                // only the server message is shown.
                                ToastUtil.toast(v.msg);
                            }
                        }
                    }, throwable -> throwable.printStackTrace());
        }
    }

    /**
     * 收藏是否成功后的Toast与UI更新
     */
    private void updateCollect(boolean show) {
        // With show false this only syncs the icon, which is how loadDetail sets the initial state
        // without a toast.
        if (isCollection) {
            b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_ed);
            if (show) ToastUtil.toast("收藏成功");
        } else {
            b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_normal);
            if (show) ToastUtil.toast("取消收藏成功");
        }
    }

    /**
     * 获取文章详细
     */
    private void getDetailData() {
        // The no-network view is used only before the first success; once content exists, the
        // request is sent even offline, and a failure then switches to the empty view.
        if (!isLoaded && !isNetAvailable) {
            showNetwork();
        } else {
            HashMap<String, Object> obj = new HashMap<>();
            obj.put("contentId", contentId);
            RetrofitProvider.getInstance()
                    .create(ApiService.class)
                    .contentDetail(RetrofitProvider.convertRequestBody(obj))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> {
                        // Runs when the chain is subscribed, before the request moves to the io
                        // thread, and only for the first load, so reloads keep the current content
                        // visible.
                        if (!isLoaded) showLoading();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<PatternEntity<DetailEntity>>() {
                                   @Override
                                   public void call(PatternEntity<DetailEntity> v) {
                                       if (v.state == 1) {
                                           entity = v.data;
                                           // A success state with no data switches no view, so
                                           // whatever view is showing stays in place.
                                           if (entity != null) {
                                               loadDetail();//数据绑定
                                               showContent();
                                               isLoaded = true;
                                           }
                                       } else {
                                           showEmpty();
                                       }
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       throwable.printStackTrace();
                                       showEmpty();
                                   }
                               }
                    );
        }
    }

    /**
     * 数据绑定
     */
    private void loadDetail() {
        //收藏图标
        isCollection = entity.isCollection();
        updateCollect(false);

        // 将返回的Html加载WebView
        String html = entity.detail;
        if (!TextUtils.isEmpty(html)) {
            // A null base URL means the HTML is rendered without a page origin; empty HTML leaves
            // the WebView unchanged.
            b.webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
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
