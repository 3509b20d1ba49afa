/*
 * Turns an inflated activity_basic_webview tree into typed fields: the frame and the X5 web view
 * are found by id, and the root and title bar by binding tags. The static inflate and bind helpers
 * all construct the binding through bind's tag check or DataBindingUtil. The dirty-flag methods
 * keep the standard pending-rebind bookkeeping, but a pass has nothing to update, since no
 * variables are declared.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixvazo.android.R;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.webview.ProgressWebViewX5;

/**
 * Binding for activity_basic_webview: title bar and the X5 web view inside its content frame; no variables.
 */
public class ActivityBasicWebviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * layout_content goes to slot 2 and web_view to slot 3; slots 0 and 1 are filled from tags
     * instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public final FrameLayout layoutContent;
    private final LinearLayout mboundView0;
    public final TitleBarLayout titleBar;
    public final ProgressWebViewX5 webView;
    /**
     * -1L sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityBasicWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, indexes 0 to 3, one for each view assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutContent = (FrameLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's binding tag is cleared after mapping; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        this.titleBar = (TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        // Found by id, so its tag is left as is.
        this.webView = (ProgressWebViewX5) bindings[3];
        setRootTag(root);
        // Flags become 0x1 and a rebind is scheduled; the resulting pass only zeroes them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since nothing can be bound into this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swap under the lock: the snapshot is taken and mDirtyFlags reset in one step, so
            // hasPendingBindings then reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityBasicWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBasicWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBasicWebviewBinding>inflate(inflater, R.layout.activity_basic_webview, root, attachToRoot, bindingComponent);
    }

    public static ActivityBasicWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBasicWebviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through bind(View), which enforces the root tag.
        return bind(inflater.inflate(R.layout.activity_basic_webview, null, false), bindingComponent);
    }

    public static ActivityBasicWebviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBasicWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view lacking this exact root tag throws, including a null tag, whose message then
        // reads null.
        if (!"layout/activity_basic_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBasicWebviewBinding(bindingComponent, view);
    }
}
