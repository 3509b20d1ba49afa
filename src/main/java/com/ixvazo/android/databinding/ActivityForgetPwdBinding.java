/*
 * Binds a forgot-password screen layout to a ForgetPwdViewModel in both directions. The view
 * model's phone, code and pwd ObservableFields are pushed into three EditTexts, and text typed
 * into those EditTexts is written back into the same fields through inverse listeners. The okClick
 * command is bound to a TextView as its click handler. Changes are tracked as bits in mDirtyFlags:
 * 0x1 means the view model was replaced, 0x2 pwd changed, 0x4 code changed, 0x8 phone changed, and
 * 0x10 means a full rebind. onFieldChange and the setters set these bits, and executeBindings
 * reads and clears them, then refreshes only the affected views.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.ForgetPwdViewModel;
import com.ixvazo.android.widget.TimeText;
import com.ixvazo.library.widget.TitleBarLayout;

public class ActivityForgetPwdBinding extends ViewDataBinding {
    /**
     * Passed as null to mapBindings, so there are no included sub-layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding tag; here only
     * btn_get_code, which goes to slot 7.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Fires whenever editCode's text changes and copies the current text into viewModel.code. This
     * is the view-to-model half of the two-way binding. If either the view model or its code field
     * is null, the edit is silently dropped.
     */
    private InverseBindingListener codeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String codejavaLangStringTrimmedTextString = TextViewBindingAdapter.getTextString(editCode);
            // localize variables for thread safety
            // viewModel.code
            ObservableField<String> codeviewModelCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ForgetPwdViewModel viewModel = mViewModel;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                codeviewModelCode = viewModel.code;

                viewModelCodeJavaLangObjectNull = (codeviewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    codeviewModelCode.set(((String) (codejavaLangStringTrimmedTextString)));
                }
            }
        }
    };
    /**
     * Same view-to-model copy as for the code field, taking editPhone's text into viewModel.phone.
     */
    private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phonejavaLangStringTrimmedTextString = TextViewBindingAdapter.getTextString(editPhone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ForgetPwdViewModel viewModel = mViewModel;
            // viewModel.phone
            ObservableField<String> phoneviewModelPhone = null;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                phoneviewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = (phoneviewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    phoneviewModelPhone.set(((String) (phonejavaLangStringTrimmedTextString)));
                }
            }
        }
    };
    /**
     * Same view-to-model copy again, taking editPwd's text into viewModel.pwd.
     */
    private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String pwdjavaLangStringTrimmedTextString = TextViewBindingAdapter.getTextString(editPwd);
            // localize variables for thread safety
            // viewModel.pwd
            ObservableField<String> pwdviewModelPwd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ForgetPwdViewModel viewModel = mViewModel;
            // viewModel.pwd != null
            boolean viewModelPwdJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                pwdviewModelPwd = viewModel.pwd;

                viewModelPwdJavaLangObjectNull = (pwdviewModelPwd) != (null);
                if (viewModelPwdJavaLangObjectNull) {
                    pwdviewModelPwd.set(((String) (pwdjavaLangStringTrimmedTextString)));
                }
            }
        }
    };
    // views
    public final TimeText btnGetCode;
    /**
     * Slots 5, 3 and 4 of the bindings array; their text is bound two-way, so any code that sets
     * the text also updates the view model.
     */
    public final EditText editCode;
    public final EditText editPhone;
    public final EditText editPwd;
    public final TitleBarLayout titleBar;
    // variables
    private ForgetPwdViewModel mViewModel;
    /**
     * Starts at -1 so that every bit is set, which makes hasPendingBindings true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Bound views that are not exposed publicly; they are kept only so executeBindings and the
     * constructor can reach them.
     */
    private final LinearLayout rootLayout;
    private final LinearLayout innerLayout;
    private final TextView okButton;

    /**
     * The 4 is the number of observable slots, 0 to 3, used by updateRegistration and
     * onFieldChange; the 8 is the number of views mapped. Clearing each tag removes the layout's
     * binding marker from that view. The closing invalidateAll schedules the first full binding.
     */
    public ActivityForgetPwdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnGetCode = ((TimeText) (bindings[7]));
        this.editCode = ((EditText) (bindings[5]));
        this.editCode.setTag(null);
        this.editPhone = ((EditText) (bindings[3]));
        this.editPhone.setTag(null);
        this.editPwd = ((EditText) (bindings[4]));
        this.editPwd.setTag(null);
        this.rootLayout = ((LinearLayout) (bindings[0]));
        this.rootLayout.setTag(null);
        this.innerLayout = ((LinearLayout) (bindings[2]));
        this.innerLayout.setTag(null);
        this.okButton = ((TextView) (bindings[6]));
        this.okButton.setTag(null);
        this.titleBar = ((TitleBarLayout) (bindings[1]));
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them. 0x10 alone passes every mask in
            // executeBindings: for example 0x10 & 0x13 = 0x10, so all fields are read and the text
            // watchers are attached.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a rebind has been requested but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts; any other id returns false so the
        // caller knows the variable was not applied.
        switch (variableId) {
            case 1:
                setViewModel(((ForgetPwdViewModel) (variable)));
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ForgetPwdViewModel viewModel) {
        // Registers the view model in observable slot 0, so its property changes arrive at
        // onFieldChange case 0; passing null unregisters the previous one.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ForgetPwdViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is the view model, 1 pwd, 2 code, 3
     * phone. Returns true only when the change marked something dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(((ForgetPwdViewModel) (object)), fieldId);
            case 1:
                return onChangePwdViewModel(((ObservableField<String>) (object)), fieldId);
            case 2:
                return onChangeCodeViewMode(((ObservableField<String>) (object)), fieldId);
            case 3:
                return onChangePhoneViewMod(((ObservableField<String>) (object)), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ForgetPwdViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is treated as a change here; any other property id leaves the flags
            // alone and returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePwdViewModel(ObservableField<String> pwdViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCodeViewMode(ObservableField<String> codeViewMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePhoneViewMod(ObservableField<String> phoneViewMod, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a change that arrives while
        // bindings run sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.pwd
        android.databinding.ObservableField<java.lang.String> viewModelPwd = null;
        // viewModel.okClick
        com.ixvazo.library.mvvm.command.ActionCommand viewModelOkClick = null;
        // viewModel.code
        android.databinding.ObservableField<java.lang.String> viewModelCode = null;
        // viewModel
        com.ixvazo.android.viewmodel.ForgetPwdViewModel viewModel = mViewModel;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet1 = null;
        // viewModel.pwd.get()
        java.lang.String viewModelPwdGet1 = null;
        // viewModel.code.get()
        java.lang.String viewModelCodeGet1 = null;
        // viewModel.phone
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;

        // 0x1f is the union of all five bits, so the reads below are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is 0x1 | 0x2 | 0x10. A phone edit alone gives 0x8, and 0x8 & 0x13 = 0, so the
            // pwd field is neither reread nor re-registered.
            if ((dirtyFlags & 0x13L) != 0) {


                if (viewModel != null) {


                    // read viewModel.pwd
                    viewModelPwd = viewModel.pwd;
                }
                // Re-registers slot 1 on the current pwd field, which may be null. This moves the
                // listener when the view model or its field object has been replaced.
                updateRegistration(1, viewModelPwd);


                if (viewModelPwd != null) {


                    // read viewModel.pwd.get()
                    viewModelPwdGet1 = viewModelPwd.get();
                }
            }


            // 0x15 is 0x1 | 0x4 | 0x10: view model replaced, code changed, or a full rebind.
            if ((dirtyFlags & 0x15L) != 0) {


                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                updateRegistration(2, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet1 = viewModelCode.get();
                }
            }
            // okClick is not observed, so it is refreshed only when the view model is replaced or
            // on a full rebind (0x11).
            if ((dirtyFlags & 0x11L) != 0) {

                if (viewModel != null) {
                    // read viewModel.okClick
                    viewModelOkClick = viewModel.okClick;
                }
            }


            // 0x19 is 0x1 | 0x8 | 0x10, covering the phone field.
            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(3, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet1 = viewModelPhone.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // When the view model or its code field is null, viewModelCodeGet1 stays null and that
            // null is what gets passed as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editCode, viewModelCodeGet1);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watchers are attached only on a full rebind. They need no reattaching when the
            // view model changes, because each listener reads mViewModel at the moment the text
            // changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, codeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, phoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, pwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, viewModelPhoneGet1);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPwd, viewModelPwdGet1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Binds okClick to the TextView; it is null when no view model is set.
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.okButton, viewModelOkClick);
        }
    }

    /**
     * Uses the application's default DataBindingComponent and delegates to the four-argument
     * overload.
     */
    public static ActivityForgetPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return ((ActivityForgetPwdBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_forget_pwd, root, attachToRoot, bindingComponent)));
    }

    public static ActivityForgetPwdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPwdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the result
        // through bind.
        return bind(inflater.inflate(R.layout.activity_forget_pwd, null, false), bindingComponent);
    }

    public static ActivityForgetPwdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityForgetPwdBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag marks a view inflated from this layout. Any other tag, including null,
        // throws before a binding is built.
        if (!"layout/activity_forget_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPwdBinding(bindingComponent, view);
    }

    static {
        // Runs once per class load, before any constructor reads sViewsWithIds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_get_code, 7);
    }
}
