/*
 * Binds the offline study screen, whose only runtime work is giving its RecyclerView a linear
 * layout manager. mapBindings locates four views, and the constructor tags the root and calls
 * invalidateAll. That call sets flag 0x2, which the next executeBindings reads before applying the
 * layout manager. A view-model slot receives change notifications that set flag 0x1, but
 * executeBindings acts only on 0x2.
 */
package com.ixvazo.android.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class ActivityOfflineStudyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the refresh layout is located by id, landing in slot 3; slots 0 to 2 come from
        // binding tags.
        sViewsWithIds.put(com.ixvazo.android.R.id.bga, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final com.ixvazo.library.widget.refreshlayout.BGARefreshLayout bga;
    public final android.support.v7.widget.RecyclerView recycleView;
    public final com.ixvazo.library.widget.TitleBarLayout titleBar;

    // runtime
    private long mDirtyFlags = -1L;

    public ActivityOfflineStudyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable-field slot, which onFieldChange addresses as local field
        // 0; 4 covers slots 0 to 3.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bga = (com.ixvazo.library.widget.refreshlayout.BGARefreshLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recycleView.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the bit executeBindings tests, so invalidation is what causes the
                // layout manager to be set.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixvazo.android.viewmodel.OfflineStudyViewModel ViewModel) {
    }
    public com.ixvazo.android.viewmodel.OfflineStudyViewModel getViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.OfflineStudyViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * For field id 0 it sets flag 0x1 under the lock and returns true to ask for a rebind; other
     * field ids leave the flags untouched and return false.
     */
    private boolean onChangeViewModel(com.ixvazo.android.viewmodel.OfflineStudyViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, LayoutManagers.linear());
        }
    }
    public static ActivityOfflineStudyBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOfflineStudyBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityOfflineStudyBinding>inflate(inflater, com.ixvazo.android.R.layout.activity_offline_study, root, attachToRoot, bindingComponent);
    }
    public static ActivityOfflineStudyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOfflineStudyBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixvazo.android.R.layout.activity_offline_study, null, false), bindingComponent);
    }
    public static ActivityOfflineStudyBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws unless the view carries this screen's layout marker tag, so a view inflated from
     * another layout cannot be wrapped.
     */
    public static ActivityOfflineStudyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_offline_study_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOfflineStudyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
