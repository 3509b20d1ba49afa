/*
 * Binds the study-detail activity layout to typed view references, with no bound variables or
 * expressions. The static id table and the constructor turn a scanned view tree into seventeen
 * slots, and each public field is cast from its slot. Every inflate and bind factory ends in that
 * constructor, either through DataBindingUtil or through bind, which first checks the root view's
 * layout tag. The dirty-flag methods follow the ViewDataBinding protocol, but executeBindings only
 * clears the flags, so a rebind changes no view.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixvazo.android.R;
import com.ixvazo.android.widget.DrawableCenterTextView;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.viewpager.SlideableViewPager;

public class ActivityStudyDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slot numbers in the array mapBindings returns; slots 2 to 16 come from
     * here, while slot 0 (the root) and slot 1 (the title bar) are not listed.
     */
    private static final SparseIntArray viewsWithIds;

    public final DrawableCenterTextView btnAdvice;

    public final DrawableCenterTextView btnGroup;

    public final DrawableCenterTextView btnJoin;

    public final TextView btnResume;

    public final ImageView imgIc;

    public final LinearLayout layoutBuyed;

    public final LinearLayout layoutBuyun;

    public final CoordinatorLayout layoutContent;

    public final LinearLayout layoutTopCatalog;

    public final LinearLayout layoutTopIntroduce;

    private final LinearLayout rootLayout;

    public final SmartTabLayout stickynavIndicator;

    public final FrameLayout stickynavTop;

    public final SlideableViewPager stickynavViewpager;

    public final TitleBarLayout titleBar;

    public final TextView txtSchedule;

    public final TextView txtTitle;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_content, 2);
        viewsWithIds.put(R.id.stickynav_top, 3);
        viewsWithIds.put(R.id.img_ic, 4);
        viewsWithIds.put(R.id.layout_top_catalog, 5);
        viewsWithIds.put(R.id.txt_schedule, 6);
        viewsWithIds.put(R.id.btn_resume, 7);
        viewsWithIds.put(R.id.layout_top_introduce, 8);
        viewsWithIds.put(R.id.txt_title, 9);
        viewsWithIds.put(R.id.stickynav_indicator, 10);
        viewsWithIds.put(R.id.stickynav_viewpager, 11);
        viewsWithIds.put(R.id.layout_buyun, 12);
        viewsWithIds.put(R.id.btn_advice, 13);
        viewsWithIds.put(R.id.btn_join, 14);
        viewsWithIds.put(R.id.layout_buyed, 15);
        viewsWithIds.put(R.id.btn_group, 16);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityStudyDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable fields this binding tracks, zero here,
        // which matches the empty onFieldChange switch.
        super(bindingComponent, root, 0);
        // Size 17 covers slots 0 to 16; if a slot holds a view of another type, its cast below
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds);
        this.btnAdvice = (DrawableCenterTextView) bindings[13];
        this.btnGroup = (DrawableCenterTextView) bindings[16];
        this.btnJoin = (DrawableCenterTextView) bindings[14];
        this.btnResume = (TextView) bindings[7];
        this.imgIc = (ImageView) bindings[4];
        this.layoutBuyed = (LinearLayout) bindings[15];
        this.layoutBuyun = (LinearLayout) bindings[12];
        this.layoutContent = (CoordinatorLayout) bindings[2];
        this.layoutTopCatalog = (LinearLayout) bindings[5];
        this.layoutTopIntroduce = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag that marked this view for mapBindings.
        this.rootLayout.setTag(null);
        this.stickynavIndicator = (SmartTabLayout) bindings[10];
        this.stickynavTop = (FrameLayout) bindings[3];
        this.stickynavViewpager = (SlideableViewPager) bindings[11];
        this.titleBar = (TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        this.txtSchedule = (TextView) bindings[6];
        this.txtTitle = (TextView) bindings[9];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes are locked because executeBindings reads and clears the flags under the same
        // monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // No variable id is handled, so every call returns false.
            return variableSet;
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
            // The flags are copied and then zeroed under one lock, so a flag set after this point
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityStudyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStudyDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityStudyDetailBinding)android.databinding.DataBindingUtil.<ActivityStudyDetailBinding>inflate(inflater, com.ixvazo.android.R.layout.activity_study_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityStudyDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStudyDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// With no parent, the layout_ attributes of the XML root are not applied to any container;
		// the result then goes through bind's tag check.
		return bind(inflater.inflate(com.ixvazo.android.R.layout.activity_study_detail, null, false), bindingComponent);
    }
    public static ActivityStudyDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStudyDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal comes first, so an untagged view yields false rather than a
        // NullPointerException, and the message then reports null; a view inflated from another
        // layout carries a different tag and is rejected here too.
        if (!"layout/activity_study_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStudyDetailBinding(bindingComponent, view);
    }
}
