/*
 * Maps an inflated fragment_message_chat_list tree to typed fields for its RecyclerView and
 * BGARefreshLayout, and sets the list's layout manager. The order is fixed: the constructor fills
 * the fields and sets the dirty bit, invalidateAll asks for a rebind, and the runtime's
 * executeBindings then applies a linear layout manager once per dirty pass. The inflate overloads
 * either go through DataBindingUtil or inflate with no parent and call bind. bind verifies the
 * root tag before constructing.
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
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Binding for fragment_message_chat_list: a refreshable list; no variables.
 */
public class FragmentMessageChatListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The refresh layout, found by id, takes slot 2; the tagged root and list take slots 0 and
        // 1.
        sViewsWithIds.put(R.id.bga, 2);
    }

    public final BGARefreshLayout bga;
    private final LinearLayout mboundView0;
    public final RecyclerView recycleView;
    /**
     * All bits are set at first, 0x1 once the constructor runs, and 0 after each executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentMessageChatListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bga = (BGARefreshLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (RecyclerView) bindings[1];
        // Removes the binding tags from the two views found by tag. The refresh layout, found by
        // id, is left alone.
        this.recycleView.setTag(null);
        setRootTag(root);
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
                // Any set bit means the linear layout manager has not yet been applied by a pass.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The read and the reset happen under the same lock, so a concurrent invalidateAll
            // cannot be wiped out between them.
            mDirtyFlags = 0;
        }
        // For flags 0x1 the test passes and the list gets a linear manager. For 0 the list keeps
        // whatever manager it has.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, LayoutManagers.linear());
        }
    }

    public static FragmentMessageChatListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMessageChatListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMessageChatListBinding>inflate(inflater, R.layout.fragment_message_chat_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentMessageChatListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMessageChatListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_message_chat_list, null, false), bindingComponent);
    }

    public static FragmentMessageChatListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMessageChatListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a null or mismatched tag, quoting the tag in the message.
        if (!"layout/fragment_message_chat_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMessageChatListBinding(bindingComponent, view);
    }
}
