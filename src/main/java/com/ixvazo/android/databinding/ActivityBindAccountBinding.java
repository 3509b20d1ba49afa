/*
 * Holds direct references to the views of the activity_bind_account layout and has no data
 * variables. The root and the title bar are found by binding tag, and the other twelve rows,
 * buttons and labels are found by view id. Callers get an instance through inflate or bind and
 * then work with the public view fields themselves. executeBindings has nothing to push, so a
 * binding pass only clears the dirty flag.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.android.R;

public class ActivityBindAccountBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The ids fill slots 2 to 13, while slots
     * 0 and 1 come from tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id and slot pair must match the cast used for that slot in the constructor, or the
        // cast there fails at run time.
        sViewsWithIds.put(R.id.btn_bind_phone, 2);
        sViewsWithIds.put(R.id.layout_phone_bind, 3);
        sViewsWithIds.put(R.id.txt_phone, 4);
        sViewsWithIds.put(R.id.layout_phone_unbind, 5);
        sViewsWithIds.put(R.id.btn_bind_qq, 6);
        sViewsWithIds.put(R.id.layout_qq_bind, 7);
        sViewsWithIds.put(R.id.txt_qq, 8);
        sViewsWithIds.put(R.id.layout_qq_unbind, 9);
        sViewsWithIds.put(R.id.btn_bind_wechat, 10);
        sViewsWithIds.put(R.id.layout_wechat_bind, 11);
        sViewsWithIds.put(R.id.txt_wechat, 12);
        sViewsWithIds.put(R.id.layout_wechat_unbind, 13);
    }
    // views
    public final android.widget.LinearLayout btnBindPhone;
    public final android.widget.LinearLayout btnBindQq;
    public final android.widget.LinearLayout btnBindWechat;
    public final android.widget.LinearLayout layoutPhoneBind;
    public final android.widget.TextView layoutPhoneUnbind;
    public final android.widget.LinearLayout layoutQqBind;
    public final android.widget.TextView layoutQqUnbind;
    public final android.widget.LinearLayout layoutWechatBind;
    public final android.widget.TextView layoutWechatUnbind;
    private final android.widget.LinearLayout mboundView0;
    public final com.ixvazo.library.widget.TitleBarLayout titleBar;
    public final android.widget.TextView txtPhone;
    public final android.widget.TextView txtQq;
    public final android.widget.TextView txtWechat;

    /**
     * The single 0x1 bit is the only one used here; the starting value of -1 just reads as pending
     * until the first pass clears it.
     */
    private long mDirtyFlags = -1;
    public ActivityBindAccountBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observer slots are reserved, because nothing in this layout is watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Views found by id keep their own tags; only the tagged root and title bar have their
        // tags cleared below.
        this.btnBindPhone = (android.widget.LinearLayout) bindings[2];
        this.btnBindQq = (android.widget.LinearLayout) bindings[6];
        this.btnBindWechat = (android.widget.LinearLayout) bindings[10];
        this.layoutPhoneBind = (android.widget.LinearLayout) bindings[3];
        this.layoutPhoneUnbind = (android.widget.TextView) bindings[5];
        this.layoutQqBind = (android.widget.LinearLayout) bindings[7];
        this.layoutQqUnbind = (android.widget.TextView) bindings[9];
        this.layoutWechatBind = (android.widget.LinearLayout) bindings[11];
        this.layoutWechatUnbind = (android.widget.TextView) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        this.txtPhone = (android.widget.TextView) bindings[4];
        this.txtQq = (android.widget.TextView) bindings[8];
        this.txtWechat = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Schedules one pass, which only clears the flag because no view values depend on data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit only makes hasPendingBindings report true until executeBindings runs.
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

    /**
     * There are no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout.
        return false;
    }

    /**
     * No fields are observed, so any change report is ignored and returns false, and no rebind is
     * scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, since there are no expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityBindAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil handles inflation, attachment and construction.
        return (ActivityBindAccountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bind_account, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityBindAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindAccountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the view is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.activity_bind_account, null, false), bindingComponent);
    }

    public static ActivityBindAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout. Any other view throws, including one with a
        // null tag, since equals(null) is false.
        if (!"layout/activity_bind_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindAccountBinding(bindingComponent, view);
    }
}
