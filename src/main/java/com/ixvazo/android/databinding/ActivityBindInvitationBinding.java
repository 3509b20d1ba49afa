/*
 * Connects the activity_bind_invitation layout to a BindInvitationViewModel in both directions.
 * The model's invitation text, its viewStyle.binded flag and its bindClick command drive an
 * EditText and two TextViews. Text typed into the EditText is written back into the invitation
 * field. Three observer slots watch the model, the binded flag and the invitation field, each
 * setting its own bit in mDirtyFlags, and invalidateAll sets a fourth bit for a full pass.
 * executeBindings takes the bits, re-reads only what they cover and updates only the matching
 * views, while the text watcher is attached only on the full pass.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.BindInvitationViewModel;

public class ActivityBindInvitationBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so all five views are found by binding tag at indices 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.EditText editCode;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    public final com.ixvazo.library.widget.TitleBarLayout titleBar;
    // variables
    private BindInvitationViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editCodeInverseBindingListener = new android.databinding.InverseBindingListener() {
        // Runs when the EditText's text changes, reads its text as a String and copies it into
        // viewModel.invitation. If the model or its invitation field is null, the typed text is
        // not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.invitation.get()
            //         is viewModel.invitation.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editCode);
            // viewModel.invitation != null
            boolean viewModelInvitationJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.invitation
            android.databinding.ObservableField<java.lang.String> viewModelInvitation = null;
            // viewModel
            BindInvitationViewModel viewModel = mViewModel;



            // Each step of viewModel.invitation is null-checked before use, so typing before a
            // model is set does not throw.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInvitation = viewModel.invitation;

                viewModelInvitationJavaLangObjectNull = (viewModelInvitation) != (null);
                if (viewModelInvitationJavaLangObjectNull) {




                    // Setting the field notifies slot 2, which sets bit 0x4 and schedules a
                    // setText with the same string on the next pass.
                    viewModelInvitation.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * The bits are 0x1 for the model, 0x2 for viewStyle.binded, 0x4 for invitation and 0x8 for a
     * full pass. The starting value of -1 marks everything dirty until invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1;
    public ActivityBindInvitationBinding(DataBindingComponent bindingComponent, View root) {
        // Three observer slots are reserved: 0 for the model, 1 for the binded ObservableBoolean
        // and 2 for the invitation ObservableField.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.editCode = (android.widget.EditText) bindings[2];
        this.editCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x8 bit passes every mask in executeBindings (0x9, 0xb and 0xd) and is the
                // only bit that installs the text watcher.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setViewModel((BindInvitationViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Moves slot 0 to the new model and sets 0x1. That bit makes the next pass re-read the click
     * command, the view style and the invitation, and re-register slots 1 and 2 on the new model's
     * objects.
     */
    public void setViewModel(BindInvitationViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public BindInvitationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own bit. A change with any fieldId other than 0 returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BindInvitationViewModel) object, fieldId);
            case 1 :
                return onChangeBindedViewSt((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeInvitationVi((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BindInvitationViewModel ViewModel, int fieldId) {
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
    private boolean onChangeBindedViewSt(android.databinding.ObservableBoolean BindedViewSt, int fieldId) {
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
    private boolean onChangeInvitationVi(android.databinding.ObservableField<java.lang.String> InvitationVi, int fieldId) {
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
        // Flags are copied and cleared under the lock, so bits set while the views update stay for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelViewStyleBindedGet = false;
        android.databinding.ObservableBoolean viewModelViewStyleBinded = null;
        boolean viewModelViewStyleBinded1 = false;
        int mboundView4Visibility = 0;
        int editCodeInputType = 0;
        int mboundView3Visibility = 0;
        java.lang.String viewModelInvitationGet = null;
        com.ixvazo.android.viewmodel.BindInvitationViewModel.ViewStyle viewModelViewStyle = null;
        BindInvitationViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelInvitation = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelBindClick = null;

        if ((dirtyFlags & 0xfL) != 0) {





            // The click command depends only on the model, so only 0x1 or 0x8 re-reads it.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bindClick
                        viewModelBindClick = viewModel.bindClick;
                    }
            }
            // The 0xb mask covers the model, the binded flag or a full pass. The read below walks
            // viewModel.viewStyle.binded with a null check at each step, so a missing step leaves
            // binded as false.
            if ((dirtyFlags & 0xbL) != 0) {




                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }


                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.binded
                        viewModelViewStyleBinded = viewModelViewStyle.binded;
                    }
                    // Follows slot 1 to the current binded observable; passing null drops the
                    // listener on the old one.
                    updateRegistration(1, viewModelViewStyleBinded);


                    if (viewModelViewStyleBinded != null) {
                        // read viewModel.viewStyle.binded.get()
                        viewModelViewStyleBindedGet = viewModelViewStyleBinded.get();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelViewStyleBindedGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read !viewModel.viewStyle.binded.get()
                    viewModelViewStyleBinded1 = !viewModelViewStyleBindedGet;
                    // read viewModel.viewStyle.binded.get()? View.VISIBLE : View.GONE
                    mboundView4Visibility = ((viewModelViewStyleBindedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.viewStyle.binded.get()? InputType.TYPE_NULL : InputType.TYPE_CLASS_TEXT
                    editCodeInputType = ((viewModelViewStyleBindedGet) ? (android.text.InputType.TYPE_NULL) : (android.text.InputType.TYPE_CLASS_TEXT));
                    // read viewModel.viewStyle.binded.get()? View.GONE : View.VISIBLE
                    mboundView3Visibility = ((viewModelViewStyleBindedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The 0xd mask covers the model, the invitation field or a full pass.
            if ((dirtyFlags & 0xdL) != 0) {





                    if (viewModel != null) {
                        // read viewModel.invitation
                        viewModelInvitation = viewModel.invitation;
                    }
                    // Follows slot 2 to the model's current invitation field; passing null drops
                    // the listener on the old one.
                    updateRegistration(2, viewModelInvitation);


                    if (viewModelInvitation != null) {
                        // read viewModel.invitation.get()
                        viewModelInvitationGet = viewModelInvitation.get();
                    }
            }
        }
        // For example, binded true gives input type TYPE_NULL, focusable false, mboundView3 GONE
        // and mboundView4 VISIBLE, so the code is shown read-only. Binded false, or a null model,
        // gives TYPE_CLASS_TEXT, focusable true, mboundView3 VISIBLE and mboundView4 GONE.
        if ((dirtyFlags & 0xbL) != 0) {

            // setInputType is applied only when the build SDK level is 3 or higher, while focus
            // and visibility are set on every level.
            if (getBuildSdkInt() >= 3) {
                this.editCode.setInputType(editCodeInputType);
            }
            this.editCode.setFocusable(viewModelViewStyleBinded1);
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
        // A null model or invitation field passes null as the text.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editCode, viewModelInvitationGet);
        }
        // The watcher carrying the inverse listener is attached only on a full pass, so model
        // changes do not replace it.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCodeInverseBindingListener);
        }
        // Hooks bindClick to mboundView3, the view that is visible only while binded is false.
        // With a null model, a null command is passed.
        if ((dirtyFlags & 0x9L) != 0) {

            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView3, viewModelBindClick);
        }
    }

    public static ActivityBindInvitationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindInvitationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityBindInvitationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bind_invitation,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityBindInvitationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindInvitationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_bind_invitation, null, false), bindingComponent);
    }

    public static ActivityBindInvitationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBindInvitationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view not tagged for this layout, including a view with no tag.
        if (!"layout/activity_bind_invitation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindInvitationBinding(bindingComponent, view);
    }
}
