/*
 * Library banner subclass whose setAdapter and setDelegate accept this package's interfaces and
 * pass this subclass, not the library type, as the banner argument. Each call wraps the given
 * object in a lambda implementing the library's own interface.
 */
package com.ixvazo.library.widget.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bga-banner BGABanner, with Adapter and Delegate typed on this class.
 */
public class BGABanner extends cn.bingoogolapple.bgabanner.BGABanner {

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final Adapter adapter) {
        // The library's banner argument is ignored and this is passed instead; the raw cast is why
        // the unchecked warning is suppressed.
        super.setAdapter((cn.bingoogolapple.bgabanner.BGABanner.Adapter) (banner, itemView, model, position) ->
                adapter.fillBannerItem(this, itemView, model, position));
    }

    @SuppressWarnings("unchecked")
    public void setDelegate(final Delegate delegate) {
        // Clicks are forwarded the same way as in setAdapter.
        super.setDelegate((cn.bingoogolapple.bgabanner.BGABanner.Delegate) (banner, itemView, model, position) ->
                delegate.onBannerItemClick(this, itemView, model, position));
    }

    /**
     * V and M are not checked at compile time by the raw casts above, so a wrong view or model
     * type fails with ClassCastException inside the callback.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
