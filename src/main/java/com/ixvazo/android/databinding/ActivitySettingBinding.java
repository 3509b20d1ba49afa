/*
 * Holds typed references to the settings screen: a title bar, a SwitchButton and six LinearLayout
 * rows. The static inflate and bind factories create the binding. The constructor fills every
 * field from one mapBindings call, and after that the fields never change. The layout declares no
 * variables, so setVariable and onFieldChange reject everything. The dirty flag only marks the
 * initial pass, and executeBindings sets no view state. Any switch state or row click handling
 * therefore has to be wired by the code that owns the binding.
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
import com.ixvazo.android.widget.SwitchButton;
import com.ixvazo.library.widget.TitleBarLayout;

/**
 * Binding for activity_setting: the switch and the clickable setting rows; no variables.
 */
public class ActivitySettingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the seven id-located views, the switch and six rows, to slots 2 through 8 in table
     * order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_switch, 2);
        sViewsWithIds.put(R.id.layout_cache, 3);
        sViewsWithIds.put(R.id.layout_feedback, 4);
        sViewsWithIds.put(R.id.layout_market, 5);
        sViewsWithIds.put(R.id.layout_about, 6);
        sViewsWithIds.put(R.id.layout_contact, 7);
        // The root and the title bar have no entry here; they occupy slots 0 and 1 through their
        // tags.
        sViewsWithIds.put(R.id.layout_logout, 8);
    }

    public final SwitchButton btnSwitch;
    public final LinearLayout layoutAbout;
    public final LinearLayout layoutCache;
    public final LinearLayout layoutContact;
    public final LinearLayout layoutFeedback;
    public final LinearLayout layoutLogout;
    public final LinearLayout layoutMarket;
    private final LinearLayout mboundView0;
    public final TitleBarLayout titleBar;
    /**
     * Every bit set at creation means hasPendingBindings is true before any pass, until
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots, one for each field: root, title bar, switch, and the six rows. An index here
        // must match the table above and the matching cast, or the cast throws ClassCastException
        // when types differ.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSwitch = (SwitchButton) bindings[2];
        this.layoutAbout = (LinearLayout) bindings[6];
        this.layoutCache = (LinearLayout) bindings[3];
        this.layoutContact = (LinearLayout) bindings[7];
        this.layoutFeedback = (LinearLayout) bindings[4];
        this.layoutLogout = (LinearLayout) bindings[8];
        this.layoutMarket = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's lookup tag once the reference is stored.
        this.mboundView0.setTag(null);
        this.titleBar = (TitleBarLayout) bindings[1];
        // The title bar was located by tag, since it is absent from the id table, and that tag is
        // cleared.
        this.titleBar.setTag(null);
        // Attaches the binding to the root so it can be recovered from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Protected by the lock because invalidateAll may come from any thread while the flags
            // are swapped on the UI thread.
            mDirtyFlags = 0x1L;
        }
        // Only requests a rebind on a later frame.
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
        // The layout has no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock is the whole pass, which ends the pending state
            // reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when asked, and returns the
        // binding for the inflated view.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A detached inflation with no parent container, checked afterwards by bind.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    public static ActivitySettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views from another layout, or with no tag, fail with a RuntimeException that names the
        // tag found.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
