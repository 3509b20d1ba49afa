package com.ixvazo.library.databinding;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.ixvazo.library.BR;

/**
 * Entry points for creating bindings and handing them their view model.
 */
public final class DBinding {

    /**
     * Static helpers only.
     */
    private DBinding() {
    }

    /**
     * Sets the layout as the activity's content view and returns its binding.
     */
    public static <T extends ViewDataBinding> T bind(Activity activity, @LayoutRes int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View view) {
        return DataBindingUtil.bind(view);
    }

    /**
     * Every layout names its variable viewModel.
     */
    public static void setVariables(ViewDataBinding binding, Object viewModel) {
        // setVariable returns false for a layout without that variable; the result is dropped, so
        // such a binding is silently left unset.
        binding.setVariable(BR.viewModel, viewModel);
    }
}
