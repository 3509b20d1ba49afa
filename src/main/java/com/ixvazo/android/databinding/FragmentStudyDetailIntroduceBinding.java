/*
 * Gives typed access to the views of an inflated fragment_study_detail_introduce tree: title and
 * time text, the layoutBuyun and layoutBuyed LinearLayouts, a message text, a button text and a
 * ProgressWebView. Every non-root view is located by id, so only the root's binding tag is
 * cleared. executeBindings only clears the dirty flags, so the binding acts as a view lookup;
 * nothing here sets the content or visibility of these views.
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
import com.ixvazo.library.widget.webview.ProgressWebView;

/**
 * Binding for fragment_study_detail_introduce: course head, buy state and description; no variables.
 */
public class FragmentStudyDetailIntroduceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The seven ids fill slots 1 to 7, and with the root at slot 0, mapBindings is told 8.
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.txt_time, 2);
        sViewsWithIds.put(R.id.layout_buyun, 3);
        sViewsWithIds.put(R.id.txt_msg, 4);
        sViewsWithIds.put(R.id.btn_get, 5);
        sViewsWithIds.put(R.id.layout_buyed, 6);
        sViewsWithIds.put(R.id.webview, 7);
    }

    public final TextView btnGet;
    public final LinearLayout layoutBuyed;
    public final LinearLayout layoutBuyun;
    private final LinearLayout mboundView0;
    public final TextView txtMsg;
    public final TextView txtTime;
    public final TextView txtTitle;
    public final ProgressWebView webview;
    /**
     * All bits are set at first, 0x1 after the constructor, and 0 once a pass has run; no bit
     * drives a view update.
     */
    private long mDirtyFlags = -1L;

    public FragmentStudyDetailIntroduceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnGet = (TextView) bindings[5];
        this.layoutBuyed = (LinearLayout) bindings[6];
        this.layoutBuyun = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is the only view found by binding tag, so it is the only one whose tag is
        // cleared.
        this.mboundView0.setTag(null);
        this.txtMsg = (TextView) bindings[4];
        this.txtTime = (TextView) bindings[2];
        this.txtTitle = (TextView) bindings[1];
        this.webview = (ProgressWebView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, whose only effect is to clear the flags.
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
            // Reports pending work from construction until the first pass, even though that pass
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never prompt a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    public static FragmentStudyDetailIntroduceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStudyDetailIntroduceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentStudyDetailIntroduceBinding>inflate(inflater, R.layout.fragment_study_detail_introduce, root, attachToRoot, bindingComponent);
    }

    public static FragmentStudyDetailIntroduceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStudyDetailIntroduceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the result through bind.
        return bind(inflater.inflate(R.layout.fragment_study_detail_introduce, null, false), bindingComponent);
    }

    public static FragmentStudyDetailIntroduceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStudyDetailIntroduceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's root tag throws, including a null tag, and the message
        // carries the tag found.
        if (!"layout/fragment_study_detail_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStudyDetailIntroduceBinding(bindingComponent, view);
    }
}
