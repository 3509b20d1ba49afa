package com.ixvazo.library.widget.refreshlayout;

import android.content.Context;

/**
 * The bga-refreshlayout arrow-and-text header, with an optional load-more footer.
 */
public class BGANormalRefreshViewHolder extends cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder {

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        // With isLoadingMoreEnabled false, only the header is shown and no footer.
        super(context, isLoadingMoreEnabled);
    }
}
