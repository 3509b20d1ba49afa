/*
 * Binds the columns screen layout to a ColumnsViewModel, feeding the view model's refresh delegate
 * to the refresh layout and its item list into the RecyclerView. Changes are tracked as bits in
 * mDirtyFlags: 0x1 for the view model, 0x2 for its item list and 0x4 for a full invalidation.
 * Setters and change callbacks set bits and request a rebind. executeBindings later copies and
 * clears the bits, then updates only the views whose masks they hit. The static inflate and bind
 * methods build an instance from the activity_columns layout, and the constructor invalidates
 * everything so the first pass applies all values.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvazo.android.BR;
import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.ColumnsItemViewModel;
import com.ixvazo.android.viewmodel.ColumnsViewModel;
import com.ixvazo.library.mvvm.bindingadapter.bgarefreshlayout.ViewBindingAdapter;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class ActivityColumnsBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public final BGARefreshLayout bga;
    public final RecyclerView recycleView;
    public final TitleBarLayout titleBar;

    private ColumnsViewModel mViewModel;

    private final LinearLayout mboundView0;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityColumnsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 matches the two observation slots used with updateRegistration: slot 0
        // for the view model and slot 1 for its item list.
        super(bindingComponent, root, 2);

        // Four views are collected by index; the casts below show index 0 is the root
        // LinearLayout, 1 the title bar, 2 the refresh layout and 3 the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        bga = (BGARefreshLayout) bindings[2];
        bga.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        recycleView = (RecyclerView) bindings[3];
        recycleView.setTag(null);
        titleBar = (TitleBarLayout) bindings[1];
        titleBar.setTag(null);

        // Stores this binding on the root view, then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions. This will schedule a new frame to be rendered.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, leaving only 0x4. The masks 0x7 and 0x5 both contain
            // 0x4, and the layout-manager branch checks it alone, so every binding runs on the
            // next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller can tell the variable does not belong to this layout.
        switch (variableId) {
        case 1 :
            setViewModel((com.ixvazo.android.viewmodel.ColumnsViewModel) variable);
            variableSet = true;
            break;
        }

        return variableSet;
    }

    /**
     * Binds the given {@link ColumnsViewModel} to the binding, allowing
     * the binding to be rebound to a new view model.
     *
     * @param ViewModel The new value, or {@code null} to clear the variable.
     */
    public void setViewModel(@Nullable ColumnsViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model, so its notifications reach
        // onFieldChange with localFieldId 0; a null argument stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 falls inside both the 0x5 and 0x7 masks, so a new view model refreshes both
            // the delegate and the adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Gets the {@link ColumnsViewModel} bound to the binding or
     * {@code null} if no ViewModel has been bound.
     *
     * @return The ViewModel bound to the binding or
     *         {@code null} if none has been bound.
     */
    @Nullable
    public ColumnsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so 0 is the view model and
        // 1 its item list.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((com.ixvazo.android.viewmodel.ColumnsViewModel) object, fieldId);
        case 1 :
            return onChangeItemViewMode((ObservableList<ColumnsItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(@Nullable ColumnsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
        // Only a whole-object notification (BR._all) marks the view model dirty; any other field
        // id returns false and requests no rebind.
        case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemViewMode(@Nullable ObservableList<ColumnsItemViewModel> ItemViewMode, int fieldId) {
        switch (fieldId) {
        case BR._all: {
                synchronized (this) {
                    // Bit 0x2 lies only in the 0x7 mask, so a list change rebuilds the adapter but
                    // leaves the refresh delegate alone.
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
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixvazo.android.viewmodel.ColumnsViewModel viewModel = mViewModel;
        android.databinding.ObservableList<ColumnsItemViewModel> itemViewModelItemViewMode = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<ColumnsItemViewModel> itemViewModelItemView = null;
        com.ixvazo.library.widget.refreshlayout.BGARefreshLayout.BGARefreshLayoutDelegate viewModelDelegate = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {

                    // With a null view model, the list and item view stay null and are passed to
                    // the adapter as null.
                    if (viewModel != null) {
                        // read viewModel.itemViewModel
                        itemViewModelItemViewMode = viewModel.itemViewModel;
                        // read viewModel.itemView
                        itemViewModelItemView = viewModel.itemView;
                    }
                // Re-registering slot 1 on every pass makes observation follow whichever list the
                // view model holds now; a null list clears the slot.
                updateRegistration(1, itemViewModelItemViewMode);
            }
            if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.delegate
                        viewModelDelegate = viewModel.delegate;
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs on 0x1 or 0x4 (mask 0x5), that is, a new view model or a full invalidation, but
            // never for a list-only change.
            ViewBindingAdapter.setDelegate(this.bga, viewModelDelegate);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when 0x4 is set, so the linear layout manager is applied after
            // invalidateAll and not when the view model changes.
            BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, setViewModel sets 0x1; since 0x1 & 0x7 is nonzero, the adapter is set
            // again with the new view model's item view and list.
            BindingRecyclerViewAdapters.setAdapter(this.recycleView, BindingCollectionAdapters.toItemViewArg(itemViewModelItemView), itemViewModelItemViewMode, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null);
        }
    }

    @NonNull
    public static ActivityColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityColumnsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_columns, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityColumnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then wraps the result through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_columns, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityColumnsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityColumnsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the activity_columns layout tag; any other view throws a
        // RuntimeException before a binding is built.
        if (!"layout/activity_columns_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColumnsBinding(bindingComponent, view);
    }

}
