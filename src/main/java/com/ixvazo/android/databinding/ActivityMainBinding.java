/*
 * Wraps the main screen's layout, exposing four tab TextViews and the content FrameLayout as typed
 * fields. Each inflate and bind overload leads to the constructor, which maps six slots and asks
 * for one rebind. With no variables and no observed fields, executeBindings only clears the dirty
 * flag, so the tabs are driven entirely by outside code through these fields.
 */
package com.ixvazo.android.databinding;

import android.databinding.ViewDataBinding;

import com.ixvazo.android.R;

/**
 * Binding for activity_main. It has no variables: the four tabs come from binding tags and the
 * fragment container from its id.
 */
public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The content container has no binding tag, so its id maps it into slot 5, after the four
        // tagged tabs.
        sViewsWithIds.put(R.id.layout_content, 5);
    }
    // views
    public final android.widget.FrameLayout layoutContent;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tabHome;
    public final android.widget.TextView tabMessage;
    public final android.widget.TextView tabMy;
    public final android.widget.TextView tabStudy;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slots run 0 for the root, 1 to 4 for the tabs and 5 for layoutContent, six in all.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // layoutContent keeps its tag because it was found by id; only views found by a binding
        // tag are cleared below.
        this.layoutContent = (android.widget.FrameLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabHome = (android.widget.TextView) bindings[1];
        this.tabHome.setTag(null);
        // Slot order is home 1, study 2, message 3, my 4, so the fields are not filled in slot
        // order and an index mix-up would swap two tabs.
        this.tabMessage = (android.widget.TextView) bindings[3];
        this.tabMessage.setTag(null);
        this.tabMy = (android.widget.TextView) bindings[4];
        this.tabMy.setTag(null);
        this.tabStudy = (android.widget.TextView) bindings[2];
        this.tabStudy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit is 0x1, and it stands for a full rebind.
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
        // The empty switch means every variable id falls through to false.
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
            // No expressions depend on the flags, so resetting them is the whole pass.
            mDirtyFlags = 0;
        }
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The explicit cast is redundant because the generic call already yields
        // ActivityMainBinding.
        return (ActivityMainBinding)android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, com.ixvazo.android.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixvazo.android.R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A tag other than activity_main's marker means the view tree does not have the shape the
        // constructor casts to, so it fails early with the tag in the message.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
