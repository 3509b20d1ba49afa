/*
 * Binds a one-row item to a view model, showing its time in txtTime and its value in txtTitle.
 * setViewModel, setVariable and the change callbacks from the model and its two observable fields
 * only set bits in mDirtyFlags and request a rebind. executeBindings later clears those bits,
 * re-reads just the dirty fields, re-registers listeners on them and sets the matching texts. The
 * row's LinearLayout is mapped and has its tag cleared but gets no binding.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.viewmodel.BalanceItemViewModel;

public class ItemBalanceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final LinearLayout itemLayout;
    
    public final TextView txtTime;
    public final TextView txtTitle;
    private BalanceItemViewModel mViewModel;
    
    /**
     * Bits: 0x1 view model, 0x2 time, 0x4 value, 0x8 full rebind; the -1 start value is replaced
     * by invalidateAll, and all access is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    
    public ItemBalanceBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots (model, time, value) and three bound views, at indices 0 to 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.txtTime = (TextView) bindings[2];
        this.txtTime.setTag(null);
        this.txtTitle = (TextView) bindings[1];
        this.txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks, 0xb and 0xd, so a full invalidation resets both texts even
            // with no model set.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 1 is accepted as the view model; any other id returns false, and a wrong
            // type under id 1 fails the cast.
            case 1 :
                setViewModel((BalanceItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(BalanceItemViewModel viewModel) {
        // Slot 0 follows the new model, and bit 0x1 is in both masks, so both texts are re-read
        // from it.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public BalanceItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model, 1 the time field, 2 the value field; any other slot returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BalanceItemViewModel) object, fieldId);
            case 1 :
                return onChangeTimeViewMode((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeValueViewMod((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BalanceItemViewModel viewModel, int fieldId) {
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
    private boolean onChangeTimeViewMode(ObservableField<String> TimeViewMode, int fieldId) {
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
    private boolean onChangeValueViewMod(ObservableField<String> ValueViewMod, int fieldId) {
        // As with time, only field id 0 marks the value dirty, here with bit 0x4.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass schedules
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BalanceItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<String> TimeViewModeTime = null;
        android.databinding.ObservableField<String> ValueViewModValue = null;
        java.lang.String valueViewModValueJavaLangStringValue = null;
        java.lang.String timeViewModeTimeJavaLangStringValue = null;

        // 0xf covers all four bits; with none set, nothing is read or written.
        if (((dirtyFlags & 0xfL) != 0)) {
        // 0xb is 0x8 | 0x2 | 0x1. Example: a value change alone gives 0x4; 0x4 & 0xb is zero, so
        // time is not re-read, while 0x4 & 0xd is nonzero, so only txtTitle is set.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.time
                    TimeViewModeTime = viewModel.time;
                }
                // Moves the slot 1 listener to the current model's time field; with no model it
                // gets null and txtTime receives null text.
                updateRegistration(1, TimeViewModeTime);



                if (TimeViewModeTime != null) {
                    // read viewModel.time.get()
                    timeViewModeTimeJavaLangStringValue = TimeViewModeTime.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.value
                    ValueViewModValue = viewModel.value;
                }
                updateRegistration(2, ValueViewModValue);



                if (ValueViewModValue != null) {
                    // read viewModel.value.get()
                    valueViewModValueJavaLangStringValue = ValueViewModValue.get();
                }
        }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, timeViewModeTimeJavaLangStringValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // txtTitle shows the model's value field, so changing the title means changing value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, valueViewModValueJavaLangStringValue);
        }
    }

    
    public static ItemBalanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBalanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemBalanceBinding)DataBindingUtil.inflate(inflater, com.ixvazo.android.R.layout.item_balance, root, attachToRoot, bindingComponent);
    }
    public static ItemBalanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBalanceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixvazo.android.R.layout.item_balance, null, false), bindingComponent);
    }
    public static ItemBalanceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view not inflated from item_balance, or one with no tag, is rejected with a
     * RuntimeException naming the tag found.
     */
    public static ItemBalanceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBalanceBinding(bindingComponent, view);
    }
}
