/*
 * Wraps an inflated activity_my_collection view tree and exposes its title bar, tab strip and
 * pager as final fields, each resolved once in the constructor. Callers get an instance through
 * the static inflate and bind factories. All of them end either in DataBindingUtil or in bind's
 * tag check. The layout declares no variables and no observables, so the dirty-flag state only
 * records whether the first pending pass has run, and executeBindings writes nothing to the views.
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
import com.ixvazo.library.widget.viewpager.SlideableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binding for activity_my_collection: title bar, tab strip and pager; no variables.
 */
public class ActivityMyCollectionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Views found through this map
     * need no binding tag in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 and 1 are not listed here because the root and the title bar reach the array
        // through their tags instead.
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }

    private final LinearLayout mboundView0;
    public final SlideableViewPager pager;
    public final SmartTabLayout tabs;
    public final TitleBarLayout titleBar;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows it to the single 0x1 flag.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyCollectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count: root at 0, title bar at 1, tabs at 2 and pager at 3, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, since the binding now holds
        // the reference.
        this.mboundView0.setTag(null);
        this.pager = (SlideableViewPager) bindings[3];
        this.tabs = (SmartTabLayout) bindings[2];
        this.titleBar = (TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the lock because invalidateAll may be called from any thread while
            // executeBindings swaps the flags on the UI thread.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it immediately.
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
        // The layout has no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags under the lock is this pass's only effect; after it,
        // hasPendingBindings returns false until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMyCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and builds the binding from the inflated view.
        return DataBindingUtil.<ActivityMyCollectionBinding>inflate(inflater, R.layout.activity_my_collection, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyCollectionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the root's layout parameters unresolved against any
        // container; the view then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_my_collection, null, false), bindingComponent);
    }

    public static ActivityMyCollectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyCollectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, including one with no tag, and puts the
        // tag it found into the exception message.
        if (!"layout/activity_my_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyCollectionBinding(bindingComponent, view);
    }
}
