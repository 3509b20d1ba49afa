package com.ixvazo.library.control;

import android.content.Context;
import android.view.View;

/**
 * 可以改变布局显示的接口，具体实现由 {@link com.ixvazo.library.control.VaryViewHelper } 实现
 * Can change the layout to display the interface, the concrete realization of the {@link com.ixvazo.library.control.VaryViewHelper } implementation
 */
public interface IVaryViewHelper {

    View getView();

    Context getContext();

    /**
     * 获取当前布局
     */
    View getCurrentLayout();

    /**
     * 切换到指定布局
     */
    void showLayout(View layoutId);

    /**
     * 恢复到原始状态
     */
    void restoreView();

    /**
     * The controller inflates with this first, then passes the view to showLayout; restoreView
     * undoes the swap.
     */
    View inflate(int layoutId);

}
