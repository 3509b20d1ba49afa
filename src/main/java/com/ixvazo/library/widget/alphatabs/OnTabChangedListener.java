/*
 * Callback that receives the position of a newly selected tab.
 */
package com.ixvazo.library.widget.alphatabs;

public interface OnTabChangedListener {
    void onTabSelected(int position);
}
