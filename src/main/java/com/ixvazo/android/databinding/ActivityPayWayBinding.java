/*
 * Binds the pay-way screen, finding six views and giving its RecyclerView a linear layout manager.
 * The constructor calls invalidateAll, which sets flag 0x1 and schedules a rebind. The next
 * executeBindings sees that bit and applies the manager. No variables or observable fields are
 * handled, so invalidateAll is the only way that bit gets set.
 */
package com.ixvazo.android.databinding;

import android.databinding.ViewDataBinding;

import com.ixvazo.android.R;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class ActivityPayWayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the main title and pay button are located by id, in slots 4 and 5; slots 0 to 3
        // come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_main_title, 4);
        sViewsWithIds.put(R.id.btn_pay, 5);
    }
    // views
    public final android.widget.TextView btnPay;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;
    public final android.support.v7.widget.RecyclerView recycleView;
    public final com.ixvazo.library.widget.TitleBarLayout titleBar;
    public final com.ixvazo.android.widget.MainTitleLayout txtMainTitle;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityPayWayBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 means no observable fields; 6 covers slots 0 to 5.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnPay = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The private LinearLayout and the RecyclerView are tag-located too, so their tags are
        // cleared along with the root's and title bar's.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recycleView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recycleView.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        this.txtMainTitle = (com.ixvazo.android.widget.MainTitleLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the one executeBindings checks, so every invalidation reapplies the
                // layout manager on the next rebind.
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        if ((dirtyFlags & 0x1L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, LayoutManagers.linear());
        }
    }
    public static ActivityPayWayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayWayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPayWayBinding)android.databinding.DataBindingUtil.<ActivityPayWayBinding>inflate(inflater, com.ixvazo.android.R.layout.activity_pay_way, root, attachToRoot, bindingComponent);
    }
    public static ActivityPayWayBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then requires the layout marker tag through
     * bind.
     */
    public static ActivityPayWayBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixvazo.android.R.layout.activity_pay_way, null, false), bindingComponent);
    }
    public static ActivityPayWayBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws unless the view's tag matches this layout's marker, so a view from another layout or
     * an untagged view is rejected.
     */
    public static ActivityPayWayBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_pay_way_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayWayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
