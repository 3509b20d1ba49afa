/*
 * Wraps an inflated office-study-detail layout and hands out typed references to its views, with
 * no data variables bound. The constructor uses the static id table with mapBindings to find every
 * view once, then tags the root with this binding and calls invalidateAll to schedule a rebind.
 * executeBindings later only clears the dirty bits. Every inflate and bind factory ends in the
 * constructor after a layout-tag check.
 */
package com.ixvazo.android.databinding;

import android.databinding.ViewDataBinding;

import com.ixvazo.android.R;
import com.ixvazo.android.widget.DrawableCenterTextView;
import com.ixvazo.library.widget.TitleBarLayout;

public class ActivityOfficeStudyDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills, so the constructor can
     * cast slot N straight to the field type; slots 0 and 1 are missing because those two views
     * are located by their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.img_ic, 4);
        sViewsWithIds.put(R.id.txt_title, 5);
        sViewsWithIds.put(R.id.txt_time, 6);
        sViewsWithIds.put(R.id.txt_address, 7);
        sViewsWithIds.put(R.id.txt_price, 8);
        sViewsWithIds.put(R.id.btn_get, 9);
        sViewsWithIds.put(R.id.webview, 10);
        sViewsWithIds.put(R.id.layout_unbuy, 11);
        sViewsWithIds.put(R.id.btn_advice, 12);
        sViewsWithIds.put(R.id.btn_enough, 13);
        sViewsWithIds.put(R.id.btn_join, 14);
        sViewsWithIds.put(R.id.layout_buy, 15);
        sViewsWithIds.put(R.id.btn_group, 16);
    }
    // views
    public final DrawableCenterTextView btnAdvice;
    public final DrawableCenterTextView btnEnough;
    public final android.widget.TextView btnGet;
    public final DrawableCenterTextView btnGroup;
    public final DrawableCenterTextView btnJoin;
    public final android.widget.ImageView imgIc;
    public final android.widget.LinearLayout layoutBuy;
    public final android.widget.FrameLayout layoutContent;
    public final android.widget.LinearLayout layoutUnbuy;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ScrollView scrollView;
    public final TitleBarLayout titleBar;
    public final android.widget.TextView txtAddress;
    public final android.widget.TextView txtPrice;
    public final android.widget.TextView txtTime;
    public final android.widget.TextView txtTitle;
    public final com.ixvazo.library.widget.webview.ProgressWebView webview;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * The 17 passed to mapBindings is the slot count (0 to 16) and must cover the highest index
     * used below; the 0 passed to super means no observable fields are tracked.
     */
    public ActivityOfficeStudyDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnAdvice = (DrawableCenterTextView) bindings[12];
        this.btnEnough = (DrawableCenterTextView) bindings[13];
        this.btnGet = (android.widget.TextView) bindings[9];
        this.btnGroup = (DrawableCenterTextView) bindings[16];
        this.btnJoin = (DrawableCenterTextView) bindings[14];
        this.imgIc = (android.widget.ImageView) bindings[4];
        this.layoutBuy = (android.widget.LinearLayout) bindings[15];
        this.layoutContent = (android.widget.FrameLayout) bindings[2];
        this.layoutUnbuy = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root and title bar, the two views found by tag rather than by id, have their
        // lookup tag cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[3];
        this.titleBar = (TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        this.txtAddress = (android.widget.TextView) bindings[7];
        this.txtPrice = (android.widget.TextView) bindings[8];
        this.txtTime = (android.widget.TextView) bindings[6];
        this.txtTitle = (android.widget.TextView) bindings[5];
        this.webview = (com.ixvazo.library.widget.webview.ProgressWebView) bindings[10];
        // Stores this binding on the root view, and only then marks everything dirty and requests
        // a rebind.
        setRootTag(root);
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
    }
    /**
     * Overloads without a component fall back to DataBindingUtil's default component.
     */
    public static ActivityOfficeStudyDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOfficeStudyDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityOfficeStudyDetailBinding)android.databinding.DataBindingUtil.<ActivityOfficeStudyDetailBinding>inflate(inflater, com.ixvazo.android.R.layout.activity_office_study_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityOfficeStudyDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then applies the same tag check as bind to
     * the new root.
     */
    public static ActivityOfficeStudyDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixvazo.android.R.layout.activity_office_study_detail, null, false), bindingComponent);
    }
    public static ActivityOfficeStudyDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view whose tag equals this layout's marker string is accepted; a view from another
     * layout, or one with a null tag, throws with the actual tag in the message.
     */
    public static ActivityOfficeStudyDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_office_study_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOfficeStudyDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
