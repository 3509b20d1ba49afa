/*
 * Exposes the views of the chat screen as fields so the screen can drive the list, the input and
 * the send button in code. The constructor maps the tree once, and all static inflate and bind
 * helpers lead to it. The binding holds no variables, so setting a variable, a field change and a
 * binding pass change no view. invalidateAll and executeBindings only set and clear the pending
 * flag that hasPendingBindings reports.
 */
package com.ixvazo.android.databinding;

import android.databinding.ViewDataBinding;

import com.ixvazo.android.R;

/**
 * Binding for activity_chat. It has no variables: the title bar comes from a binding tag, the
 * message list, the input and the send button from their ids.
 */
public class ActivityChatBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id here decides one slot: list_message 2, edit_message 3, btn_send 4; slots 0 and 1
     * come from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_message, 2);
        sViewsWithIds.put(R.id.edit_message, 3);
        sViewsWithIds.put(R.id.btn_send, 4);
    }
    // views
    public final android.widget.TextView btnSend;
    /**
     * Found by id, so it keeps its tag; only the tag-found root and title bar are cleared below.
     */
    public final android.widget.EditText editMessage;
    public final android.widget.ListView listMessage;
    private final android.widget.LinearLayout mboundView0;
    public final com.ixvazo.library.widget.TitleBarLayout titleBar;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityChatBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Five slots, indexes 0 to 4; lowering the count below the highest slot used would leave
        // that view unmapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSend = (android.widget.TextView) bindings[4];
        this.editMessage = (android.widget.EditText) bindings[3];
        this.listMessage = (android.widget.ListView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        // Clearing the binding tag leaves the title bar's plain tag free for other use once it is
        // mapped.
        this.titleBar.setTag(null);
        setRootTag(root);
        // Narrows the flags to 0x1 and schedules a rebind; the pass only resets them, as the
        // layout binds nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The switch has no cases, so any id, BR.viewModel included, falls through to false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so every change notice is ignored with false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the same lock as invalidateAll keeps a concurrent
            // invalidation from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityChatBinding)android.databinding.DataBindingUtil.<ActivityChatBinding>inflate(inflater, com.ixvazo.android.R.layout.activity_chat, root, attachToRoot, bindingComponent);
    }
    public static ActivityChatBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The inflater-only path has no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.ixvazo.android.R.layout.activity_chat, null, false), bindingComponent);
    }
    public static ActivityChatBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChatBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root inflated from another layout fails here with its actual tag in the message.
        if (!"layout/activity_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
