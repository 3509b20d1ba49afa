/*
 * Binds the item_study_online layout by finding the root and six child views in a seven-slot array
 * and exposing the children as fields. The layout has no variables or observed fields, so
 * executeBindings writes nothing to the views and only clears the dirty flags. Instances come from
 * the inflate overloads or from bind on an inflated view. bind accepts a view only if its tag is
 * the item_study_online layout marker and throws otherwise.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;

public class ItemStudyOnlineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings returns. The root has no
     * entry because it always takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final TextView btnLook;
    public final ImageView imgBg;
    private final LinearLayout rootLayout;
    public final TextView txtMsg;
    public final TextView txtPrice;
    public final TextView txtSub;
    public final TextView txtTitle;

    static {
        sViewsWithIds.put(R.id.img_bg, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_sub, 3);
        sViewsWithIds.put(R.id.txt_price, 4);
        sViewsWithIds.put(R.id.txt_msg, 5);
        sViewsWithIds.put(R.id.btn_look, 6);
    }

    public ItemStudyOnlineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at index 0, then the six ids registered above at indexes 1 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnLook = (TextView) bindings[6];
        this.imgBg = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtMsg = (TextView) bindings[5];
        this.txtPrice = (TextView) bindings[4];
        this.txtSub = (TextView) bindings[3];
        this.txtTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough because nothing is bound. Setting it makes
            // hasPendingBindings report true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole job here. Afterwards hasPendingBindings
        // returns false, and there are no view values to refresh.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ItemStudyOnlineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStudyOnlineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemStudyOnlineBinding) DataBindingUtil.inflate(inflater, R.layout.item_study_online, root, attachToRoot, bindingComponent);
    }

    public static ItemStudyOnlineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStudyOnlineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root's layout tag.
        return bind(inflater.inflate(R.layout.item_study_online, null, false), bindingComponent);
    }

    public static ItemStudyOnlineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemStudyOnlineBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check guards the casts in the constructor: a view from another layout would map
        // to the wrong slots.
        if ("layout/item_study_online_0".equals(view.getTag())) {
            return new ItemStudyOnlineBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
