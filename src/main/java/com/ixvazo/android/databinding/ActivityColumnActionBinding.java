/*
 * Gives the column action screen typed access to its share button, unsubscribe row and info text;
 * the screen wires clicks and text itself. The constructor maps the tree once; every inflate and
 * bind variant ends in it after bind's tag check or DataBindingUtil. The remaining overrides keep
 * only the pending-rebind flag, since no variables exist.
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
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.library.widget.TitleBarLayout;

/**
 * Binding for activity_column_action: share and (un)subscribe rows of a column; no variables.
 */
public class ActivityColumnActionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots by id: btn_share 2, btn_unsubscrible 3, txt_info 4; slots 0 and 1 (root, title bar)
     * are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_share, 2);
        sViewsWithIds.put(R.id.btn_unsubscrible, 3);
        sViewsWithIds.put(R.id.txt_info, 4);
    }

    public final TextView btnShare;
    public final LinearLayout btnUnsubscrible;
    private final LinearLayout mboundView0;
    public final TitleBarLayout titleBar;
    public final TextView txtInfo;
    /**
     * -1L marks all bits dirty until the constructor's invalidateAll narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityColumnActionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, 0 to 4, matching the highest index used by the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnShare = (TextView) bindings[2];
        // The unsubscribe control is a LinearLayout row, not a TextView; code treating it as text
        // would fail the cast.
        this.btnUnsubscrible = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (TitleBarLayout) bindings[1];
        // Clears the tag only on the two tag-found views; the id-found ones keep theirs.
        this.titleBar.setTag(null);
        this.txtInfo = (TextView) bindings[4];
        setRootTag(root);
        // Leaves 0x1 set and requests a rebind; that pass only clears the flag.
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
        // Every id is refused, since this layout declares no variables.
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
            // The locked read-and-zero means one pass consumes each invalidation, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    public static ActivityColumnActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityColumnActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up this class for the layout and honours attachToRoot.
        return DataBindingUtil.<ActivityColumnActionBinding>inflate(inflater, R.layout.activity_column_action, root, attachToRoot, bindingComponent);
    }

    public static ActivityColumnActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityColumnActionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, and the result is checked through bind.
        return bind(inflater.inflate(R.layout.activity_column_action, null, false), bindingComponent);
    }

    public static ActivityColumnActionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityColumnActionBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout does not carry this tag and is rejected with a
        // RuntimeException.
        if (!"layout/activity_column_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColumnActionBinding(bindingComponent, view);
    }
}
