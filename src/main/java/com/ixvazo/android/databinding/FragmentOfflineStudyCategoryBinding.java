/*
 * Binds the fragment_offline_study_category layout to an OfflineStudyCategoryViewModel, and from
 * it drives a BGARefreshLayout's delegate and a RecyclerView's adapter. Changes to the view model
 * and to its itemViewModel list set bits in mDirtyFlags. executeBindings takes and clears those
 * bits and updates only the parts they select. The static inflate and bind methods produce
 * instances, and setViewModel, or setVariable with id 1, supplies the data.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.OfflineStudyCategoryViewModel;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

public class FragmentOfflineStudyCategoryBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because every bound view is found by its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final BGARefreshLayout bga;
    private final FrameLayout mboundView0;
    public final RecyclerView recycleView;
    // variables
    private OfflineStudyCategoryViewModel mViewModel;

    /**
     * Bits: 0x1 view model, 0x2 itemViewModel list, 0x4 full rebind. The value starts fully set,
     * but the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentOfflineStudyCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two listener slots: 0 for the view model and 1 for its item list.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bga = (com.ixvazo.library.widget.refreshlayout.BGARefreshLayout) bindings[1];
        // Clears each binding tag once the view has been mapped.
        this.bga.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recycleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is enough for a full pass because every test in executeBindings includes it.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Only id 1 is accepted, and the value is cast to the view model type, so an object of
            // another type throws ClassCastException.
            case 1 :
                setViewModel((com.ixvazo.android.viewmodel.OfflineStudyCategoryViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OfflineStudyCategoryViewModel ViewModel) {
        // Moves slot 0 to the new view model so changes on the old one no longer mark this binding
        // dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public OfflineStudyCategoryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration; only fieldId 0 sets a bit
        // and returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.OfflineStudyCategoryViewModel) object, fieldId);
            case 1 :
                return onChangeItemViewMode((android.databinding.ObservableList<com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(OfflineStudyCategoryViewModel ViewModel, int fieldId) {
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
     * A change anywhere in the item list sets 0x2. The next pass then re-reads the list and resets
     * the adapter but leaves the refresh delegate alone, since 0x2 & 0x5 is 0.
     */
    private boolean onChangeItemViewMode(android.databinding.ObservableList<com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel> ItemViewMode, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes that arrive during the pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvazo.library.widget.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate viewModelDelegate = null;
        android.databinding.ObservableList<com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel> viewModelItemViewModel = null;
        com.ixvazo.android.viewmodel.OfflineStudyCategoryViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel> viewModelItemView = null;

        // The list and item view are read for any dirty bit, and slot 1 is re-registered on the
        // current list, or on null when there is no view model.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.itemViewModel
                viewModelItemViewModel = viewModel.itemViewModel;
                // read viewModel.itemView
                viewModelItemView = viewModel.itemView;
            }
            updateRegistration(1, viewModelItemViewModel);
            // The delegate is not observed, so it is re-read only when the view model is replaced
            // (0x1) or on a full pass (0x4).
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.delegate
                    viewModelDelegate = viewModel.delegate;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Hands the delegate to the refresh layout through the library's adapter.
            com.ixvazo.library.mvvm.bindingadapter.bgarefreshlayout.ViewBindingAdapter.setDelegate(this.bga, viewModelDelegate);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The layout manager is set only on the full pass.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Resets the adapter with the current list and item-view selector for any dirty bit;
            // no adapter factory or item ids are given.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recycleView, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemView), viewModelItemViewModel, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null);
        }
    }
    @NonNull
    public static FragmentOfflineStudyCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOfflineStudyCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentOfflineStudyCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_offline_study_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOfflineStudyCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOfflineStudyCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_offline_study_category, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOfflineStudyCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOfflineStudyCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root that lacks this layout's tag with a RuntimeException before any slot
        // casts run.
        if (!"layout/fragment_offline_study_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOfflineStudyCategoryBinding(bindingComponent, view);
    }
}
