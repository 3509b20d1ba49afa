/*
 * Binds the column content screen: a title bar and a RecyclerView inside a BGARefreshLayout.
 * Unlike the other bindings, its first pass has real work. The constructor's invalidateAll sets
 * bit 0x1, and executeBindings sees that bit and installs a linear layout manager on the list. The
 * screen still supplies items and refresh handling itself.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvazo.android.R;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Binding for activity_column_content: title bar and a refreshable list; no variables.
 */
public class ActivityColumnContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only bga is found by id, in slot 3; the root, the title bar and the list sit in slots 0 to 2
     * through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bga, 3);
    }

    public final BGARefreshLayout bga;
    private final LinearLayout mboundView0;
    public final RecyclerView recycleView;
    public final TitleBarLayout titleBar;
    /**
     * Starts fully dirty, so the first pass always reaches the layout-manager step.
     */
    private long mDirtyFlags = -1L;

    public ActivityColumnContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 to 3, covering the three tagged views and bga.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bga = (BGARefreshLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        // Found by tag, so its binding tag is cleared like the root's and the title bar's.
        this.recycleView.setTag(null);
        this.titleBar = (TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        // Sets 0x1, the only bit this binding tests, and schedules the pass that installs the
        // layout manager.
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
        // No variables exist, so any id returns false.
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
            dirtyFlags = mDirtyFlags;
            // The snapshot keeps the bit for the test below while mDirtyFlags is already zeroed
            // for later checks.
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x1 is set, so after the first pass the manager is not reapplied. For
        // example, flags 0x1 after construction give 0x1 & 0x1 = 1 and install it, while a later
        // pass with flags 0 skips it. Calling invalidateAll again reinstalls a fresh linear
        // manager.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, LayoutManagers.linear());
        }
    }

    public static ActivityColumnContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityColumnContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves this class for the layout and may attach to root.
        return DataBindingUtil.<ActivityColumnContentBinding>inflate(inflater, R.layout.activity_column_content, root, attachToRoot, bindingComponent);
    }

    public static ActivityColumnContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityColumnContentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and validates through bind.
        return bind(inflater.inflate(R.layout.activity_column_content, null, false), bindingComponent);
    }

    public static ActivityColumnContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityColumnContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag differs, naming that tag.
        if (!"layout/activity_column_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColumnContentBinding(bindingComponent, view);
    }
}
