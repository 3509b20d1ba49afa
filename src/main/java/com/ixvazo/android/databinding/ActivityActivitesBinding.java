/*
 * Wires the activity list layout to an ActivitesViewModel: it holds the layout's four views and
 * watches the view model and its item list through two observer slots. It feeds the view model's
 * delegate to the refresh layout and its item list and item view selector to the RecyclerView
 * adapter. Any change sets bits in mDirtyFlags under the instance lock and asks for a rebind;
 * executeBindings then takes and clears those bits in one step and updates only the views whose
 * bits are set. Instances come from the static inflate and bind methods, and bind checks the root
 * view's tag first.
 */
package com.ixvazo.android.databinding;

public class ActivityActivitesBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final com.ixvazo.library.widget.refreshlayout.BGARefreshLayout bga;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recycleView;
    public final com.ixvazo.library.widget.TitleBarLayout titleBar;
    private com.ixvazo.android.viewmodel.ActivitesViewModel mViewModel;

    public ActivityActivitesBinding(android.databinding.DataBindingComponent bindingComponent, 
                                            android.view.View root) {
        // The 2 is the number of observer slots: slot 0 holds the view model and slot 1 holds its
        // itemViewModel list.
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree and fills a 4-element array indexed by each view's
        // position in the layout; with both lookup tables null, every view is found through its
        // binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bga = (com.ixvazo.library.widget.refreshlayout.BGARefreshLayout) bindings[2];
        // Each view's binding tag is cleared once it has been found, so the tag is free again.
        this.bga.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recycleView.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        // Forces the first pass to set the layout manager, the adapter and the delegate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is set only here, and every mask in executeBindings (0x7, 0x5, 0x4)
                // contains it, so replacing the bits rather than OR-ing them still reruns every
                // block.
                mDirtyFlags = 0x4L;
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
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller knows it was not applied.
        switch (variableId) {
            case 1 :
                setViewModel((com.ixvazo.android.viewmodel.ActivitesViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.ixvazo.android.viewmodel.ActivitesViewModel ViewModel) {
        // Moves the slot 0 observer onto the new view model before storing it, so later change
        // notifications come from the current object.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 reruns the delegate block (mask 0x5) and the adapter block (mask 0x7).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.ixvazo.android.viewmodel.ActivitesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateRegistration; returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.ActivitesViewModel) object, fieldId);
            case 1 :
                return onChangeItemViewMode((android.databinding.ObservableList<com.ixvazo.android.viewmodel.ActivitesItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ixvazo.android.viewmodel.ActivitesViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the view model dirty; notifications for any other field id are
            // ignored and return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemViewMode(android.databinding.ObservableList<com.ixvazo.android.viewmodel.ActivitesItemViewModel> ItemViewMode, int fieldId) {
        switch (fieldId) {
            // A list change sets 0x2, which is inside mask 0x7 but not 0x5. For example,
            // dirtyFlags == 0x2 rebuilds the adapter, but 0x2 & 0x5 == 0, so the refresh layout
            // keeps its delegate.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvazo.android.viewmodel.ActivitesViewModel viewModel = mViewModel;
        com.ixvazo.library.widget.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate viewModelDelegate = null;
        android.databinding.ObservableList<com.ixvazo.android.viewmodel.ActivitesItemViewModel> viewModelItemViewModel = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.ixvazo.android.viewmodel.ActivitesItemViewModel> viewModelItemView = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemViewModel
                    viewModelItemViewModel = viewModel.itemViewModel;
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                }
                // Slot 1 is re-pointed on every pass through this block, so the observer follows a
                // list that was replaced along with the view model.
                updateRegistration(1, viewModelItemViewModel);
                // The delegate is read only when the view model itself changed or on a full
                // invalidate, which matches the block below that applies it.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.delegate
                        viewModelDelegate = viewModel.delegate;
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.ixvazo.library.mvvm.bindingadapter.bgarefreshlayout.ViewBindingAdapter.setDelegate(this.bga, viewModelDelegate);
        }
        // The linear layout manager depends on nothing in the view model, so it is set only when
        // 0x4 is set, on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, passing the current item list and item view
            // selector. Both are null when mViewModel is null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recycleView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemView), viewModelItemViewModel, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.itemViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    public static ActivityActivitesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityActivitesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityActivitesBinding)android.databinding.DataBindingUtil.<ActivityActivitesBinding>inflate(inflater, com.ixvazo.android.R.layout.activity_activites, root, attachToRoot, bindingComponent);
    }
    public static ActivityActivitesBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityActivitesBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(com.ixvazo.android.R.layout.activity_activites, null, false), bindingComponent);
    }
    public static ActivityActivitesBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityActivitesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one this layout's root carries, with a
        // RuntimeException that includes the tag it found.
        if (!"layout/activity_activites_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityActivitesBinding(bindingComponent, view);
    }
}
