/*
 * Binds the offline-course fragment layout: it exposes the refresh layout and the list, and gives
 * the list a linear layout manager. The constructor maps three slots, reserves one observed-field
 * slot and calls invalidateAll. That sets bit 0x2 and schedules executeBindings, which installs
 * the layout manager only when 0x2 is set. Bit 0x1, set when the observed view model reports field
 * 0, marks a pending pass that leaves the layout manager untouched.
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
import com.ixvazo.android.viewmodel.CourseOfflineViewModel;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class FragmentCourseOfflineBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    public final BGARefreshLayout bga;

    private final LinearLayout rootLayout;

    public final RecyclerView recycleView;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Only the refresh layout is found by id, at slot 2; slot 0 is the root and slot 1 the
        // list.
        viewsWithIds.put(R.id.bga, 2);
    }

    /**
     * All bits set until invalidateAll in the constructor replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentCourseOfflineBinding(DataBindingComponent bindingComponent, View root) {
        // One local field slot; localFieldId 0 in onFieldChange refers to it.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.bga = (BGARefreshLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[1];
        // Cleared like the root's tag, since the list is reached through its slot rather than by
        // id.
        this.recycleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit tested in executeBindings; it leaves out the
                // view-model bit 0x1.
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
        // Id 1 makes the call return true, and any other id returns false; the passed object is
        // not read.
        switch (variableId) {
            case 1 :
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CourseOfflineViewModel ViewModel) {
    }
    public CourseOfflineViewModel getViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so its changes go to the view-model handler.
                return onChangeViewModel((CourseOfflineViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CourseOfflineViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps any pending 0x2 bit, and returning true lets the base class
                        // request a rebind. Example: flags 0 become 0x1, and the next pass
                        // computes 0x1 & 0x2 = 0 and skips the layout manager.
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
        // Example: right after the constructor the flags are 0x2, so the list gets a new linear
        // layout manager; later calls to invalidateAll repeat this.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, LayoutManagers.linear());
        }
    }
    public static FragmentCourseOfflineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCourseOfflineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentCourseOfflineBinding)android.databinding.DataBindingUtil.<FragmentCourseOfflineBinding>inflate(inflater, com.ixvazo.android.R.layout.fragment_course_offline, root, attachToRoot, bindingComponent);
    }
    public static FragmentCourseOfflineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCourseOfflineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflates without a parent and relies on bind to reject a root whose tag does not match
		// this layout.
		return bind(inflater.inflate(com.ixvazo.android.R.layout.fragment_course_offline, null, false), bindingComponent);
    }
    public static FragmentCourseOfflineBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCourseOfflineBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws here, before any slot is mapped.
        if (!"layout/fragment_course_offline_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCourseOfflineBinding(bindingComponent, view);
    }
}
