/*
 * Data-binding class for the item_activities layout, whose only mapped view is the root
 * LinearLayout. The static inflate and bind overloads all end in the constructor, which maps that
 * root, links it to this binding and schedules a first bind. The layout has no variables or
 * observed fields, so a bind only clears the dirty flag, and setVariable and onFieldChange always
 * answer false. mDirtyFlags is read and written under the instance lock in every method that
 * touches it.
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

/**
 * Binding for item_activities: a plain activity row with no bound views and no variables.
 */
public class ItemActivitiesBinding extends ViewDataBinding {

    /**
     * A null include table and a null id map mean mapBindings collects no included layouts and no
     * views by id, only the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to the single flag bit.
     */
    private long mDirtyFlags = -1L;

    public ItemActivitiesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 1 is the number of view slots to fill; slot 0 is the root, which is the only view
        // this binding keeps.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked; setRootTag then ties the root view to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this layout uses, so it is assigned rather than OR-ed in.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a bind is still due; there are no child bindings whose
            // pending state would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected and false tells the caller the
        // variable was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock; with no bound expressions nothing is
        // applied afterwards, so this only marks the binding clean.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemActivitiesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemActivitiesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns the binding it creates.
        return DataBindingUtil.<ItemActivitiesBinding>inflate(inflater, R.layout.item_activities, root, attachToRoot, bindingComponent);
    }

    public static ItemActivitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemActivitiesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no layout params from a parent apply; bind then checks the
        // root's tag before building the binding.
        return bind(inflater.inflate(R.layout.item_activities, null, false), bindingComponent);
    }

    public static ItemActivitiesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemActivitiesBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a null tag fails too; a view inflated from any other
        // layout raises a RuntimeException here.
        if (!"layout/item_activities_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActivitiesBinding(bindingComponent, view);
    }
}
