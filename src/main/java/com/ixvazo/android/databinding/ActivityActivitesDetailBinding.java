/*
 * Binds the activity detail layout to an ActivitesDetailViewModel. The view model's title and time
 * strings go into two text views, its render string is loaded as HTML into a web view, its advice
 * and join commands become click handlers, and its joined flag switches between the bought and
 * not-bought button rows. It uses five observer slots, one for the view model and one each for the
 * time, render, title and joined observables. A change in any of them sets one bit in mDirtyFlags.
 * executeBindings takes and clears the bits under the lock, then recomputes and applies only the
 * values whose mask overlaps those bits. Bit 0x20, set by invalidateAll, is in every mask, so a
 * full invalidate refreshes everything. Instances come from inflate or bind, which checks the root
 * tag.
 */
package com.ixvazo.android.databinding;

public class ActivityActivitesDetailBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that are found by resource id instead of binding tag; only btn_group is added,
     * at array index 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public final com.ixvazo.android.widget.DrawableCenterTextView btnAdvice;
    public final com.ixvazo.android.widget.DrawableCenterTextView btnGroup;
    public final com.ixvazo.android.widget.DrawableCenterTextView btnJoin;
    public final android.widget.LinearLayout layoutBuyed;
    public final android.widget.LinearLayout layoutUnbuy;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final com.ixvazo.library.widget.webview.ProgressWebView mboundView4;
    public final com.ixvazo.library.widget.TitleBarLayout titleBar;
    private com.ixvazo.android.viewmodel.ActivitesDetailViewModel mViewModel;

    static {
        // btn_group has no binding expression, so it is looked up by id into slot 9 of the
        // bindings array.
        sViewsWithIds.put(com.ixvazo.android.R.id.btn_group, 9);
    }

    public ActivityActivitesDetailBinding(android.databinding.DataBindingComponent bindingComponent, 
                                            android.view.View root) {
        // The 5 observer slots are 0 for the view model, 1 for time, 2 for render, 3 for title and
        // 4 for the joined flag.
        super(bindingComponent, root, 5);
        // An array of 10 covers indices 0 to 8 for the tagged views plus index 9 for btnGroup.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnAdvice = (com.ixvazo.android.widget.DrawableCenterTextView) bindings[6];
        this.btnAdvice.setTag(null);
        // No setTag(null) here, because btnGroup was found by id and never carried a binding tag.
        this.btnGroup = (com.ixvazo.android.widget.DrawableCenterTextView) bindings[9];
        this.btnJoin = (com.ixvazo.android.widget.DrawableCenterTextView) bindings[7];
        this.btnJoin.setTag(null);
        this.layoutBuyed = (android.widget.LinearLayout) bindings[8];
        this.layoutBuyed.setTag(null);
        this.layoutUnbuy = (android.widget.LinearLayout) bindings[5];
        this.layoutUnbuy.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ixvazo.library.widget.webview.ProgressWebView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask used below (0x3f, 0x23, 0x25, 0x21, 0x31, 0x29),
                // so assigning it alone still reruns every block.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0
                ;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 1 is the only one accepted; any other id returns false.
            case 1 :
                setViewModel((com.ixvazo.android.viewmodel.ActivitesDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixvazo.android.viewmodel.ActivitesDetailViewModel ViewModel) {
        // Re-points the slot 0 observer to the new view model before storing it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model re-reads all fields and resets all
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.ixvazo.android.viewmodel.ActivitesDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observer slot to the handler that sets that field's dirty bit; true means a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.ActivitesDetailViewModel) object, fieldId);
            case 1 :
                return onChangeTimeField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRenderField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTitleField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeJoinedField((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ixvazo.android.viewmodel.ActivitesDetailViewModel ViewModel, int fieldId) {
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
    /**
     * A time change sets 0x2, which only mask 0x23 contains, so only mboundView3's text is
     * refreshed. The render (0x4, mask 0x25), title (0x8, mask 0x29) and joined (0x10, mask 0x31)
     * handlers below work the same way.
     */
    private boolean onChangeTimeField(android.databinding.ObservableField<java.lang.String> TimeField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRenderField(android.databinding.ObservableField<java.lang.String> RenderField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleField(android.databinding.ObservableField<java.lang.String> TitleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only field id 0 is handled; any other id returns false and leaves the flags unchanged.
     */
    private boolean onChangeJoinedField(android.databinding.ObservableBoolean JoinedField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits together so a change that arrives mid-pass is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelViewStyleJoinedViewVISIBLEViewModelViewStyleJoinedViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelTime = null;
        com.ixvazo.android.viewmodel.ActivitesDetailViewModel viewModel = mViewModel;
        java.lang.String renderFieldJavaLangStringRenderFieldGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRender = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelJoin = null;
        int viewModelViewStyleJoinedViewGONEViewModelViewStyleJoinedViewVISIBLE = 0;
        com.ixvazo.android.viewmodel.ActivitesDetailViewModel.ViewStyle viewModelViewStyle = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelAdvice = null;
        java.lang.String timeFieldJavaLangStringTimeFieldGet = null;
        java.lang.String viewModelTitleTitleFieldGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableBoolean viewModelViewStyleJoined = null;
        boolean javaLangBooleanFalseJavaLangBooleanViewModelViewStyleJoinedGet = false;

        // 0x3f covers all six tracked bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Runs when the view model, its time field, or everything was invalidated.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    // Re-registers slot 1 against the current time field so set() on a replaced
                    // field object is still observed.
                    updateRegistration(1, viewModelTime);


                    // If either the view model or its time field is null, the text stays null and
                    // mboundView3 is given null.
                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        timeFieldJavaLangStringTimeFieldGet = viewModelTime.get();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.render
                        viewModelRender = viewModel.render;
                    }
                    updateRegistration(2, viewModelRender);


                    if (viewModelRender != null) {
                        // read viewModel.render.get()
                        renderFieldJavaLangStringRenderFieldGet = viewModelRender.get();
                    }
            }
            // The join and advice commands are plain fields that are not observed, so they are
            // re-read only on a new view model or a full invalidate (mask 0x21).
            if ((dirtyFlags & 0x21L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.join
                        viewModelJoin = viewModel.join;
                        // read viewModel.advice
                        viewModelAdvice = viewModel.advice;
                    }
            }
            // Only the joined boolean is observed, in slot 4. viewStyle itself is re-read from the
            // view model on each pass through this block.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }


                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.joined
                        viewModelViewStyleJoined = viewModelViewStyle.joined;
                    }
                    updateRegistration(4, viewModelViewStyleJoined);


                    // A null viewStyle or joined field leaves the value false. For example, joined
                    // == false gives layoutBuyed GONE and layoutUnbuy VISIBLE; joined == true
                    // gives the reverse.
                    if (viewModelViewStyleJoined != null) {
                        // read viewModel.viewStyle.joined.get()
                        javaLangBooleanFalseJavaLangBooleanViewModelViewStyleJoinedGet = viewModelViewStyleJoined.get();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(javaLangBooleanFalseJavaLangBooleanViewModelViewStyleJoinedGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.viewStyle.joined.get() ? View.VISIBLE : View.GONE
                    viewModelViewStyleJoinedViewVISIBLEViewModelViewStyleJoinedViewGONE = ((javaLangBooleanFalseJavaLangBooleanViewModelViewStyleJoinedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.viewStyle.joined.get() ? View.GONE : View.VISIBLE
                    viewModelViewStyleJoinedViewGONEViewModelViewStyleJoinedViewVISIBLE = ((javaLangBooleanFalseJavaLangBooleanViewModelViewStyleJoinedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Slot 3 now follows the current title field, so later title changes set 0x8.
                    updateRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleTitleFieldGet = viewModelTitle.get();
                    }
            }
        }
        // Both click commands are set together, because they are read together under the same
        // mask.
        if ((dirtyFlags & 0x21L) != 0) {

            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.btnAdvice, viewModelAdvice);
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.btnJoin, viewModelJoin);
        }
        // The two rows always get opposite visibilities, so exactly one of layoutBuyed and
        // layoutUnbuy is shown.
        if ((dirtyFlags & 0x31L) != 0) {

            this.layoutBuyed.setVisibility(viewModelViewStyleJoinedViewVISIBLEViewModelViewStyleJoinedViewGONE);
            this.layoutUnbuy.setVisibility(viewModelViewStyleJoinedViewGONEViewModelViewStyleJoinedViewVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The title goes into mboundView2; it is null when the view model or its title field
            // is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleTitleFieldGet);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, timeFieldJavaLangStringTimeFieldGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The render string is passed to the library's loadHtml adapter for the progress web
            // view.
            com.ixvazo.library.mvvm.bindingadapter.webview.ViewBindingAdapter.loadHtml(this.mboundView4, renderFieldJavaLangStringRenderFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.time
        flag 2 (0x4L): viewModel.render
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.viewStyle.joined
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.viewStyle.joined ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.viewStyle.joined ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.viewStyle.joined ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.viewStyle.joined ? View.GONE : View.VISIBLE
    flag mapping end*/
    public static ActivityActivitesDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityActivitesDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the activity_activites_detail layout, optionally
        // attaching the result to root.
        return (ActivityActivitesDetailBinding)android.databinding.DataBindingUtil.<ActivityActivitesDetailBinding>inflate(inflater, com.ixvazo.android.R.layout.activity_activites_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityActivitesDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityActivitesDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind so the root tag check applies.
        return bind(inflater.inflate(com.ixvazo.android.R.layout.activity_activites_detail, null, false), bindingComponent);
    }
    public static ActivityActivitesDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityActivitesDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's root tag fails with a RuntimeException
        // that includes the tag it found.
        if (!"layout/activity_activites_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityActivitesDetailBinding(bindingComponent, view);
    }
}
