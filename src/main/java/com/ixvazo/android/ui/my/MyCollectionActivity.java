/*
 * Hosts the two collection tabs, courses and articles, in a pager linked to a tab strip.
 * getBundleExtras can set currentIndex from the "my_collect_index" extra. onCreate builds both
 * fragments, attaches the adapter and tabs, and finally selects currentIndex.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityMyCollectionBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.ui.my.fragment.CollectionArticleFragmet;
import com.ixvazo.android.ui.my.fragment.CollectionCourseFragmet;
import com.ixvazo.library.widget.TitleBarLayout;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity<ActivityMyCollectionBinding> {

    /**
     * Fragments keyed 0 and 1 in the same order as titles; getCount uses this size, so titles must
     * have at least as many entries.
     */
    private SparseArrayCompat<BaseFragment> fragments = new SparseArrayCompat<>();
    private String[] titles = {"课程", "文章"};
    private int currentIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b.titleBar.setTitle("我的收藏");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        initFragment();

        MyCollectionPageAdapter adapter = new MyCollectionPageAdapter(getSupportFragmentManager());
        b.pager.setAdapter(adapter);
        b.pager.setScrollable(false);
        b.tabs.setViewPager(b.pager);
        // A limit of 2 covers every page when there are only two, so neither fragment is torn down
        // while the user switches tabs.
        b.pager.setOffscreenPageLimit(2);
        // Selects 0 unless the extra overrode it; ViewPager clamps an index outside 0..1 to the
        // nearest valid page.
        b.pager.setCurrentItem(currentIndex);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("my_collect_index")) {
            currentIndex = extras.getInt("my_collect_index");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected boolean hasFragment() {
        return true;
    }

    private void initFragment() {
        fragments.put(0, new CollectionCourseFragmet());
        fragments.put(1, new CollectionArticleFragmet());
    }

    /**
     * Hands back the prebuilt fragments by position. POSITION_NONE marks every page as changed on
     * notifyDataSetChanged, so pages are destroyed and fetched again from getItem, which returns
     * the same instances.
     */
    public class MyCollectionPageAdapter extends FragmentStatePagerAdapter {

        public MyCollectionPageAdapter(FragmentManager fm) {
            super(fm);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
