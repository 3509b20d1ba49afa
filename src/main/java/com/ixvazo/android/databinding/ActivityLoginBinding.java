/*
 * Keeps the login screen's views in step with a LoginViewModel in both directions. Whenever
 * setViewModel or an observed field marks a bit in mDirtyFlags, the library schedules
 * executeBindings, which reads the view model and pushes phone text, password text and click
 * commands into the views. The two InverseBindingListener fields run the other way, copying text
 * the user types back into the phone and pwd fields. Observed objects sit in three local slots
 * that onFieldChange routes by number: 0 is the view model, 1 is phone and 2 is pwd.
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
import com.ixvazo.android.viewmodel.LoginViewModel;
import com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter;
import com.ixvazo.library.mvvm.command.ActionCommand;

/**
 * Binds activity_login to a LoginViewModel: phone and password text both ways, and one click
 * command per button. Dirty bits: 0x1 view model, 0x2 phone, 0x4 pwd, 0x8 full rebind.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final EditText mboundView2;
    private final EditText mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    private LoginViewModel mViewModel;
    /**
     * Fires on each edit of the phone EditText and writes the text into viewModel.phone. If there
     * is no view model or no phone field, the edit is dropped. mViewModel is read when the edit
     * happens, so the listener follows a view model that is swapped in later.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.phone != null) {
                viewModel.phone.set(callbackArg_0);
            }
        }
    };
    /**
     * Works the same way for the password EditText and viewModel.pwd, including dropping the edit
     * when either one is null.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.pwd != null) {
                viewModel.pwd.set(callbackArg_0);
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves the local observable slots 0 to 2 that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 3);
        // With sViewsWithIds null, all ten views come from binding tags, in slots 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, but each mask in executeBindings includes 0x8, so a full rebind
            // refreshes both texts and all commands and also attaches the text watchers.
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
        // Variable id 1 is the view model; any other id returns false so the caller knows nothing
        // was stored.
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setViewModel((LoginViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginViewModel viewModel) {
        // Registers in slot 0 before the field is stored, which moves any change listener off the
        // previous view model; passing null drops the registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 1 changed; requesting the rebind
        // afterwards runs the 0x1 branches, which re-read phone, pwd and the commands.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the library that a bit was marked so it schedules a pass; unknown
        // slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
            case 1 :
                return onChangePhoneViewMod((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangePwdViewModel((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(LoginViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the view model dirty; any other property id returns false, so
            // that change triggers no rebind.
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePhoneViewMod(ObservableField<String> phoneViewMod, int fieldId) {
        switch (fieldId) {
            // A change to the phone field marks only 0x2, so the next pass refreshes the phone
            // text and skips the password text and the commands.
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePwdViewModel(ObservableField<String> pwdViewModel, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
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
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets a new bit and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        ObservableField<String> viewModelPhone = null;
        String viewModelPhoneGet = null;
        ObservableField<String> viewModelPwd = null;
        String viewModelPwdGet = null;
        ActionCommand viewModelCloseClick = null;
        ActionCommand viewModelLoginClick = null;
        ActionCommand viewModelRegisterClick = null;
        ActionCommand viewModelForgetClick = null;
        ActionCommand viewModelWechatLoginClick = null;
        ActionCommand viewModelQqLoginClick = null;
        ActionCommand viewModelWeiboLoginClick = null;

        // 0xb is 0x8 | 0x2 | 0x1. For example, when the user types into phone the flags become
        // 0x2, and 0x2 & 0xb is 2, so this branch runs, while 0x2 & 0xd and 0x2 & 0x9 are both 0,
        // so the password and command branches are skipped.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                viewModelPhone = viewModel.phone;
            }
            // Moves the slot 1 listener onto the current phone field, so replacing the view model
            // also moves the observation; a null field removes it.
            updateRegistration(1, viewModelPhone);
            if (viewModelPhone != null) {
                viewModelPhoneGet = viewModelPhone.get();
            }
        }
        // 0xd is 0x8 | 0x4 | 0x1, so a change to pwd, a new view model or a full rebind reloads
        // the password.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelPwd = viewModel.pwd;
            }
            // Keeps slot 2 on the current pwd field in the same way slot 1 follows phone.
            updateRegistration(2, viewModelPwd);
            if (viewModelPwd != null) {
                viewModelPwdGet = viewModelPwd.get();
            }
        }
        // 0x9 leaves out the phone and pwd bits, so typing never rebinds the seven buttons; only a
        // new view model or a full rebind does.
        if ((dirtyFlags & 0x9L) != 0) {
            if (viewModel != null) {
                viewModelCloseClick = viewModel.closeClick;
                viewModelLoginClick = viewModel.loginClick;
                viewModelRegisterClick = viewModel.registerClick;
                viewModelForgetClick = viewModel.forgetClick;
                viewModelWechatLoginClick = viewModel.wechatLoginClick;
                viewModelQqLoginClick = viewModel.qqLoginClick;
                viewModelWeiboLoginClick = viewModel.weiboLoginClick;
            }
            // With a null view model every command stays null and each clickCommand call gets null
            // in its place.
            ViewBindingAdapter.clickCommand(this.mboundView1, viewModelCloseClick);
            ViewBindingAdapter.clickCommand(this.mboundView4, viewModelLoginClick);
            ViewBindingAdapter.clickCommand(this.mboundView5, viewModelRegisterClick);
            ViewBindingAdapter.clickCommand(this.mboundView6, viewModelForgetClick);
            ViewBindingAdapter.clickCommand(this.mboundView7, viewModelWechatLoginClick);
            ViewBindingAdapter.clickCommand(this.mboundView8, viewModelQqLoginClick);
            ViewBindingAdapter.clickCommand(this.mboundView9, viewModelWeiboLoginClick);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, so echoing
            // back the value the inverse listener just stored does not reset the cursor or start a
            // loop.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelPwdGet);
        }
        // The watchers are attached only on a full rebind, which happens once after construction;
        // setViewModel does not need to reattach them because the listeners read mViewModel when
        // they fire.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView3androidTextAttrChanged);
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor: a view that was not inflated from activity_login
        // with binding tags is rejected here.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
