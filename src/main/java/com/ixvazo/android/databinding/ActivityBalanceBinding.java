/*
 * Connects the activity_balance layout to a BalanceViewModel. The constructor picks the root,
 * title bar, refresh layout and RecyclerView out of the inflated tree, and the static inflate and
 * bind methods are the ways to build an instance. Changes are recorded as bits in mDirtyFlags by
 * setViewModel, invalidateAll or the observer callbacks. executeBindings later takes and clears
 * those bits and pushes only the affected values to the views. The view model is watched in
 * observer slot 0 and its item list in slot 1, so a change to either schedules a rebind.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.BalanceItemViewModel;
import com.ixvazo.android.viewmodel.BalanceViewModel;
import com.ixvazo.library.mvvm.bindingadapter.bgarefreshlayout.ViewBindingAdapter;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class ActivityBalanceBinding extends ViewDataBinding  {

    /**
     * There are no included layouts and no id lookup table, so all four views are found by their
     * binding tags at indices 0 to 3.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final com.ixvazo.library.widget.refreshlayout.BGARefreshLayout bga;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recycleView;
    public final com.ixvazo.library.widget.TitleBarLayout titleBar;
    // variables
    private BalanceViewModel mViewModel;

    /**
     * The bits are 0x1 for a replaced or changed view model, 0x2 for a changed item list and 0x4
     * for a full rebind. The starting value of -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;
    public ActivityBalanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Returns an array of 4 views indexed by tag number, which the casts below rely on.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bga = (com.ixvazo.library.widget.refreshlayout.BGARefreshLayout) bindings[2];
        this.bga.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recycleView.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        // Calling invalidateAll here schedules the first binding pass, so the layout manager and
        // adapter are set even before any view model arrives.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit on its own still passes the 0x7 and 0x5 masks in executeBindings, so
                // a full invalidate rebinds the delegate, layout manager and adapter together.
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

    /**
     * Only variable id 1, the view model, is accepted; any other id returns false so the caller
     * knows it was ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setViewModel((BalanceViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(BalanceViewModel viewModel) {
        // Moves observer slot 0 to the new model, which detaches the listener from the previous
        // one, before the field is replaced.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public BalanceViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed slot to its handler; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BalanceViewModel) object, fieldId);
            case 1 :
                return onChangeItemViewMode((ObservableList<BalanceItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BalanceViewModel ViewModel, int fieldId) {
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
    private boolean onChangeItemViewMode(ObservableList<BalanceItemViewModel> ItemViewMode, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the list bit; any other id returns false and triggers no rebind.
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
        // Flags are copied and cleared under the lock, so any bits set while this pass runs stay
        // for the next pass and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BGARefreshLayout.BGARefreshLayoutDelegate viewModelDelegate = null;
        ObservableList<BalanceItemViewModel> itemViewModelItemViewModel = null;
        BalanceViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<BalanceItemViewModel> itemViewModelItemViewModelItemViewMode = null;

        // Any of the three bits re-reads both the list and the item selector, because the adapter
        // call below needs both.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemViewModel
                    itemViewModelItemViewModel = viewModel.itemViewModel;
                    // read viewModel.itemView
                    itemViewModelItemViewModelItemViewMode = viewModel.itemView;
                }
                // Re-registering slot 1 follows the model to its current list. With a null model
                // the slot gets null, which drops the listener on the previous list.
                updateRegistration(1, itemViewModelItemViewModel);
                if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                    // read viewModel.delegate
                    viewModelDelegate = viewModel.delegate;
                }
        }
        // The delegate is set only for 0x1 or 0x4. For example, a list-only change (0x2) gives 0x2
        // & 0x5 == 0 and leaves the refresh layout's delegate as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setDelegate(this.bga, viewModelDelegate);
        }
        // The linear layout manager is set only on a full invalidate, such as the one after
        // construction, and not on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, setViewModel leaves flags at 0x1, which passes 0x7, so the adapter is
            // rebound with the model's list and item-view selector. No adapter factory or item ids
            // are passed.
            BindingRecyclerViewAdapters.setAdapter(this.recycleView, BindingCollectionAdapters.toItemViewArg(itemViewModelItemViewModelItemViewMode), itemViewModelItemViewModel, (BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null);
        }
    }

    /**
     * Uses the default binding component and hands off to the four-argument overload.
     */
    public static ActivityBalanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBalanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityBalanceBinding) DataBindingUtil.inflate(inflater, R.layout.activity_balance, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityBalanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBalanceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so bind must check the root tag itself.
        return bind(inflater.inflate(R.layout.activity_balance, null, false), bindingComponent);
    }

    public static ActivityBalanceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBalanceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not name this layout, so an instance is never built
        // on the wrong view tree.
        if (!"layout/activity_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceBinding(bindingComponent, view);
    }
}
