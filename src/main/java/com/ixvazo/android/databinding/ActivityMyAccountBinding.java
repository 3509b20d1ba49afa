/*
 * Shows a MyAccountViewModel's value field in the account screen's text view and keeps it current.
 * setViewModel registers the view model in slot 0 and schedules a pass; executeBindings then
 * registers viewModel.value in slot 1 and sets the text. Later changes to either one come back
 * through onFieldChange as dirty bits. The title bar and the txt_get view are only exposed as
 * fields for outside code to use.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.MyAccountViewModel;
import com.ixvazo.library.widget.TitleBarLayout;

/**
 * Binds activity_my_account to a MyAccountViewModel: the balance text follows viewModel.value.
 * Dirty bits: 0x1 view model, 0x2 value, 0x4 full rebind.
 */
public class ActivityMyAccountBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // txt_get has no binding tag and is mapped by id into slot 3.
        sViewsWithIds.put(R.id.txt_get, 3);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    public final TitleBarLayout titleBar;
    public final TextView txtGet;
    private MyAccountViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityMyAccountBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable slots: 0 for the view model and 1 for its value field.
        super(bindingComponent, root, 2);
        // Four slots: 0 is the root, 1 the title bar, 2 the balance text, all found by tag, and 3
        // is txtGet, found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleBar = (TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        this.txtGet = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough to pass the 0x7 mask, so the first pass sets the text even
            // before a view model is supplied, using null.
            mDirtyFlags = 0x4L;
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
        // Only variable id 1 is accepted; it stores the view model and returns true, while any
        // other id is reported as not set.
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setViewModel((MyAccountViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MyAccountViewModel viewModel) {
        // Switching the slot 0 registration first stops change callbacks from the old view model,
        // then the new reference is stored.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding that variable 1 changed, then queues the pass
        // that reads the new value.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public MyAccountViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries the view model and slot 1 its value field; an unknown slot returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MyAccountViewModel) object, fieldId);
            case 1 :
                return onChangeValueViewMod((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MyAccountViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change to the whole view model; other property ids
            // return false and leave the flags alone.
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeValueViewMod(ObservableField<String> valueViewMod, int fieldId) {
        switch (fieldId) {
            // Marks 0x2 and returns true so the library schedules a pass that reloads the text.
            case 0 : {
                synchronized (this) {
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
            // Bits that are set after this swap are not lost; they stay in mDirtyFlags for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyAccountViewModel viewModel = mViewModel;
        ObservableField<String> viewModelValue = null;
        String viewModelValueGet = null;

        // 0x7 covers all three bits, so any change re-reads the value. For example, value.set on
        // the current field yields flags 0x2, 0x2 & 0x7 is 2, and the text is updated.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelValue = viewModel.value;
            }
            // Re-registers slot 1 on every pass so the listener follows the value field of
            // whichever view model is current; null removes it.
            updateRegistration(1, viewModelValue);
            if (viewModelValue != null) {
                viewModelValueGet = viewModelValue.get();
            }
            // When either the view model or its value field is null, the text is set from null.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelValueGet);
        }
    }

    public static ActivityMyAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMyAccountBinding>inflate(inflater, R.layout.activity_my_account, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyAccountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_account, null, false), bindingComponent);
    }

    public static ActivityMyAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a root whose tag is not activity_my_account's marker, since the constructor
        // relies on that layout's exact slots.
        if (!"layout/activity_my_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyAccountBinding(bindingComponent, view);
    }
}
