package com.ixvazo.android.listener;

/**
 * Switches a screen between its loading, empty, no-network and content views.
 */
public interface OnUIViewController {

    void showEmpty();

    /**
     * Shows the no-network view, one of four alternative states.
     */
    void showNetwork();

    void showLoading();

    void showContent();
}
