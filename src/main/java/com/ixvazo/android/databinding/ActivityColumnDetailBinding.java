/*
 * Gives typed access to the views of the column-detail layout, which has no variables and no
 * observable sources. The constructor maps seven slots, keeps a reference to each view, clears the
 * lookup tags on the root and title bar, and invalidates once. executeBindings only clears the
 * dirty state, since nothing in this layout is set from data. The static inflate and bind methods
 * build an instance from a new view or from an existing view whose tag names this layout.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.android.R;

public class ActivityColumnDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 2 to 6 are found by id; slots 0 and 1, the root and title bar, are found by their
     * tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.txt_author, 4);
        sViewsWithIds.put(R.id.txt_time, 5);
        sViewsWithIds.put(R.id.webview, 6);
    }
    // views
    public final android.widget.LinearLayout layoutContent;

    private final android.widget.LinearLayout mboundView0;

    public final com.ixvazo.library.widget.TitleBarLayout titleBar;

    public final android.widget.TextView txtAuthor;

    public final android.widget.TextView txtTime;

    public final android.widget.TextView txtTitle;

    public final com.ixvazo.library.widget.webview.ProgressWebView webview;

    // State
    private long mDirtyFlags = -1;

    public ActivityColumnDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because no variable is declared to watch.
        super(bindingComponent, root, 0);
        // Seven slots, 0 to 6, matching the highest index used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutContent = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag on the two views found by tag; views found by id keep theirs.
        this.mboundView0.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        this.txtAuthor = (android.widget.TextView) bindings[4];
        this.txtTime = (android.widget.TextView) bindings[5];
        this.txtTitle = (android.widget.TextView) bindings[3];
        this.webview = (com.ixvazo.library.widget.webview.ProgressWebView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is rejected and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registrations, no field change is ever reported here.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the pending state so hasPendingBindings returns false; no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityColumnDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityColumnDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityColumnDetailBinding)DataBindingUtil.<ActivityColumnDetailBinding>inflate(inflater, R.layout.activity_column_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityColumnDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityColumnDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_column_detail, null, false), bindingComponent);
    }
    public static ActivityColumnDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityColumnDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the view's tag is not this layout's tag, for example for
        // a view inflated from another layout.
        if (!"layout/activity_column_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColumnDetailBinding(bindingComponent, view);
    }
}
