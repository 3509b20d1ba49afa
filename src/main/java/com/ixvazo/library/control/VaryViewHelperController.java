/*
 * Swaps a helper-managed view for a loading, empty or network layout and back again. Each show
 * method inflates a layout through the helper, passes it to showLayout and sets isShow; resore
 * calls restoreView only if a layout was shown since the last restore. The View constructor wraps
 * the view in a VaryViewHelper.
 */
package com.ixvazo.library.control;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.library.R;
import com.ixvazo.library.utils.L;

public class VaryViewHelperController {

    private IVaryViewHelper helper;

    /**
     * Set by every show method and cleared by resore, so restoreView runs at most once per shown
     * layout.
     */
    private boolean isShow = false;

    public VaryViewHelperController(IVaryViewHelper helper) {
        this.helper = helper;
    }

    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    public View showLoading() {
        return showLoading(0);
    }

    public View showLoading(@Nullable int layoutId) {

        // A layoutId of 0 selects the library's default loading layout; any other id is inflated
        // as given.
        View layout = helper.inflate(layoutId==0? R.layout.layout_loading:layoutId);
        helper.showLayout(layout);

        isShow = true;

        return layout;
    }

    public View showLoading(String msg) {
        return showLoading(0, msg);
    }

    public View showLoading(@Nullable int layoutId, String msg) {

        L.i("VaryViewHelperController>showLoading");

        View layout = helper.inflate(layoutId==0? R.layout.layout_loading:layoutId);
        // The message is applied only when it is non-empty and the inflated root is a
        // LinearLayout, which must then contain a TextView with id loading_msg.
        if (!TextUtils.isEmpty(msg)&&layout instanceof LinearLayout) {
            TextView textView = (TextView) layout.findViewById(R.id.loading_msg);
            textView.setText(msg);
        }
        helper.showLayout(layout);

        isShow = true;

        return layout;
    }

    public View showEmpty() {
        return showEmpty(0);
    }

    public View showEmpty(@Nullable int layoutId) {

        View layout = helper.inflate(layoutId==0?R.layout.layout_nothing:layoutId);
        helper.showLayout(layout);

        isShow = true;

        return layout;
    }

    public View showNetwork() {
        return showNetwork(0);
    }

    public View showNetwork(@Nullable int layoutId) {

        View layout = helper.inflate(layoutId==0?R.layout.layout_network_dis:layoutId);
        helper.showLayout(layout);

        isShow = true;

        return layout;
    }

    public void resore() {
        // Calling resore with nothing shown does nothing, so repeated calls are harmless.
        if (isShow) {
            helper.restoreView();
            isShow = false;
        }
    }

}
