package com.ixvazo.library.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bga-refreshlayout BGARefreshLayout, with a delegate typed on this class and a switch that
 * stops load-more until it is released.
 */
public class BGARefreshLayout extends cn.bingoogolapple.refreshlayout.BGARefreshLayout {
    private boolean loadMoreForbidden;

    public BGARefreshLayout(Context context) {
        super(context);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(final BGARefreshLayoutDelegate delegate) {
        // A null delegate clears the base layout's delegate. Any other delegate is wrapped so its
        // callbacks receive this subclass instead of the base type.
        super.setDelegate(delegate == null ? null : new cn.bingoogolapple.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout) {
                delegate.onBGARefreshLayoutBeginRefreshing(BGARefreshLayout.this);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout) {
                // The flag is checked both before and after the delegate runs. Before, so a
                // forbidden layout never calls the delegate. After, so a delegate that calls
                // forbidLoadMore inside this callback still gets false back.
                return !loadMoreForbidden && delegate.onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout.this) && !loadMoreForbidden;
            }
        });
    }

    /**
     * Ends any load-more in progress; the layout asks for more again only after releaseLoadMore.
     */
    public void forbidLoadMore() {
        loadMoreForbidden = true;
        // Setting the flag only blocks later requests, so a load-more already running is ended
        // here.
        endLoadingMore();
    }

    public void releaseLoadMore() {
        loadMoreForbidden = false;
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
