/*
 * Shows a list of image entities as swipeable pages with an optional dot indicator and a timed
 * auto-advance. Callers set the list and options, then call startPlay, which stops any running
 * timer, inflates the pager and builds one ImageView per entry. When auto-play is on and there are
 * at least two entries, it schedules a background task that posts to a main-thread Handler, which
 * moves to the next page. Page changes update currentIndex and the dots, and a scroll-state
 * listener wraps between the last and first pages when the user drags past an end. Detaching from
 * the window stops the timer and drops queued messages.
 */
package com.ixvazo.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.ImageEntity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 广告滚动页
 */
public class BannerPager<T extends ImageEntity> extends FrameLayout {
    private int placeholder;//占位图

    private int pageIndicatorGravity = Gravity.RIGHT;//指示器gravity

    private boolean isAutoPlay = true;//是否自动播放 默认
    private boolean isDisplayIndicator = true;//是否展示指示器 默认
    /**
     * Index of the shown page, written by setCurrentDot; the handler reads it to choose the next
     * page and drawPageIndicator reads it to pick the first highlighted dot.
     */
    private int currentIndex = 0;//当前图片索引 默认

    private int indicatorDrawableChecked;    //选中后的点图标
    private int indicatorDrawableUnchecked;  //未选中点图标

    private LinearLayout dotLayout;//图片指示点容器

    private Context context;
    /**
     * One prebuilt view per entry at the same index as ts; the adapter adds and removes these same
     * views rather than creating new ones.
     */
    private ImageView[] allPage;//滚动广告图片数组
    private List<T> ts;//图片资源数组
    private ViewPager viewPager;

    private ScheduledExecutorService scheduledExecutorService;//定时任务

