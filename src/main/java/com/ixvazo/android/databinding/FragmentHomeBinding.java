/*
 * Binds the home fragment layout: it exposes a title bar, the list and the refresh layout, and
 * gives the list a linear layout manager. The constructor maps four slots, reserves one
 * observed-field slot and calls invalidateAll. That sets bit 0x2 and schedules executeBindings,
 * which installs the layout manager only when 0x2 is present. A change reported by the observed
 * view model for field 0 sets bit 0x1 instead, and a pass with only that bit leaves the list as it
 * is.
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
import com.ixvazo.android.viewmodel.HomeViewModel;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class FragmentHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    public final BGARefreshLayout bga;

    private final LinearLayout rootLayout;

    public final RecyclerView recycleView;

    public final TitleBarLayout titleBar;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The refresh layout is the one view found by id, at slot 3; the title bar (slot 1) and
        // the list (slot 2) are not listed.
        viewsWithIds.put(R.id.bga, 3);
    }

    /**
     * Every bit starts set, so bindings count as pending until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 root, 1 title bar, 2 list, 3 refresh layout; a view of the wrong type in a
        // slot makes its cast below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.bga = (BGARefreshLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        this.recycleView.setTag(null);
        this.titleBar = (TitleBarLayout) bindings[1];
        // Clears the plain tag that marked the title bar for mapBindings.
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x2 that executeBindings checks; a pending
                // view-model bit 0x1 is overwritten here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is accepted and returns true; every other id returns false, and the passed
            // object is not read.
            case 1 :
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(HomeViewModel ViewModel) {
    }
    public HomeViewModel getViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The single observed slot, index 0, routes to the view-model handler.
                return onChangeViewModel((HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HomeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps a pending 0x2, and returning true lets the base class request a
                        // rebind. Example: flags 0x2 become 0x3, and the pass still installs the
                        // layout manager because bit 0x2 remains.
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
            // The flags are copied and zeroed under one lock, so a change arriving afterwards
            // stays set for the next pass.
            mDirtyFlags = 0;
        }
        // Example: flags 0x1 from a view-model change give 0x1 & 0x2 = 0, so the existing layout
        // manager stays.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, LayoutManagers.linear());
        }
    }
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentHomeBinding)android.databinding.DataBindingUtil.<FragmentHomeBinding>inflate(inflater, com.ixvazo.android.R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflates without a parent, so the XML root's layout_ attributes are not applied, then
		// checks the tag in bind.
		return bind(inflater.inflate(com.ixvazo.android.R.layout.fragment_home, null, false), bindingComponent);
    }
    public static FragmentHomeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails this comparison without an exception from equals, so the
        // RuntimeException reports null.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
