/*
 * Holds the views of the filter screen layout: a title bar, three RecyclerViews and a TextView
 * button inside a root LinearLayout. It gives each of the three lists a three-column grid layout
 * manager. It declares no variables and observes nothing, because setVariable always returns false
 * and onFieldChange never marks anything dirty. The single dirty bit 0x1 is therefore set only by
 * invalidateAll, which the constructor calls, and executeBindings acts on that bit alone. The
 * static inflate and bind methods create it from the activity_filter layout after checking the
 * root tag.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.library.widget.TitleBarLayout;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class ActivityFilterBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // btn_ok is stored at index 6, after the tagged views at indexes 0 to 5.
        sViewsWithIds.put(R.id.btn_ok, 6);
    }

    public final TextView btnOk;
    public final RecyclerView recycleViewAddress;
    public final RecyclerView recycleViewCategory;
    public final RecyclerView recycleViewTime;
    public final TitleBarLayout titleBar;

    private final LinearLayout mboundView0;
    private final LinearLayout mboundView5;

    private long mDirtyFlags = -1;

    public ActivityFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observation slots, since no expression reads an observable value.
        super(bindingComponent, root, 0);

        // Seven view slots: the six tagged views plus the button found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        // The button was located by id, so there is no binding tag on it to clear.
        btnOk = (TextView) bindings[6];
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView5 = (LinearLayout) bindings[5];
        mboundView5.setTag(null);
        recycleViewAddress = (RecyclerView) bindings[4];
        recycleViewAddress.setTag(null);
        recycleViewCategory = (RecyclerView) bindings[2];
        recycleViewCategory.setTag(null);
        recycleViewTime = (RecyclerView) bindings[3];
        recycleViewTime.setTag(null);
        titleBar = (TitleBarLayout) bindings[1];
        titleBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions. This will schedule a new frame to be rendered.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, and only this method sets it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // No variables are declared for this layout, so every id is rejected.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Passes only after invalidateAll: the first bind from the constructor and any later
        // explicit invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

                // Each of the three lists gets its own three-column grid layout manager.
                BindingRecyclerViewAdapters.setLayoutManager(this.recycleViewAddress, LayoutManagers.grid(3));
                BindingRecyclerViewAdapters.setLayoutManager(this.recycleViewCategory, LayoutManagers.grid(3));
                BindingRecyclerViewAdapters.setLayoutManager(this.recycleViewTime, LayoutManagers.grid(3));
        }
    }

    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFilterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_filter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_filter, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the activity_filter layout tag, otherwise a RuntimeException is
        // thrown.
        if (!"layout/activity_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFilterBinding(bindingComponent, view);
    }

}