    private OnBannerItemClickListener listener;
    /**
     * 收到消息时切换到下一页，最后一页之后回到第一页
     */
    private Handler viewPagerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With 3 entries and currentIndex 2, (2 + 1) % 3 gives 0, so the last page advances to
            // the first.
            viewPager.setCurrentItem((currentIndex + 1) % ts.size());
        }
    };

    public BannerPager(Context context) {
        super(context);
        this.context = context;
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BannerPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setOnBannerItemClick(OnBannerItemClickListener l) {
        this.listener = l;
    }

    private void initViewPager() {

        // With a null or empty list nothing is inflated and viewPager stays unset; startPlay then
        // schedules no timer either, because it checks the same list.
        if (ts == null || ts.isEmpty()) {
            return;
        }
        /*填充 banner_pager */
        LayoutInflater.from(context).inflate(R.layout.view_banner_pager, this, true);

        dotLayout = (LinearLayout) findViewById(R.id.banner_dots);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        allPage = new ImageView[ts.size()];

        //填充数据
        for (int i = 0; i < ts.size(); i++) {
            // index and s are captured per iteration so each page's click reports its own entry
            // and position.
            final int index = i;
            final T s = ts.get(i);

            ImageView pageView = new ImageView(context);
            // A null entry or an empty img leaves the page blank, without even the placeholder,
            // since no Glide request is made.
            if (s != null && !TextUtils.isEmpty(s.img)) {
                Glide.with(context)
                        .load(s.img)
                        .placeholder(placeholder)
                        .crossFade()
                        .into(pageView);
            }
            // Each page takes this view's width and height as they are when startPlay runs.
            pageView.setLayoutParams(new FrameLayout.LayoutParams(getWidth(), getHeight()));
            pageView.setScaleType(ImageView.ScaleType.FIT_XY);

            //设置图片点击事件
            allPage[i] = pageView;
            pageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(s, index);
                }
            });

        }
        // setCurrentDot checks the same flag, so the empty dot container is never indexed when no
        // dots were drawn.
        if (isDisplayIndicator)//设置是否展示点
            drawPageIndicator();

        PagerAdapter adapter = new ADViewPagerAdapter();

        viewPager.setAdapter(adapter);
        viewPager.setFocusable(true);

        /** 设置ViewPager的onPage事件监听器 */
        viewPager.addOnPageChangeListener(new BannerViewPagerChangeListener());
    }


    /**
     * 绘制圆点指示器
     */
    private void drawPageIndicator() {
        if (ts == null || ts.isEmpty())
            return;
        //清楚dots布局中的集合
        dotLayout.removeAllViews();

        // Adds one dot per entry with margins of 4 pixels on each side, all unchecked at first;
        // currentIndex must be below the entry count, because getChildAt is called with it below.
        for (int index = 0; index < ts.size(); index++) {
            ImageView dotView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.leftMargin = 4;
            params.rightMargin = 4;
            dotView.setBackgroundResource(indicatorDrawableUnchecked);

            dotLayout.addView(dotView, params);
        }
        dotLayout.setGravity(pageIndicatorGravity);
        //设置最开始展示的点被选中
        dotLayout.getChildAt(currentIndex).setBackgroundResource(indicatorDrawableChecked);
    }


    /**
     * 设置当前的引导页
     */
    private void setCurrentDot(int position) {
        // Stored even when dots are hidden, because the auto-advance handler still needs it.
        currentIndex = position;
        if (!isDisplayIndicator) return;//不展示圆点
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            if (i == position) {
                dotLayout.getChildAt(position).setBackgroundResource(indicatorDrawableChecked);//选中状态
            } else {
                dotLayout.getChildAt(i).setBackgroundResource(indicatorDrawableUnchecked);
            }
        }
    }

    /**
     * ViewPager的PageChangeListener(页面改变的监听器)
     */
    private class BannerViewPagerChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Becomes true when a drag reaches settling (state 2) and is reset at the start of each
         * drag (state 1); idle with it false means the drag ended without the pager moving.
         */
        private boolean isScrolled;

        @Override
        public void onPageScrolled(int position, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            //设置当前显示的dot
            setCurrentDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // States 0, 1 and 2 are the ViewPager idle, dragging and settling states. With 4
                // pages, dragging forward on page 3 moves nothing, so at idle the pager jumps to
                // page 0; dragging back on page 0 jumps to page 3.
                case 0://什么都没做
                    // 在最后一页继续滑动则回到第一页，在第一页继续滑动则跳到最后一页
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isScrolled) {
                        viewPager.setCurrentItem(0);// 跳到第一页
                    } else if (viewPager.getCurrentItem() == 0 && !isScrolled) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);// 跳到最后一页
                    }
                    break;
                case 1:
                    isScrolled = false;
                    break;
                case 2:
                    isScrolled = true;
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 开始滚动播放图片
     */
    public void startPlay(long delay, long period) {
        // Stopping first keeps repeated calls from leaving an older timer running alongside the
        // new one.
        stopPlay();
        initViewPager();
        // A single image never auto-advances, and setAutoPlay(false) suppresses the timer for the
        // next start.
        if (isAutoPlay && ts != null && ts.size() > 1) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            //定时任务
            scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), delay, period, TimeUnit.SECONDS);
        }
    }

    /**
     * 开始滚动播放图片
     */
    public void startPlay() {
        startPlay(1, 6);
    }

    /**
     * 停止滚动播放，销毁资源
     */
    private void stopPlay() {
        if (scheduledExecutorService != null) {
            // Shutdown stops further runs; the handler call below then drops any page-advance
            // message already queued.
            scheduledExecutorService.shutdown();
        }
        if (viewPagerHandler != null) {
            viewPagerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * ViewPager适配器
     */
    private class ADViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount(){
            // instantiateItem indexes allPage by position, so this count must match the size
            // allPage was built with; calling startPlay after setTs keeps the two equal.
            return ts == null ? 0 : ts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object){
            // Each page view is returned as its own key object from instantiateItem, so identity
            // comparison matches them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView v = allPage[position];
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(allPage[position]);
        }
    }

    /**
     * 执行轮播图切换任务
     */
    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            synchronized (viewPager) {
                // The task only posts an empty message; the page change itself happens in the
                // handler on the UI thread.
                viewPagerHandler.obtainMessage().sendToTarget();
            }
        }
    }


    /**************************************getter and setter********************************************/

    public void setTs(List<T> ts) {
        // Only stores the list; pages, dots and the timer are rebuilt from it by the next
        // startPlay.
        this.ts = ts;
    }

    /**
     * 设置是否自动播放
     */
    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    /**
     * 设置是否展示指示器
     */
    public void setDisplayIndicator(boolean displayIndicator) {
        isDisplayIndicator = displayIndicator;
    }

    /**
     * 设置指示器位置
     */
    public void setIndicatorGravity(int gravity) {
        this.pageIndicatorGravity = gravity;
    }

    /**
     * 设置选中状态图片
     */
    public void setIndicatorDrawableChecked(int indicatorDrawableChecked) {
        this.indicatorDrawableChecked = indicatorDrawableChecked;
    }

    /**
     * 设置未选中状态图片
     */
    public void setIndicatorDrawableUnchecked(int indicatorDrawableUnchecked) {
        this.indicatorDrawableUnchecked = indicatorDrawableUnchecked;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so the background task no longer posts page changes for a view that has
        // left the window.
        stopPlay();
    }

    public interface OnBannerItemClickListener<T extends ImageEntity> {
        void onItemClick(T t, int position);
    }
}
