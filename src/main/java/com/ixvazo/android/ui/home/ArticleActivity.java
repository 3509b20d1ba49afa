/*
 * Shows articles in tabs, one tab per article type fetched from the server. onCreate sets up the
 * title bar and calls getTags, which posts parentId, appends the returned tags and, on success,
 * builds one ArticleFragment per tag. ArticlePageAdapter serves those fragments to the pager, the
 * tab strip follows the pager, and each tab title comes from its tag's typeName. The my-collection
 * action opens MyCollectionActivity with my_collect_index set to 1 once the login check passes.
 */
package com.ixvazo.android.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.databinding.ActivityOfflineStudyCategoryBinding;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.base.PatternArrayEntity;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.home.fragment.ArticleFragment;
import com.ixvazo.android.ui.my.MyCollectionActivity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.TitleBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ArticleActivity extends BaseActivity<ActivityOfflineStudyCategoryBinding> implements OnUIViewController {

    /**
     * Sent as the parentId parameter of the tag request.
     */
    private int parentId = 2;
    private List<TagEntity> tags = new ArrayList<>();

    /**
     * Pager positions reach fragments only through weak references, so the pages list below holds
     * the strong references that keep each fragment from being collected before getItem reads it.
     */
    private SparseArrayCompat<WeakReference<BaseFragment>> fragments = new SparseArrayCompat<>();
    private List<BaseFragment> pages = new ArrayList<>(); // held until the pager takes them

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        b.titleBar.setTitle("文章");
        b.titleBar.setDefaultBackVisible(true);
        if (LoginControlManager.getInstance().isLogined()) {
            b.titleBar.setAction3Btn("我的收藏");
        }
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void action3() {
                super.action3();
                LoginControlManager.getInstance().control(ArticleActivity.this, new AbsLoginCallback() {
                    @Override
                    public void sucess() {
                        super.sucess();
                        Intent intent = new Intent(ArticleActivity.this, MyCollectionActivity.class);
                        intent.putExtra("my_collect_index", 1);
                        readyGo(intent);
                    }
                });
            }

            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        getTags();


    }

    private void getTags() {
        // With no network the network view is shown, but the request is still sent, and its result
        // then switches the screen to content or empty.
        if (!isNetAvailable) {
            showNetwork();
        }
        HashMap<String, Object> tmp = new HashMap<>();
        tmp.put("parentId", parentId);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .contentTypeList(RetrofitProvider.convertRequestBody(tmp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PatternArrayEntity<TagEntity>>bindToLifecycle())
                .subscribe(new Action1<PatternArrayEntity<TagEntity>>() {
                    @Override
                    public void call(PatternArrayEntity<TagEntity> result) {
                        // Tags are appended rather than replaced; onCreate is the only caller of
                        // getTags, so the list holds one response.
                        if (result.state == 1) {
                            tags.addAll(result.data);
                            showContent();
                            // Fragments and the pager are built only after the tags arrive,
                            // because each page needs its tag's typeId.
                            initContent();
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
                });
    }

    private void initContent() {

        initFragments();

        ArticlePageAdapter adapter = new ArticlePageAdapter(getSupportFragmentManager());
        b.pager.setAdapter(adapter);
        b.pager.setScrollable(true);
        b.tabs.setViewPager(b.pager);
        // A limit of tags.size() keeps every tab's fragment alive; with 5 tags, up to 5 pages on
        // each side of the current one are retained.
        b.pager.setOffscreenPageLimit(tags.size());
        b.pager.setCurrentItem(0);

    }

    private void initFragments() {
        for (int i = 0; i < tags.size(); i++) {
            ArticleFragment f = new ArticleFragment();
            Bundle bundle = new Bundle();
            // Each fragment learns its article type through the article_type argument.
            bundle.putInt("article_type", tags.get(i).typeId);
            f.setArguments(bundle);
            pages.add(f);
            // Index i in fragments matches index i in tags, so getPageTitle and getItem refer to
            // the same tag.
            fragments.put(i, new WeakReference<BaseFragment>(f));
        }

    }

    public class ArticlePageAdapter extends FragmentStatePagerAdapter {


        public ArticlePageAdapter(FragmentManager fm) {
            super(fm);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).typeName;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built for this position through its weak reference; the pages
            // list keeps it reachable.
            return fragments.get(position).get();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as gone on
            // notifyDataSetChanged, so pages are looked up again through getItem.
            return PagerAdapter.POSITION_NONE;
        }


        @Override
        public int getCount() {
            // The adapter is created only after initFragments, so this count equals tags.size().
            return fragments.size();
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_offline_study_category;
    }


    @Override
    protected View getTargetView() {
        // The content layout is the area the toggleShow calls switch between states.
        return b.layoutContent;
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
