/*
 * Exposes typed references to the payment screen's views, located once by mapBindings across 21
 * slots. The constructor clears lookup tags, stores the binding on the root and calls
 * invalidateAll, which sets flag 0x2 and schedules a rebind. View-model change notifications set
 * flag 0x1, and setVariable accepts id 1. executeBindings only reads and clears the flags without
 * touching any view.
 */
package com.ixvazo.android.databinding;

import android.databinding.ViewDataBinding;

import com.ixvazo.android.R;

public class ActivityPayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 6 to 20; slots 0 to 5 belong to views located by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 6);
        sViewsWithIds.put(R.id.txt_main_title, 7);
        sViewsWithIds.put(R.id.layout_type_1, 8);
        sViewsWithIds.put(R.id.txt_sub_title, 9);
        sViewsWithIds.put(R.id.txt_title, 10);
        sViewsWithIds.put(R.id.txt_sub, 11);
        sViewsWithIds.put(R.id.txt_time, 12);
        sViewsWithIds.put(R.id.txt_address, 13);
        sViewsWithIds.put(R.id.img_ic, 14);
        sViewsWithIds.put(R.id.stepView, 15);
        sViewsWithIds.put(R.id.txt_currency_info, 16);
        sViewsWithIds.put(R.id.txt_currency, 17);
        sViewsWithIds.put(R.id.btn_switch, 18);
        sViewsWithIds.put(R.id.txt_total, 19);
        sViewsWithIds.put(R.id.btn_submit, 20);
    }
    // views
    public final android.widget.TextView btnSubmit;
    public final com.ixvazo.android.widget.SwitchButton btnSwitch;
    public final android.widget.ImageView imgIc;
    public final android.widget.FrameLayout layoutContent;
    public final android.widget.LinearLayout layoutPayCount;
    public final android.widget.LinearLayout layoutPayDikou;
    public final android.widget.LinearLayout layoutType1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.LinearLayout mboundView5;
    public final com.ixvazo.android.widget.StepView stepView;
    public final com.ixvazo.library.widget.TitleBarLayout titleBar;
    public final android.widget.TextView txtAddress;
    public final android.widget.TextView txtCurrency;
    public final android.widget.TextView txtCurrencyInfo;
    public final com.ixvazo.android.widget.MainTitleLayout txtMainTitle;
    public final android.widget.TextView txtSub;
    public final com.ixvazo.android.widget.SubTitleLayout txtSubTitle;
    public final android.widget.TextView txtTime;
    public final android.widget.TextView txtTitle;
    public final android.widget.TextView txtTotal;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityPayBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observable-field slot is reserved for the view model, and 21 is the slot count
        // covering indices 0 to 20.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnSubmit = (android.widget.TextView) bindings[20];
        this.btnSwitch = (com.ixvazo.android.widget.SwitchButton) bindings[18];
        this.imgIc = (android.widget.ImageView) bindings[14];
        this.layoutContent = (android.widget.FrameLayout) bindings[6];
        // Slots 2 to 5 (the count and dikou layouts and two private LinearLayouts) are tag-located
        // like the root and title bar, so each has its lookup tag cleared after mapping.
        this.layoutPayCount = (android.widget.LinearLayout) bindings[2];
        this.layoutPayCount.setTag(null);
        this.layoutPayDikou = (android.widget.LinearLayout) bindings[3];
        this.layoutPayDikou.setTag(null);
        this.layoutType1 = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.stepView = (com.ixvazo.android.widget.StepView) bindings[15];
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        this.txtAddress = (android.widget.TextView) bindings[13];
        this.txtCurrency = (android.widget.TextView) bindings[17];
        this.txtCurrencyInfo = (android.widget.TextView) bindings[16];
        this.txtMainTitle = (com.ixvazo.android.widget.MainTitleLayout) bindings[7];
        this.txtSub = (android.widget.TextView) bindings[11];
        this.txtSubTitle = (com.ixvazo.android.widget.SubTitleLayout) bindings[9];
        this.txtTime = (android.widget.TextView) bindings[12];
        this.txtTitle = (android.widget.TextView) bindings[10];
        this.txtTotal = (android.widget.TextView) bindings[19];
        // The binding is stored on the root before invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 rather than 0x1, so the view-model change bit starts clear after each
                // invalidation.
                mDirtyFlags = 0x2L;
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
            case 1:
                return true;
        }
        return false;
    }

    public void setViewModel(com.ixvazo.android.viewmodel.PayViewModel ViewModel) {
    }
    public com.ixvazo.android.viewmodel.PayViewModel getViewModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.PayViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets flag 0x1 under the lock and returns true so a rebind is requested; any other
     * field id returns false.
     */
    private boolean onChangeViewModel(com.ixvazo.android.viewmodel.PayViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
    public static ActivityPayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPayBinding)android.databinding.DataBindingUtil.<ActivityPayBinding>inflate(inflater, com.ixvazo.android.R.layout.activity_pay, root, attachToRoot, bindingComponent);
    }
    public static ActivityPayBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, then runs bind's tag check on the new root.
     */
    public static ActivityPayBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixvazo.android.R.layout.activity_pay, null, false), bindingComponent);
    }
    public static ActivityPayBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged with this layout's marker; a null or different tag throws, and
     * the message shows the tag that was found.
     */
    public static ActivityPayBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
