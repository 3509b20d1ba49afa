/*
 * Holds the views of activity_article_detail as fields, filled once by the constructor from the
 * array mapBindings returns. Both inflate paths and bind(View) lead to that constructor. There are
 * no expressions to evaluate, so invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear the dirty flags.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvazo.android.R;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.webview.ProgressWebView;

/**
 * Binding for activity_article_detail: title bar and the article web view; no variables.
 */
public class ActivityArticleDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the webview id to slot 2; slot 0 (the root) and slot 1 (the title bar) come from
     * binding tags rather than ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webview, 2);
    }

    private final LinearLayout mboundView0;
    public final TitleBarLayout titleBar;
    public final ProgressWebView webview;
    /**
     * All bits start set (-1L), so a pending rebind is reported even before invalidateAll runs at
     * the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityArticleDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, indexes 0 to 2; the count must cover the highest slot used above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (TitleBarLayout) bindings[1];
        // Only tag-found views get their tag cleared; the web view was found by id and keeps
        // whatever tag it has.
        this.titleBar.setTag(null);
        this.webview = (ProgressWebView) bindings[2];
        setRootTag(root);
        // Sets bit 0x1 and asks for a rebind, whose pass here does nothing beyond resetting the
        // flags.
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
        // No variables exist in this layout, so any id returns false and nothing is stored.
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
            // Reading and zeroing under the lock pairs with invalidateAll's locked write, so the
            // two cannot interleave.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class for the layout and attaches to root only if
        // attachToRoot is true.
        return DataBindingUtil.<ActivityArticleDetailBinding>inflate(inflater, R.layout.activity_article_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityArticleDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityArticleDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_article_detail, null, false), bindingComponent);
    }

    public static ActivityArticleDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityArticleDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from a different layout lacks this root tag and is rejected with a
        // RuntimeException.
        if (!"layout/activity_article_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityArticleDetailBinding(bindingComponent, view);
    }
}
