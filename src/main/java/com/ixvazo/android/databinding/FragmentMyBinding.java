/*
 * Binds the fragment_my layout to a MyViewModel. It looks up the layout's views once, then listens
 * to the view model and to four of its observable fields and lists. Their values go into a
 * clickable TextView, a CircleImageView, a second TextView and two RecyclerViews. Each change sets
 * a bit in mDirtyFlags under a lock, and requestRebind leads to executeBindings, which takes and
 * clears those bits and refreshes only the views whose inputs changed. Every static inflate and
 * bind path ends in the constructor, and setViewModel (directly or through setVariable) supplies
 * the data.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.MyViewModel;
import com.ixvazo.library.widget.roundimage.CircleImageView;

public class FragmentMyBinding extends ViewDataBinding {

    /**
     * No other layouts are included, so mapBindings gets no include table.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the header's id to slot 6 of the bindings array so it is found by id; the other slots
     * are located through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_header, 6);
    }
    // views
    public final LinearLayout layoutHeader;
    private final NestedScrollView mboundView0;
    private final TextView mboundView1;
    private final CircleImageView mboundView2;
    private final TextView mboundView3;
    public final RecyclerView recycleViewItems;
    public final RecyclerView recycleViewTags;
    // variables
    private MyViewModel mViewModel;

    /**
     * Bit set of pending updates: 0x1 view model, 0x2 userNick field, 0x4 tagItemViewModel list,
     * 0x8 itemViewModel list, 0x10 url field, 0x20 full rebind that also sets the layout managers.
     * It starts with every bit set, but the constructor's invalidateAll replaces that with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves 5 listener slots, one for each localFieldId that onFieldChange handles: 0 view
        // model, 1 userNick, 2 tag list, 3 item list, 4 url.
        super(bindingComponent, root, 5);
        // Collects the 7 views into an array indexed by slot; the casts below depend on these slot
        // numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.layoutHeader = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clears the binding tag once the view has been found, so the tag is free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ixvazo.library.widget.roundimage.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recycleViewItems = (android.support.v7.widget.RecyclerView) bindings[5];
        this.recycleViewItems.setTag(null);
        this.recycleViewTags = (android.support.v7.widget.RecyclerView) bindings[4];
        this.recycleViewTags.setTag(null);
        // Tags the root with this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        // Schedules the first pass, which applies the layout managers and reads whatever view
        // model is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone is enough: every test in
                // executeBindings includes that bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits from list or field callbacks, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false so the caller can tell the variable
        // was not applied.
        switch(variableId) {
            case 1 :
                setViewModel((com.ixvazo.android.viewmodel.MyViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MyViewModel ViewModel) {
        // Moves listener slot 0 to the new view model, or clears it for null, so changes on the
        // old object stop marking this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read every view-model field, because each field group
            // tested in executeBindings includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that property 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public MyViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler sets its own dirty
        // bit and returns true only for fieldId 0; any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.MyViewModel) object, fieldId);
            case 1 :
                return onChangeUserNickView((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTagItemViewM((android.databinding.ObservableList<com.ixvazo.android.viewmodel.TagItemViewModel>) object, fieldId);
            case 3 :
                return onChangeItemViewMode((android.databinding.ObservableList<com.ixvazo.android.viewmodel.TagItemViewModel>) object, fieldId);
            case 4 :
                return onChangeUrlViewModel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MyViewModel ViewModel, int fieldId) {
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
     * A new userNick value sets 0x2, and only the 0x23 group tests that bit, so just the nickname
     * text is refreshed; the 0x21 click-command group is skipped because 0x21 & 0x2 is 0.
     */
    private boolean onChangeUserNickView(android.databinding.ObservableField<java.lang.String> UserNickView, int fieldId) {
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
    /**
     * Any change to the tag list sets 0x4, so the 0x25 group re-reads the list and its item view
     * and rebinds the tag RecyclerView's adapter.
     */
    private boolean onChangeTagItemViewM(android.databinding.ObservableList<com.ixvazo.android.viewmodel.TagItemViewModel> TagItemViewM, int fieldId) {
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
    /**
     * Item list changes set 0x8, which only the 0x29 group picks up; that group rebinds
     * recycleViewItems.
     */
    private boolean onChangeItemViewMode(android.databinding.ObservableList<com.ixvazo.android.viewmodel.TagItemViewModel> ItemViewMode, int fieldId) {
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
     * url changes set 0x10, which only the 0x31 group reads; that group reloads the round image.
     */
    private boolean onChangeUrlViewModel(android.databinding.ObservableField<java.lang.String> UrlViewModel, int fieldId) {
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
        // Takes and clears the pending bits in one locked step, so a change arriving during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String urlViewModelGet = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelUpdateClickCommand = null;
        android.databinding.ObservableList<com.ixvazo.android.viewmodel.TagItemViewModel> viewModelTagItemViewModel = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.ixvazo.android.viewmodel.TagItemViewModel> viewModelTagItemView = null;
        android.databinding.ObservableList<com.ixvazo.android.viewmodel.TagItemViewModel> viewModelItemViewModel = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.ixvazo.android.viewmodel.TagItemViewModel> viewModelItemView = null;
        com.ixvazo.android.viewmodel.MyViewModel viewModel = mViewModel;
        java.lang.String userNickViewGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserNick = null;
        android.databinding.ObservableField<java.lang.String> viewModelUrl = null;

        // 0x3f covers all six bits. Each inner group combines one input bit with 0x1 (view model
        // replaced) and 0x20 (full rebind).
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // The click command is read as a plain field and not observed, so it is
                    // refreshed only when the view model is replaced or on a full rebind.
                    viewModelUpdateClickCommand = viewModel.updateClickCommand;
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tagItemViewModel
                    viewModelTagItemViewModel = viewModel.tagItemViewModel;
                    // read viewModel.tagItemView
                    viewModelTagItemView = viewModel.tagItemView;
                }
                // Re-registers slot 2 on the current list, or on null when there is no view model,
                // so later edits to that list keep reaching onChangeTagItemViewM.
                updateRegistration(2, viewModelTagItemViewModel);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemViewModel
                    viewModelItemViewModel = viewModel.itemViewModel;
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                }
                updateRegistration(3, viewModelItemViewModel);
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.userNick
                    viewModelUserNick = viewModel.userNick;
                }
                // Registers before reading so the listener follows the field object the view model
                // currently holds; with no view model the nickname stays null.
                updateRegistration(1, viewModelUserNick);


                if (viewModelUserNick != null) {
                    // read ViewModel.userNick.get()
                    userNickViewGet = viewModelUserNick.get();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.url
                    viewModelUrl = viewModel.url;
                }
                updateRegistration(4, viewModelUrl);


                if (viewModelUrl != null) {
                    // read ViewModel.url.get()
                    urlViewModelGet = viewModelUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Attaches the command to mboundView1 through the library's click adapter.
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView1, viewModelUpdateClickCommand);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.ixvazo.library.mvvm.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.mboundView2, urlViewModelGet, 0);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Sets the nickname text; the value is null when the view model or its field is
            // missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userNickViewGet);
        }
        // Runs only on a full rebind: items get a linear layout manager and tags get a four-column
        // grid, and later passes leave both alone.
        if ((dirtyFlags & 0x20L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recycleViewItems, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.recycleViewTags, me.tatarka.bindingcollectionadapter.LayoutManagers.grid(4));
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Rebuilds the item adapter from the current list and item-view selector; no adapter
            // factory or item-id source is passed.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recycleViewItems, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemView), viewModelItemViewModel, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.recycleViewTags, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelTagItemView), viewModelTagItemViewModel, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null);
        }
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which builds this binding for
        // R.layout.fragment_my.
        return (FragmentMyBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_my, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout fails here with a
        // RuntimeException instead of a cast error in the constructor.
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }
}
