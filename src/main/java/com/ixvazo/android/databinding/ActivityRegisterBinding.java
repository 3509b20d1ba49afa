/*
 * Binds the register screen's layout to a RegisterViewModel in both directions. The constructor
 * collects the views once and calls invalidateAll, which schedules executeBindings. That method
 * copies the view model's pwd, code, invite and phone fields into the four edit fields and
 * attaches okClick to the submit text. Edits travel back through the four InverseBindingListener
 * fields, which write the current text into the matching ObservableField. mDirtyFlags is the
 * shared state: setViewModel, the private onChange handlers reached through onFieldChange, and
 * invalidateAll set bits under the object's lock, and executeBindings takes and clears them so
 * each pass refreshes only what changed.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.RegisterViewModel;
import com.ixvazo.android.widget.ClearEditText;
import com.ixvazo.android.widget.TimeText;
import com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.widget.TitleBarLayout;

public class ActivityRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the array returned by
     * mapBindings; only the code button is listed, at slot 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_get_code, 8);
    }

    public final TimeText btnGetCode;
    public final ClearEditText editCode;
    public final ClearEditText editInvite;
    public final ClearEditText editPhone;
    public final ClearEditText editPwd;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    private final TextView submitText;
    public final TitleBarLayout titleBar;
    /**
     * Null until setViewModel is called, so every reader that dereferences it checks for null
     * first.
     */
    private RegisterViewModel mViewModel;
    /**
     * Pushes the code field's text into viewModel.code whenever the text changes, and does nothing
     * while no view model is set or its code field is null; the three listeners below follow the
     * same pattern for invite, phone and pwd.
     */
    private InverseBindingListener editCodeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String code = TextViewBindingAdapter.getTextString(editCode);

            // Reads the field once into a local so the null check and the use see the same object.
            RegisterViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelCodeGet = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> viewModelCode = viewModel.code;

                viewModelCodeGet = (viewModelCode) != (null);
                if (viewModelCodeGet) {

                    viewModelCode.set(code);
                }
            }
        }
    };
    private InverseBindingListener editInviteTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String invite = TextViewBindingAdapter.getTextString(editInvite);

            RegisterViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelInviteGet = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> viewModelInvite = viewModel.invite;

                viewModelInviteGet = (viewModelInvite) != (null);
                if (viewModelInviteGet) {

                    viewModelInvite.set(invite);
                }
            }
        }
    };
    private InverseBindingListener editPhoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(editPhone);

            RegisterViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPhoneGet = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> viewModelPhone = viewModel.phone;

                viewModelPhoneGet = (viewModelPhone) != (null);
                if (viewModelPhoneGet) {

                    viewModelPhone.set(phone);
                }
            }
        }
    };
    private InverseBindingListener editPwdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String pwd = TextViewBindingAdapter.getTextString(editPwd);

            RegisterViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPwdGet = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> viewModelPwd = viewModel.pwd;

                viewModelPwdGet = (viewModelPwd) != (null);
                if (viewModelPwdGet) {

                    viewModelPwd.set(pwd);
                }
            }
        }
    };
    /**
     * Bit set of pending work: 0x1 view model replaced or changed, 0x2 pwd, 0x4 code, 0x8 invite,
     * 0x10 phone, and 0x20 a full refresh that also installs the text watchers. It starts at -1
     * (all bits), but the constructor's invalidateAll replaces it with 0x20 straight away.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable slots: slot 0 holds the view model and slots 1 to 4
        // its pwd, code, invite and phone fields, matching the ids passed to updateRegistration
        // and switched on in onFieldChange.
        super(bindingComponent, root, 5);
        // Collects the layout's 9 views into an array indexed by slot; each cast below relies on
        // its slot holding that view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnGetCode = (TimeText) bindings[8];
        this.editCode = (ClearEditText) bindings[5];
        // Each bound view's tag is cleared once the view is held in a field.
        this.editCode.setTag(null);
        this.editInvite = (ClearEditText) bindings[6];
        this.editInvite.setTag(null);
        this.editPhone = (ClearEditText) bindings[3];
        this.editPhone.setTag(null);
        this.editPwd = (ClearEditText) bindings[4];
        this.editPwd.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.submitText = (TextView) bindings[7];
        this.submitText.setTag(null);
        this.titleBar = (TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full pass, which fills the fields and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone is enough: every mask tested in
            // executeBindings includes 0x20, so the pass refreshes all four fields, the click
            // command and the watchers.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, until executeBindings has taken and cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller knows the variable does not belong to this layout.
        switch (variableId) {
            case 1:
                setViewModel((RegisterViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(RegisterViewModel ViewModel) {
        // Registers the new view model in slot 0 so its change notifications reach onFieldChange,
        // then stores it and marks bit 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1 changed, then asks for a rebind so the
        // 0x1 bit is applied.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public RegisterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each case sets that slot's bit and
        // returns true to report a change, and an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RegisterViewModel) object, fieldId);
            case 1:
                return onChangePwdViewModel((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeCodeViewMode((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeInviteViewMo((ObservableField<String>) object, fieldId);
            case 4:
                return onChangePhoneViewMod((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(RegisterViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the view model dirty; a change reported for any other field id
        // returns false and sets nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePwdViewModel(ObservableField<String> PwdViewModel, int fieldId) {
        // Same rule for each field slot: only fieldId 0 sets its bit, 0x2 here and 0x4, 0x8 and
        // 0x10 in the code, invite and phone handlers below.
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

    private boolean onChangeCodeViewMode(ObservableField<String> CodeViewMode, int fieldId) {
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

    private boolean onChangeInviteViewMo(ObservableField<String> InviteViewMo, int fieldId) {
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

    private boolean onChangePhoneViewMod(ObservableField<String> PhoneViewMod, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        String dirtyFlagsInviteGet = null;
        ObservableField<String> viewModelInvite = null;
        String viewModelCodeGet = null;
        String dirtyFlagsPhoneGet = null;
        ObservableField<String> viewModelCode = null;
        ActionCommand viewModelOkClick = null;
        ObservableField<String> viewModelPhone = null;
        ObservableField<String> viewModelPwd = null;
        String dirtyFlagsPwdGet = null;
        // Takes and clears the flags under the lock, so bits set by changes that arrive during
        // this pass are kept for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterViewModel viewModel = mViewModel;


        // Each block below runs when its own bit, the view model bit or the full-refresh bit is
        // set. For example, a pwd edit sets only 0x2: 0x2 & 0x23 is non-zero but 0x2 & 0x25, 0x21,
        // 0x29 and 0x31 are all zero, so only the pwd read and the editPwd update run, while 0x1
        // matches every mask and runs them all.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pwd
                    viewModelPwd = viewModel.pwd;
                }
                // Re-registers slot 1 on each pass through here, even with null, so a replaced or
                // removed pwd field stops being observed and the current one is watched.
                updateRegistration(1, viewModelPwd);


                if (viewModelPwd != null) {
                    // read viewModel.pwd.get()
                    dirtyFlagsPwdGet = viewModelPwd.get();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                updateRegistration(2, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
            }
            // okClick is not an observable field, so it is re-read only when the view model bit or
            // the full-refresh bit is set.
            if ((dirtyFlags & 0x21L) != 0) {

                if (viewModel != null) {
                    // read viewModel.okClick
                    viewModelOkClick = viewModel.okClick;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.invite
                    viewModelInvite = viewModel.invite;
                }
                updateRegistration(3, viewModelInvite);


                if (viewModelInvite != null) {
                    // read viewModel.invite.get()
                    dirtyFlagsInviteGet = viewModelInvite.get();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(4, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    dirtyFlagsPhoneGet = viewModelPhone.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {

            // viewModelCodeGet stays null when the view model or its code field is null, and that
            // null is still passed to the edit field.
            TextViewBindingAdapter.setText(this.editCode, viewModelCodeGet);
        }
        // Watchers are attached only on a full refresh; field and view model changes never set
        // 0x20, so the listeners are installed once per invalidateAll and not on every pass.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editCodeTextListener);
            TextViewBindingAdapter.setTextWatcher(this.editInvite, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editInviteTextListener);
            TextViewBindingAdapter.setTextWatcher(this.editPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editPhoneTextListener);
            TextViewBindingAdapter.setTextWatcher(this.editPwd, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editPwdTextListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.editInvite, dirtyFlagsInviteGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.editPhone, dirtyFlagsPhoneGet);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.editPwd, dirtyFlagsPwdGet);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Binds the submit text's click to okClick, which is null when no view model is set.
            ViewBindingAdapter.clickCommand(this.submitText, viewModelOkClick);
        }
    }

    /**
     * Overloads without a DataBindingComponent fall back to the default one; every factory ends
     * either in DataBindingUtil.inflate or in the tag check of bind.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container before
        // bind checks its tag.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root that is untagged or tagged for another layout throws here, before any cast in the
        // constructor can run.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
