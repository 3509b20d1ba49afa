/*
 * Connects the join-input screen's views to an InputJoinViewModel in both directions. Three string
 * fields of the view model (contact, tel, from) are shown in three text views. Text typed into
 * those views is written back to the same fields through inverse listeners. Four command fields
 * become click handlers on layout rows and a text view. Changes to the view model or its fields
 * set bits in mDirtyFlags, and executeBindings later reads and clears those bits to refresh only
 * the affected views; nothing real is shown until setViewModel supplies a model.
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
import com.ixvazo.android.viewmodel.InputJoinViewModel;
import com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter;
import com.ixvazo.library.widget.TitleBarLayout;

public class ActivityInputJoinBinding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings collects only views tagged for binding, with no included
     * layouts and no id-only views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView editContact;
    public final TextView editFrom;
    public final TextView editPhone;
    public final TitleBarLayout titleBar;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView2;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView5;
    private final LinearLayout mboundView7;
    private final TextView mboundView9;
    /**
     * Read by executeBindings and by the three inverse listeners at the moment they run; null
     * until setViewModel is called.
     */
    private InputJoinViewModel mViewModel;
    /**
     * Runs when editContact's text changes from input and copies the text into viewModel.contact.
     * If the view model or its contact field is null, the edit is dropped and the view and model
     * stay out of step until the next rebind. Setting the field reaches onFieldChange with local
     * id 2, which schedules a setText back onto editContact; TextViewBindingAdapter.setText skips
     * text that hasn't changed, so the round trip does not loop.
     */
    private InverseBindingListener editContactTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contact.get()
            String viewModelContactGet = TextViewBindingAdapter.getTextString(editContact);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            InputJoinViewModel viewModel = mViewModel;
            // viewModel.contact != null
            boolean viewModelContactJavaLangObjectNull = false;
            // viewModel.contact
            ObservableField<String> viewModelContact = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContact = viewModel.contact;

                viewModelContactJavaLangObjectNull = (viewModelContact) != (null);
                if (viewModelContactJavaLangObjectNull) {




                    viewModelContact.set(((String) (viewModelContactGet)));
                }
            }
        }
    };
    /**
     * Same round trip as editContactTextListener, for editFrom and viewModel.from, which is
     * watched under local id 1.
     */
    private InverseBindingListener editFromTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.from.get()
            String viewModelFromGet = TextViewBindingAdapter.getTextString(editFrom);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            InputJoinViewModel viewModel = mViewModel;
            // viewModel.from != null
            boolean viewModelFromJavaLangObjectNull = false;
            // viewModel.from
            ObservableField<String> viewModelFrom = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFrom = viewModel.from;

                viewModelFromJavaLangObjectNull = (viewModelFrom) != (null);
                if (viewModelFromJavaLangObjectNull) {




                    viewModelFrom.set(((String) (viewModelFromGet)));
                }
            }
        }
    };
    /**
     * Same round trip as editContactTextListener, for editPhone and viewModel.tel, which is
     * watched under local id 3.
     */
    private InverseBindingListener editPhoneTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tel.get()
            String viewModelTelGet = TextViewBindingAdapter.getTextString(editPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            InputJoinViewModel viewModel = mViewModel;
            // viewModel.tel != null
            boolean viewModelTelJavaLangObjectNull = false;
            // viewModel.tel
            ObservableField<String> viewModelTel = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTel = viewModel.tel;

                viewModelTelJavaLangObjectNull = (viewModelTel) != (null);
                if (viewModelTelJavaLangObjectNull) {




                    viewModelTel.set(((String) (viewModelTelGet)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 view model replaced or notified, 0x2 from changed, 0x4 contact changed, 0x8 tel
     * changed, 0x10 full rebind. It starts as all ones, but the constructor's invalidateAll
     * narrows it to 0x10 before any binding pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityInputJoinBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observable slots this binding can watch; every local id used in
        // updateRegistration and onFieldChange (0 to 3) must stay below it.
        super(bindingComponent, root, 4);
        // 10 is the count of tagged views; the indexes below (0 root, 1 title bar, 2 to 9 rows and
        // fields) follow the order of those tags in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.editContact = (TextView) bindings[4];
        // The tags were needed only to locate the views, so each is cleared once its view is
        // stored.
        this.editContact.setTag(null);
        this.editFrom = (TextView) bindings[8];
        this.editFrom.setTag(null);
        this.editPhone = (TextView) bindings[6];
        this.editPhone.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleBar = (TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        // The first pass must bind everything, including the text watchers that only the 0x10 bit
        // installs.
        invalidateAll();
    }

    public static ActivityInputJoinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInputJoinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates this class from the layout id and attaches the result to root
        // only when attachToRoot is true.
        return ((ActivityInputJoinBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_input_join, root, attachToRoot, bindingComponent)));
    }

    public static ActivityInputJoinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInputJoinBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then binds the result
        // directly.
        return bind(inflater.inflate(R.layout.activity_input_join, null, false), bindingComponent);
    }

    public static ActivityInputJoinBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInputJoinBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose root tag is not this layout's marker, for example one inflated from another
        // layout, is rejected with a RuntimeException before any cast into the binding fields.
        if (!"layout/activity_input_join_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInputJoinBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone is enough because every mask in executeBindings
            // includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work; the read uses the same lock as
            // every writer of mDirtyFlags.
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
            // Variable id 1 is the view model; an object of another type fails the cast with
            // ClassCastException. Any other id returns false so the caller knows the variable
            // wasn't taken here.
            case 1 :
                setViewModel(((InputJoinViewModel) (variable)));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(InputJoinViewModel viewModel) {
        // Moves the change listener from the previous view model to this one under local id 0;
        // passing null only removes the old listener.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings includes 0x1, so a new model refreshes all text and
            // click bindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public InputJoinViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local id given to updateRegistration to its dirty bit: 0 → 0x1, 1 → 0x2, 2 →
        // 0x4, 3 → 0x8. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(((InputJoinViewModel) (object)), fieldId);
            case 1 :
                return onChangeFromViewMode(((ObservableField<String>) (object)), fieldId);
            case 2 :
                return onChangeContactViewM(((ObservableField<String>) (object)), fieldId);
            case 3 :
                return onChangeTelViewModel(((ObservableField<String>) (object)), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(InputJoinViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is acted on, which is the id an ObservableField sends from set and a
            // whole-object notification uses; other property ids return false and schedule
            // nothing.
            case 0 :
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeFromViewMode(ObservableField<String> FromViewMode, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeContactViewM(ObservableField<String> ContactViewM, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeTelViewModel(ObservableField<String> TelViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputJoinViewModel viewModel = mViewModel;
        java.lang.String viewModelContactGet = null;
        java.lang.String viewModelFromGet = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelNextClick = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelNickClickCommand = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelFromClick = null;
        java.lang.String viewModelTelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContact = null;
        android.databinding.ObservableField<java.lang.String> viewModelTel = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelTelClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelFrom = null;

        // 0x1f covers every bit, so the model is read only when something is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The commands depend only on the view model itself (0x1) or a full rebind (0x10), not
            // on any text field.
            if ((dirtyFlags & 0x11L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fromClick
                    viewModelFromClick = viewModel.fromClick;
                    // read viewModel.nextClick
                    viewModelNextClick = viewModel.nextClick;
                    // read viewModel.telClickCommand
                    viewModelTelClickCommand = viewModel.telClickCommand;
                    // read viewModel.nickClickCommand
                    viewModelNickClickCommand = viewModel.nickClickCommand;
                }
            }
            // Example: typing changes viewModel.from, onChangeFromViewMode sets 0x2, and 0x2 &
            // 0x13 is nonzero, so only from is re-read and editFrom re-set; contact, tel and the
            // click handlers are left alone.
            if ((dirtyFlags & 0x13L) != 0) {
                // read viewModel.from
                if (viewModel != null) {
                    viewModelFrom = viewModel.from;
                }
                // Runs even when viewModelFrom is null so a listener left on a previous model's
                // field is dropped; from then on, changes to from arrive as local id 1.
                updateRegistration(1, viewModelFrom);

                if (viewModelFrom != null) {
                    // read viewModel.from.get()
                    viewModelFromGet = viewModelFrom.get();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // read viewModel.contact
                if (viewModel != null) {
                    viewModelContact = viewModel.contact;
                }
                updateRegistration(2, viewModelContact);

                if (viewModelContact != null) {
                    // read viewModel.contact.get()
                    viewModelContactGet = viewModelContact.get();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.tel
                if (viewModel != null) {
                    viewModelTel = viewModel.tel;
                }
                updateRegistration(3, viewModelTel);

                if (viewModelTel != null) {
                    // read viewModel.tel.get()
                    viewModelTelGet = viewModelTel.get();
                }
            }
        }
        // With no view model, viewModelContactGet stays null and null is passed as the text.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.editContact, viewModelContactGet);
        }
        // Watchers are attached only on a full rebind; replacing the view model keeps the same
        // listener objects, which read mViewModel at the time of each edit.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editContact, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) (null), (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) (null), (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) (null), editContactTextListener);
            TextViewBindingAdapter.setTextWatcher(this.editFrom, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) (null), (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) (null), (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) (null), editFromTextListener);
            TextViewBindingAdapter.setTextWatcher(this.editPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) (null), (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) (null), (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) (null), editPhoneTextListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.editFrom, viewModelFromGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.editPhone, viewModelTelGet);
        }
        // Row 3 gets nickClickCommand, row 5 telClickCommand, row 7 fromClick and text view 9
        // nextClick; with no view model all four receive null.
        if ((dirtyFlags & 0x11L) != 0) {

            ViewBindingAdapter.clickCommand(this.mboundView3, viewModelNickClickCommand);
            ViewBindingAdapter.clickCommand(this.mboundView5, viewModelTelClickCommand);
            ViewBindingAdapter.clickCommand(this.mboundView7, viewModelFromClick);
            ViewBindingAdapter.clickCommand(this.mboundView9, viewModelNextClick);
        }
    }
}
