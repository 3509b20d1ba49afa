/*
 * Gives typed access to the activity_my_invitation views: an EditText, two TextViews used as
 * buttons, two help TextViews and a title bar. The instance is created by the static inflate and
 * bind factories. The constructor resolves every view once from the array that mapBindings fills.
 * The layout declares no variables, so the dirty flag only tracks the first scheduled pass.
 * executeBindings clears that flag and sets no view property, which leaves text and click handling
 * to the code holding the binding.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.library.widget.TitleBarLayout;

/**
 * Binding for activity_my_invitation: own code, copy and bind buttons, help texts; no variables.
 */
public class ActivityMyInvitationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 2 to 6 to the five views the layout identifies by id, in the order the casts
     * below read them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_invite, 2);
        sViewsWithIds.put(R.id.btn_get_code, 3);
        sViewsWithIds.put(R.id.btn_bind, 4);
        sViewsWithIds.put(R.id.txt_what, 5);
        sViewsWithIds.put(R.id.txt_get, 6);
    }

    public final TextView btnBind;
    public final TextView btnGetCode;
    public final EditText editInvite;
    private final LinearLayout mboundView0;
    public final TitleBarLayout titleBar;
    public final TextView txtGet;
    public final TextView txtWhat;
    /**
     * Initialised to all bits set so a pass reads as pending until the first executeBindings, even
     * before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyInvitationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root at 0, the tagged title bar at 1, and the five id-mapped views at 2
        // through 6. The slot indices are fixed by this table and the casts, so adding a view to
        // the layout means changing both together.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBind = (TextView) bindings[4];
        this.btnGetCode = (TextView) bindings[3];
        this.editInvite = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the lookup tag from the root container now that the reference is held in a
        // field.
        this.mboundView0.setTag(null);
        this.titleBar = (TitleBarLayout) bindings[1];
        // The title bar is absent from the id table, so it was located by its tag, which is
        // cleared here.
        this.titleBar.setTag(null);
        this.txtGet = (TextView) bindings[6];
        this.txtWhat = (TextView) bindings[5];
        // Records the binding on the root so later lookups from the view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Lock-protected because invalidateAll can be called off the UI thread while the flags
            // are read on it.
            mDirtyFlags = 0x1L;
        }
        // Defers the actual pass to the next frame.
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
        // No variables exist on this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags to zero under the lock is the entire pass, after which
            // hasPendingBindings reports false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMyInvitationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyInvitationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMyInvitationBinding>inflate(inflater, R.layout.activity_my_invitation, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyInvitationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyInvitationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The detached inflation has no parent to resolve the root's layout parameters against;
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_my_invitation, null, false), bindingComponent);
    }

    public static ActivityMyInvitationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyInvitationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the view did not come from this layout, a missing tag included.
        if (!"layout/activity_my_invitation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyInvitationBinding(bindingComponent, view);
    }
}
