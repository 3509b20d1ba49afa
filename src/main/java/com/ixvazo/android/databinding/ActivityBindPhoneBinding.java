/*
 * Binds a phone-binding screen's views to a BindPhoneViewModel in both directions. The model's
 * phone and code fields fill the two edit texts, text typed into those edit texts is written back
 * into the same fields, and the model's okClick is passed with the submit view to the clickCommand
 * adapter. A long of dirty bits, guarded by the instance lock, records what changed: setViewModel
 * and the change callbacks set bits, and executeBindings takes and clears them, then touches only
 * the views whose inputs are flagged. The constructor maps the views and invalidates everything,
 * so the first pass sets every view and attaches the text watchers.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.android.R;

public class ActivityBindPhoneBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to their slot in the bindings array; only btn_get_code, slot 6, is found by
     * id, while the other bound views are found by their layout tags, which the constructor then
     * clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_get_code, 6);
    }
    // views
    public final com.ixvazo.android.widget.TimeText btnGetCode;

    public final android.widget.TextView btnSubmit;

    public final android.widget.EditText editCode;

    public final android.widget.EditText editPhone;

    /**
     * Root layout in slot 0; it has no id, so it is private and exposed only through the binding's
     * root.
     */
    private final android.widget.LinearLayout mboundView0;

    private final android.widget.LinearLayout mboundView2;

    public final com.ixvazo.library.widget.TitleBarLayout titleBar;

    // variables
    private com.ixvazo.android.viewmodel.BindPhoneViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener editCodeTextChanged = new android.databinding.InverseBindingListener() {
        // Reads the edit text's current string and stores it in viewModel.code; if the model or
        // its code field is null, the typed text is dropped and nothing is written.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set(callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editCode);
            // localize variables for thread safety
            // viewModel
            com.ixvazo.android.viewmodel.BindPhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel.code
            android.databinding.ObservableField<java.lang.String> viewModelCode = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    // Setting the observable fires onChangeCodeViewMode through registration slot
                    // 1, which marks bit 0x2 so the next pass reads the value back into editCode.
                    viewModelCode.set(callbackArg_0);
                }
            }
        }
    };
    private android.databinding.InverseBindingListener editPhoneTextChanged = new android.databinding.InverseBindingListener() {
        // Same as the code listener, but writes to viewModel.phone, whose change is reported
        // through slot 2 and marks bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set(callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editPhone);
            // localize variables for thread safety
            // viewModel
            com.ixvazo.android.viewmodel.BindPhoneViewModel viewModel = mViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(callbackArg_0);
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1;

    public ActivityBindPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots used with updateRegistration: 0 for the view
        // model, 1 for its code field and 2 for its phone field.
        super(bindingComponent, root, 3);
        // Seven slots, 0 to 6; each cast below must match the view type in the layout or it throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnGetCode = (com.ixvazo.android.widget.TimeText) bindings[6];
        this.btnSubmit = (android.widget.TextView) bindings[5];
        // Clears the lookup tag once the view is held, so only the root keeps a binding tag;
        // btnGetCode was found by id and needs no clearing.
        this.btnSubmit.setTag(null);
        this.editCode = (android.widget.EditText) bindings[4];
        this.editCode.setTag(null);
        this.editPhone = (android.widget.EditText) bindings[3];
        this.editPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 appears in every mask executeBindings tests (0xb, 0x9, 0x8, 0xd), so it
                // alone forces every view to be set; overwriting the other pending bits loses
                // nothing.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from the model, either field or a full invalidate, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setViewModel((com.ixvazo.android.viewmodel.BindPhoneViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.ixvazo.android.viewmodel.BindPhoneViewModel ViewModel) {
        // Moves the slot 0 listener from the old model to the new one, or drops it when the new
        // model is null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in masks 0xb, 0x9 and 0xd, so a new model rereads code, okClick and phone
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.ixvazo.android.viewmodel.BindPhoneViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.BindPhoneViewModel) object, fieldId);
            case 1 :
                return onChangeCodeViewMode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePhoneViewMod((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ixvazo.android.viewmodel.BindPhoneViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty; other ids return false and request no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCodeViewMode(android.databinding.ObservableField<java.lang.String> CodeViewMode, int fieldId) {
        switch (fieldId) {
            // A change on the code field marks only bit 0x2, so only the code read and editCode
            // are redone.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePhoneViewMod(android.databinding.ObservableField<java.lang.String> PhoneViewMod, int fieldId) {
        switch (fieldId) {
            // A change on the phone field marks only bit 0x4, so only the phone read and editPhone
            // are redone.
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
        // Taking and clearing the bits under the lock means a change made while views are being
        // set leaves fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.ixvazo.android.viewmodel.BindPhoneViewModel viewModel = mViewModel;
        // viewModel.okClick
        com.ixvazo.library.mvvm.command.ActionCommand viewModelOkClick = null;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.code
        android.databinding.ObservableField<java.lang.String> viewModelCode = null;
        // viewModel.code.get()
        java.lang.String viewModelCodeGet = null;
        // viewModel.phone
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;

        // 0xb is model (0x1), code (0x2) and full invalidate (0x8); for example, a phone-only
        // change of 0x4 skips this block.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                // Re-points the slot 1 listener to whatever code field is current, removing it
                // when the model or the field is null.
                updateRegistration(1, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
        }
        // okClick depends only on the model or a full invalidate, 0x1 or 0x8, so field edits never
        // rebind the click.
        if ((dirtyFlags & 0x9L) != 0) {

                if (viewModel != null) {
                    // read viewModel.okClick
                    viewModelOkClick = viewModel.okClick;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Re-points the slot 2 listener to the current phone field, or removes it when it
                // is null.
                updateRegistration(2, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With no model, null is passed as the command.
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.btnSubmit, viewModelOkClick);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Receives null when the model or its code field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editCode, viewModelCodeGet);
        }
        // Only a full invalidate sets 0x8, so both watchers are attached at construction and again
        // after each invalidateAll, never on ordinary field changes.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCodeTextChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPhoneTextChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // 0xd covers model, phone and full invalidate; the value is null when the model or its
            // phone field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, viewModelPhoneGet);
        }
    }

    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBindPhoneBinding)DataBindingUtil.<ActivityBindPhoneBinding>inflate(inflater, R.layout.activity_bind_phone, root, attachToRoot, bindingComponent);
    }
    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindPhoneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.activity_bind_phone, null, false), bindingComponent);
    }
    public static ActivityBindPhoneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBindPhoneBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout, or one with no tag,
        // throws a RuntimeException that names the tag it found.
        if (!"layout/activity_bind_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindPhoneBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): null
    flag mapping end*/
}
