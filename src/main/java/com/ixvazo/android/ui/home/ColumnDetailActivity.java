/*
 * Shows one content item looked up by the content_id extra: contentDetail supplies the title,
 * lecturer name, time and an HTML body that loads into a WebView. The detail is requested in
 * onCreate and again on every onResume through reload, and isLoaded keeps the network, loading and
 * empty overlays to the period before the first success. The share button builds a
 * ShareBottomDialog from the loaded detail. collection sends a bookmark add or remove request
 * based on the detail's current state and flips that state locally when the request succeeds.
 */
package com.ixvazo.android.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.ActivityColumnDetailBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.android.widget.ShareBottomDialog;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ColumnDetailActivity extends BaseActivity<ActivityColumnDetailBinding> implements OnUIViewController {

    /**
     * Id taken from the extras; 0 closes the screen and stops reload from requesting anything.
     */
    private int contentId;
    private boolean isLoaded = false;
    private DetailEntity entity;
    /**
     * Local copy of the bookmark state: read from entity before each request and flipped when the
     * request succeeds.
     */
    private boolean isCollection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.titleBar.setTitle("详情");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setAction1Btn(R.mipmap.nav_icon_share_normal);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener(){
            @Override
            public void back() {
                super.back();
                finish();
            }

            @Override
            public void action1() {
                super.action1();
                // Sharing does nothing until a detail has loaded; an empty squareImg falls back to
                // detailImg, and an empty shareUrl falls back to contentUrl.
                if (entity != null){
                    String title = entity.title;
                    String imgUrl = TextUtils.isEmpty(entity.squareImg) ? entity.detailImg : entity.squareImg;
                    String shareLink = TextUtils.isEmpty(entity.shareUrl) ? entity.contentUrl : entity.shareUrl;
                    ShareBottomDialog dialog = new ShareBottomDialog(ColumnDetailActivity.this, title, imgUrl, shareLink, -1);
                    dialog.show(getFragmentManager(),"share");
                }
            }
        });
        // onResume runs right after this and asks for the detail again through reload.
        getDetailData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_column_detail;
    }

    @Override
    protected View getTargetView() {
        return b.layoutContent;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("content_id")){
            contentId = extras.getInt("content_id");
        }

        if (contentId == 0)
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    @Override
    protected void reload() {
        super.reload();
        // Skips the request when no id arrived.
        if (contentId != 0)
            getDetailData();
    }

    @Override
    protected boolean isReload() {
        return true;
    }

    /**
     * Requires a loaded entity, since its bookmark state is read here; when offline, only a toast
     * is shown and no request is sent.
     */
    private void collection(){
        if (!isNetAvailable){
            ToastUtil.toast("网络未连接，请检查网络");
            return;
        }

        isCollection = entity.isCollection();

        Map<String, Object> obj = new HashMap<>();
        obj.put("contentType", 4);
        obj.put("contentId", contentId);
        // 2 removes the bookmark, 1 adds it
        obj.put("operation", isCollection ? 2 : 1);
        RetrofitProvider.getInstance().create(ApiService.class)
                .collection(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> response) {
                        // The server message is shown whether or not the operation succeeded.
                        ToastUtil.toast(response.msg);
                        // Only on success does the state flip; for example, an item that is not
                        // bookmarked sends 1, then isCollectioned becomes 1, so the next call
                        // sends 2.
                        if (response.state == 1) {
                            isCollection = !isCollection;
                            entity.isCollectioned = isCollection ? 1 : 0;
                        }
                    }

                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Picks the second title-bar icon from isCollection, so it reflects the state only after that
     * field has been updated.
     */
    private void updateCollect(){
        if (isCollection)
            b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_ed);
        else
            b.titleBar.setAction2Btn(R.mipmap.nav_icon_collection_normal);
    }

    private void getDetailData() {

        // Offline before the first load shows the network view and sends nothing; once loaded, the
        // request is still tried offline.
        if (!isLoaded && !isNetAvailable){
            showNetwork();
            return;
        }
        Map<String,Object> obj = new HashMap<>();
        obj.put("contentId",contentId);
        RetrofitProvider.getInstance().create(ApiService.class)
                .contentDetail(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // The loading view appears only before the first success, so refreshes on
                    // resume don't cover the content.
                    if (!isLoaded)
                        showLoading();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Action1<PatternEntity<DetailEntity>>() {
                    @Override
                    public void call(PatternEntity<DetailEntity> response) {
                        if (response.state == 1){
                            entity = response.data;
                            // A null payload with state 1 leaves the screen unchanged.
                            if (entity != null){
                                loadDetail();
                                showContent();
                                isLoaded = true;
                            }
                        }else{
                            // Any state other than 1 shows the empty view, even over a detail that
                            // was already loaded, whereas the error callback only does so before
                            // the first load.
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

    private void loadDetail(){
        b.txtTitle.setText(entity.title);
        b.txtAuthor.setText(entity.lecturerName);
        b.txtTime.setText(entity.times);

        String html = entity.detail;
        // The body is loaded only when the HTML is non-empty, wrapped by DataUtils.getWebViewData,
        // with no base URL and UTF-8 encoding.
        if (!TextUtils.isEmpty(html)){
            b.webview.loadDataWithBaseURL(null, DataUtils.getWebViewData(html),"text/html","UTF-8", null);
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
        toggleShowLoading(true,"加载中...");
    }

    @Override
    public void showContent() {
        toggleShowContent(true);
    }

}
