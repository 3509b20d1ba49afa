/*
 * First-run guide showing four full-screen image pages in a ViewPager. The user leaves either by
 * tapping the enter button on the last page or by dragging forward again while already on it. Both
 * exits go through goMain, which opens MainActivity, records key_guide as true in the default
 * preferences and finishes. The page views are built once in initViews, and the inner adapter only
 * attaches and detaches those same instances.
 */
package com.ixvazo.android.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityGuideBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<ActivityGuideBinding> {

    /**
     * Filled once by initViews and read by position in the adapter; its order is the page order.
     */
    private List<View> views = new ArrayList<>();
    /**
     * False while a drag is in progress that has not yet settled onto another page; true after
     * settling or after an idle check.
     */
    private boolean isScrolled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        GuidePageAdapter adapter = new GuidePageAdapter();
        b.viewPager.setAdapter(adapter);

        b.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The values are ViewPager's scroll states: 0 idle, 1 dragging, 2 settling.
                switch (state) {
                    case 0:
                        // Moving from page three to four goes 1 (false), 2 (true), 0, so the check
                        // fails and the guide stays. A further left drag on page four cannot move,
                        // so it goes 1 (false) straight to 0 and goMain runs.
                        if (b.viewPager.getCurrentItem() == b.viewPager.getAdapter().getCount() - 1 && !isScrolled) {
                            goMain();
                        }
                        // Set after the check, so an idle state that follows no fresh drag cannot
                        // exit the guide.
                        isScrolled = true;
                        break;
                    case 1:
                        isScrolled = false;
                        break;
                    case 2:
                        isScrolled = true;
                        break;
                }
            }
        });
    }

    private void goMain() {
        readyGo(MainActivity.class);
        // Persists under key_guide that the guide was completed, using the cached preferences
        // wrapper.
        getRxSharedPreferences().getBoolean("key_guide",false).set(true);
        finish();
    }

    private void initViews() {
        // 初始化引导页视图列表
        View first =  LayoutInflater.from(this).inflate(R.layout.layout_guide, null);
        ((ImageView)(first.findViewById(R.id.img_guide))).setImageResource(R.mipmap.bg_guide_one);
        first.findViewById(R.id.btn_enter).setVisibility(View.GONE);

        View second =  LayoutInflater.from(this).inflate(R.layout.layout_guide, null);
        ((ImageView)(second.findViewById(R.id.img_guide))).setImageResource(R.mipmap.bg_guide_two);
        second.findViewById(R.id.btn_enter).setVisibility(View.GONE);

        View third =  LayoutInflater.from(this).inflate(R.layout.layout_guide, null);
        ((ImageView)(third.findViewById(R.id.img_guide))).setImageResource(R.mipmap.bg_guide_three);
        third.findViewById(R.id.btn_enter).setVisibility(View.GONE);

        View four =  LayoutInflater.from(this).inflate(R.layout.layout_guide, null);
        ((ImageView)(four.findViewById(R.id.img_guide))).setImageResource(R.mipmap.bg_guide_four);
        // Only the fourth page shows the enter button, whose click runs goMain.
        four.findViewById(R.id.btn_enter).setVisibility(View.VISIBLE);

        four.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                goMain();
            }
        });

        // Added in display order, so adapter positions 0 to 3 map to these four views.
        views.add(first);
        views.add(second);
        views.add(third);
        views.add(four);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }


    public class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the cached view without discarding it, so the same instance can be re-added
            // if the page comes back.
            View pagerView = views.get(position);
            if (pagerView != null) {
                container.removeView(pagerView);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view instead of inflating a new one, which is why the views must
            // stay in the list.
            View pagerView = views.get(position);
            container.addView(pagerView);
            return pagerView;
        }
    }
}
