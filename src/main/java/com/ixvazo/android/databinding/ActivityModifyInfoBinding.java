/*
 * Connects the modify-info layout to a ModifyInfoViewModel. It shows the view model's nick, sex,
 * age and address text and its avatar url, switches each of those four rows between an image view
 * and a text view from the viewStyle flags, and attaches click commands to the row layouts. The
 * view model and nine observables read from it are each watched in one of ten registration slots.
 * A change sets that slot's bit in mDirtyFlags and requests a rebind, and executeBindings later
 * takes and clears the bits and updates only the views whose mask matches. Text typed into the
 * four text views flows back through the inverse listeners into the matching ObservableField.
 */
package com.ixvazo.android.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.android.R;

public class ActivityModifyInfoBinding extends ViewDataBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that carry an id but no binding expression are listed here so mapBindings still
        // captures them; btn_take_photo is stored at index 17 of the bindings array, which is the
        // slot the constructor reads into btnTakePhoto.
        sViewsWithIds.put(R.id.btn_take_photo, 17);
    }
    // views
    public final android.widget.LinearLayout btnTakePhoto;
    /**
     * The number in each mboundView name is its index in the array built by mapBindings, so
     * mboundView12 is bindings[12]; index 1 is titleBar and index 17 is btnTakePhoto.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row layout for age; executeBindings attaches viewModel.ageClickCommand to it.
     */
    private final android.widget.LinearLayout mboundView10;
    /**
     * Age pair: when ageshow is true, image view 11 is GONE and text view 12 is VISIBLE, and when
     * it is false the two swap, so exactly one of them is shown.
     */
    private final android.widget.ImageView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.LinearLayout mboundView13;
    /**
     * Address pair: addressshow true hides image view 14 and shows text view 15, which displays
     * viewModel.address and feeds typed text back to it.
     */
    private final android.widget.ImageView mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.LinearLayout mboundView16;
    private final android.widget.LinearLayout mboundView2;
    /**
     * Avatar view that receives viewModel.url through loadImage whenever the url bits are dirty.
     */
    private final com.ixvazo.library.widget.roundimage.CircleImageView mboundView3;
    private final android.widget.LinearLayout mboundView4;
    /**
     * Nick pair: nickshow true hides image view 5 and shows text view 6, which is two-way bound to
     * viewModel.nick.
     */
    private final android.widget.ImageView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.LinearLayout mboundView7;
    /**
     * Sex pair: sexshow true hides image view 8 and shows text view 9, which is two-way bound to
     * viewModel.sex.
     */
    private final android.widget.ImageView mboundView8;
    private final android.widget.TextView mboundView9;
    /**
     * Taken from index 1; its tag is cleared in the constructor, but executeBindings sets nothing
     * on it.
     */
    public final com.ixvazo.library.widget.TitleBarLayout titleBar;
    // variables
    private com.ixvazo.android.viewmodel.ModifyInfoViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener ageTextWatcher = new android.databinding.InverseBindingListener() {
        // Runs after the text of mboundView12 changes and copies that text into viewModel.age. The
        // view model is read into a local once, so the null check and the write see the same
        // object. If the view model or its age field is null at that moment, the typed text is
        // dropped rather than kept for later.
        @Override
        public void onChange() {
            // Inverse of viewModel.age.get()
            //         is viewModel.age.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            // localize variables for thread safety
            // viewModel
            com.ixvazo.android.viewmodel.ModifyInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.age
            android.databinding.ObservableField<java.lang.String> viewModelAge = null;
            // viewModel.age != null
            boolean viewModelAgeJavaLangObjectNull = false;



            // A null view model means the view is not bound yet or has been unbound, so the edit
            // has nowhere to go.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAge = viewModel.age;

                viewModelAgeJavaLangObjectNull = (viewModelAge) != (null);
                if (viewModelAgeJavaLangObjectNull) {




                    // set notifies slot 9, so onChangeAgeViewModel marks 0x200 and the rebind
                    // writes the same text back into mboundView12; TextViewBindingAdapter.setText
                    // returns early when the text is unchanged, which keeps this from looping.
                    viewModelAge.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for address: it reads the text of mboundView15 and writes it to
     * viewModel.address, which is watched in slot 4 and marks bit 0x10.
     */
    private android.databinding.InverseBindingListener addressTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address.get()
            //         is viewModel.address.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView15);
            // localize variables for thread safety
            // viewModel
            com.ixvazo.android.viewmodel.ModifyInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.address
            android.databinding.ObservableField<java.lang.String> viewModelAddress = null;
            // viewModel.address != null
            boolean viewModelAddressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddress = viewModel.address;

                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {




                    // Triggers the slot 4 listener, and the rebind's setText on mboundView15 then
                    // sees unchanged text and does nothing.
                    viewModelAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for nick: it reads the text of mboundView6 and writes it to viewModel.nick,
     * which is watched in slot 2 and marks bit 0x4.
     */
    private android.databinding.InverseBindingListener nickTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nick.get()
            //         is viewModel.nick.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel
            com.ixvazo.android.viewmodel.ModifyInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nick
            android.databinding.ObservableField<java.lang.String> viewModelNick = null;
            // viewModel.nick != null
            boolean viewModelNickJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNick = viewModel.nick;

                viewModelNickJavaLangObjectNull = (viewModelNick) != (null);
                if (viewModelNickJavaLangObjectNull) {




                    viewModelNick.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for sex: it reads the text of mboundView9 and writes it to viewModel.sex,
     * which is watched in slot 6 and marks bit 0x40. The locals are declared in a different order,
     * but the logic matches the other three.
     */
    private android.databinding.InverseBindingListener sexTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sex.get()
            //         is viewModel.sex.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ixvazo.android.viewmodel.ModifyInfoViewModel viewModel = mViewModel;
            // viewModel.sex != null
            boolean viewModelSexJavaLangObjectNull = false;
            // viewModel.sex
            android.databinding.ObservableField<java.lang.String> viewModelSex = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSex = viewModel.sex;

                viewModelSexJavaLangObjectNull = (viewModelSex) != (null);
                if (viewModelSexJavaLangObjectNull) {




                    viewModelSex.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x200 are one per registration slot (1 << slot), and 0x400 means a full rebind.
     * Every read and write of this field in the class is inside synchronized(this). The all-ones
     * starting value is replaced by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Wires the inflated view tree; the root view must already carry this layout's root tag, which
     * bind checks before calling here.
     */
    public ActivityModifyInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the number of observable registration slots, local field ids 0 to 9, used by
        // updateRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 10);
        // 18 is the number of views collected, indices 0 to 17. The array holds the
        // expression-bound views found by their tags plus the id-only views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // btnTakePhoto has no binding expression, so unlike the others its tag is not cleared
        // here.
        this.btnTakePhoto = (android.widget.LinearLayout) bindings[17];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once it has been mapped; the root gets the binding's
        // own tag from setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ixvazo.library.widget.roundimage.CircleImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets bit 0x400 so the first executeBindings reads every value and attaches the text
        // watchers.
        invalidateAll();
    }

    /**
     * Assigns 0x400 instead of OR-ing it in, which discards pending single bits. Nothing is lost,
     * because every mask tested in executeBindings includes 0x400, so each block runs anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one this layout declares, and it maps to the view model. Any other
     * id returns false so the caller can tell the variable is not part of this layout. A
     * non-ModifyInfoViewModel value passed for id 1 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setViewModel((com.ixvazo.android.viewmodel.ModifyInfoViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration runs first so slot 0 stops listening to the old view model and listens to
     * the new one, or to nothing when null. Bit 0x1 is part of every per-value mask in
     * executeBindings, so all values are re-read from the new model. The text watchers are not
     * reattached, because they read mViewModel each time they fire.
     */
    public void setViewModel(com.ixvazo.android.viewmodel.ModifyInfoViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1, the same id setVariable maps to the
        // view model, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Returns the last view model given to setViewModel or setVariable, which may be null.
     */
    public com.ixvazo.android.viewmodel.ModifyInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 view model, 1 nickshow, 2 nick, 3
     * sexshow, 4 address, 5 ageshow, 6 sex, 7 addressshow, 8 url, 9 age. Each handler sets bit 1
     * << slot, for example slot 9 gives 0x200. A true result makes the base class schedule
     * executeBindings; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.ModifyInfoViewModel) object, fieldId);
            case 1 :
                return onChangeNickshowView((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeNickViewMode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSexshowViewS((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeAddressViewM((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeAgeshowViewS((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSexViewModel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeAddressshowV((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeUrlViewModel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeAgeViewModel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-object change that ObservableField and BaseObservable send from
     * notifyChange, marks 0x1. A notification naming one specific property returns false and
     * causes no rebind.
     */
    private boolean onChangeViewModel(com.ixvazo.android.viewmodel.ModifyInfoViewModel viewModel, int fieldId) {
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
     * Bit 0x2 matches only the 0x4ab and 0x403 masks, so a nickshow change recomputes just the
     * visibility of mboundView5 and mboundView6, not the nick text.
     */
    private boolean onChangeNickshowView(android.databinding.ObservableBoolean nickShowView, int fieldId) {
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
     * Bit 0x4 matches the 0x405 masks, so a new nick value is re-read and pushed into mboundView6
     * by setText.
     */
    private boolean onChangeNickViewMode(android.databinding.ObservableField<java.lang.String> nickViewMode, int fieldId) {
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
    private boolean onChangeSexshowViewS(android.databinding.ObservableBoolean sexshowViewS, int fieldId) {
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
    private boolean onChangeAddressViewM(android.databinding.ObservableField<java.lang.String> addressViewM, int fieldId) {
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
    private boolean onChangeAgeshowViewS(android.databinding.ObservableBoolean ageshowViewS, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSexViewModel(android.databinding.ObservableField<java.lang.String> sexViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAddressshowV(android.databinding.ObservableBoolean addressshowV, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 matches only the 0x501 masks, so a url change reloads the avatar and touches
     * nothing else.
     */
    private boolean onChangeUrlViewModel(android.databinding.ObservableField<java.lang.String> urlViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAgeViewModel(android.databinding.ObservableField<java.lang.String> ageViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads every value whose mask matches the dirty bits, and then
     * it pushes those values into the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change that arrives while this
        // pass runs sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // mViewModel is read once so that all reads in this pass come from the same view model
        // even if setViewModel runs concurrently.
        com.ixvazo.android.viewmodel.ModifyInfoViewModel viewModel = mViewModel;
        com.ixvazo.android.viewmodel.ModifyInfoViewModel.ViewStyle viewModelViewStyle = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelAgeClickCommand = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelSexClickCommand = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelBindClickCommand = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelAddressClickCommand = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelNickClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelNick = null;
        java.lang.String viewModelNickGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAddressGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSex = null;
        java.lang.String viewModelSexGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUrl = null;
        java.lang.String viewModelUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAge = null;
        java.lang.String viewModelAgeGet = null;
        android.databinding.ObservableBoolean viewModelViewStyleNickshow = null;
        boolean viewModelViewStyleNickshowGet = false;
        int viewModelViewStyleNickshowViewGONEViewVISIBLE = 0;
        android.databinding.ObservableBoolean viewModelViewStyleSexshow = null;
        boolean viewModelViewStyleSexshowGet = false;
        int viewModelViewStyleSexshowViewVISIBLEViewGONE = 0;
        int viewModelViewStyleSexshowViewGONEViewVISIBLE = 0;
        android.databinding.ObservableBoolean viewModelViewStyleAgeshow = null;
        boolean viewModelViewStyleAgeshowGet = false;
        int viewModelViewStyleAgeshowViewVISIBLEViewGONE = 0;
        int viewModelViewStyleAgeshowViewGONEViewVISIBLE = 0;
        android.databinding.ObservableBoolean viewModelViewStyleAddressshow = null;
        boolean viewModelViewStyleAddressshowGet = false;
        int viewModelViewStyleAddressshowViewGONEViewVISIBLE = 0;
        int viewModelViewStyleAddressshowViewVISIBLEViewGONE = 0;

        // 0x7ff is the union of all eleven slot and full-rebind bits, so a call with no dirty bits
        // reads nothing.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // The commands are plain fields with no registration, so they are re-read only on a
            // full rebind or when the view model itself changes. Replacing a command field on its
            // own does not reach the views.
            if ((dirtyFlags & 0x401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ageClickCommand
                        viewModelAgeClickCommand = viewModel.ageClickCommand;
                        // read viewModel.sexClickCommand
                        viewModelSexClickCommand = viewModel.sexClickCommand;
                        // read viewModel.bindClickCommand
                        viewModelBindClickCommand = viewModel.bindClickCommand;
                        // read viewModel.addressClickCommand
                        viewModelAddressClickCommand = viewModel.addressClickCommand;
                        // read viewModel.nickClickCommand
                        viewModelNickClickCommand = viewModel.nickClickCommand;
                    }
            }
            // 0x405 is 0x400 | 0x4 | 0x1: the nick is re-read on a full rebind, when nick
            // notifies, or when the view model changes.
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nick
                        viewModelNick = viewModel.nick;
                    }
                    // updateRegistration moves slot 2 onto the current nick field, so if
                    // viewModel.nick now holds a new ObservableField, later changes to it are
                    // heard. With a null view model it stops listening.
                    updateRegistration(2, viewModelNick);

                    if (viewModelNick != null) {
                        // read viewModel.nick.get()
                        viewModelNickGet = viewModelNick.get();
                    }
            }
            // 0x4ab is 0x400 | 0x80 | 0x20 | 0x8 | 0x2 | 0x1, so viewStyle is read whenever a full
            // rebind happens, the view model changes or any of the four show flags notifies.
            // viewStyle itself is not observed, so replacing it shows up only on one of those
            // bits.
            if ((dirtyFlags & 0x4abL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }


                    // 0x403 covers the nick row. A null viewStyle or a null nickshow leaves the
                    // flag false, which shows the image view and hides the text view.
                    if ((dirtyFlags & 0x403L) != 0) {

                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.nickshow
                                    viewModelViewStyleNickshow = viewModelViewStyle.nickshow;
                                }
                                // Slot 1 follows the current nickshow, or is dropped when it is
                                // null.
                                updateRegistration(1, viewModelViewStyleNickshow);

                                if (viewModelViewStyleNickshow != null) {
                                    // read viewModel.viewStyle.nickshow.get()
                                    viewModelViewStyleNickshowGet = viewModelViewStyleNickshow.get();
                                }
                                // Dirty Flag.
                                if ((dirtyFlags & 0x403L) != 0) {
                                    if (viewModelViewStyleNickshowGet) {
                                            dirtyFlags |= 0x1000L;
                                    } else {
                                            dirtyFlags |= 0x800L;
                                    }
                                }
                                // read viewModel.viewStyle.nickshow ? View.GONE : View.VISIBLE
                                viewModelViewStyleNickshowViewGONEViewVISIBLE = ((viewModelViewStyleNickshowGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
                    // 0x409 is 0x400 | 0x8 | 0x1, so the sex row's visibility is recomputed only
                    // when sexshow notifies, the view model changes or a full rebind runs.
                    if ((dirtyFlags & 0x409L) != 0) {

                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.sexshow
                                    viewModelViewStyleSexshow = viewModelViewStyle.sexshow;
                                }
                                // A null sexshow counts as false: mboundView8 becomes VISIBLE and
                                // mboundView9 becomes GONE.
                                updateRegistration(3, viewModelViewStyleSexshow);

                                if (viewModelViewStyleSexshow != null) {
                                    // read viewModel.viewStyle.sexshow.get()
                                    viewModelViewStyleSexshowGet = viewModelViewStyleSexshow.get();
                                }
                                // Dirty Flag.
                                if ((dirtyFlags & 0x409L) != 0) {
                                    if (viewModelViewStyleSexshowGet) {
                                            dirtyFlags |= 0x10000L | 0x40000L;
                                    } else {
                                            dirtyFlags |= 0x8000L | 0x20000L;
                                    }
                                }
                                // read viewModel.viewStyle.sexshow ? View.VISIBLE : View.GONE
                                viewModelViewStyleSexshowViewVISIBLEViewGONE = ((viewModelViewStyleSexshowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                                // read viewModel.viewStyle.sexshow ? View.GONE : View.VISIBLE
                                viewModelViewStyleSexshowViewGONEViewVISIBLE = ((viewModelViewStyleSexshowGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
                    // 0x421 covers the age row; as with the others, a null flag counts as false,
                    // so mboundView11 shows and mboundView12 is GONE.
                    if ((dirtyFlags & 0x421L) != 0) {

                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.ageshow
                                    viewModelViewStyleAgeshow = viewModelViewStyle.ageshow;
                                }
                                updateRegistration(5, viewModelViewStyleAgeshow);

                                if (viewModelViewStyleAgeshow != null) {
                                    // read viewModel.viewStyle.ageshow.get()
                                    viewModelViewStyleAgeshowGet = viewModelViewStyleAgeshow.get();
                                }
                                // Dirty Flag.
                                if ((dirtyFlags & 0x421L) != 0) {
                                    if (viewModelViewStyleAgeshowGet) {
                                            dirtyFlags |= 0x100000L | 0x400000L;
                                    } else {
                                            dirtyFlags |= 0x80000L | 0x200000L;
                                    }
                                }
                                // read viewModel.viewStyle.ageshow ? View.VISIBLE : View.GONE
                                viewModelViewStyleAgeshowViewVISIBLEViewGONE = ((viewModelViewStyleAgeshowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                                // read viewModel.viewStyle.ageshow ? View.GONE : View.VISIBLE
                                viewModelViewStyleAgeshowViewGONEViewVISIBLE = ((viewModelViewStyleAgeshowGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
                    // 0x481 covers the address row and re-points slot 7 at the current
                    // addressshow.
                    if ((dirtyFlags & 0x481L) != 0) {

                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.addressshow
                                    viewModelViewStyleAddressshow = viewModelViewStyle.addressshow;
                                }
                                updateRegistration(7, viewModelViewStyleAddressshow);

                                if (viewModelViewStyleAddressshow != null) {
                                    // read viewModel.viewStyle.addressshow.get()
                                    viewModelViewStyleAddressshowGet = viewModelViewStyleAddressshow.get();
                                }
                                // Dirty Flag.
                                if ((dirtyFlags & 0x481L) != 0) {
                                    if (viewModelViewStyleAddressshowGet) {
                                            dirtyFlags |= 0x4000L | 0x1000000L;
                                    } else {
                                            dirtyFlags |= 0x2000L | 0x800000L;
                                    }
                                }
                                // read viewModel.viewStyle.addressshow ? View.GONE : View.VISIBLE
                                viewModelViewStyleAddressshowViewGONEViewVISIBLE = ((viewModelViewStyleAddressshowGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                                // read viewModel.viewStyle.addressshow ? View.VISIBLE : View.GONE
                                viewModelViewStyleAddressshowViewVISIBLEViewGONE = ((viewModelViewStyleAddressshowGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
            // 0x411 is 0x400 | 0x10 | 0x1: the address text is re-read when address notifies,
            // including the echo from addressTextWatcher.
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.address;
                    }
                    updateRegistration(4, viewModelAddress);

                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }
            }
            // 0x441 re-reads sex; a null view model or a null field leaves viewModelSexGet null.
            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sex
                        viewModelSex = viewModel.sex;
                    }
                    updateRegistration(6, viewModelSex);

                    if (viewModelSex != null) {
                        // read viewModel.sex.get()
                        viewModelSexGet = viewModelSex.get();
                    }
            }
            // 0x501 re-reads the url. A null url reaches loadImage as null.
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.url
                        viewModelUrl = viewModel.url;
                    }
                    updateRegistration(8, viewModelUrl);

                    if (viewModelUrl != null) {
                        // read viewModel.url.get()
                        viewModelUrlGet = viewModelUrl.get();
                    }
            }
            // 0x601 is 0x400 | 0x200 | 0x1, the age text path fed by ageTextWatcher.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.age
                        viewModelAge = viewModel.age;
                    }
                    updateRegistration(9, viewModelAge);

                    if (viewModelAge != null) {
                        // read viewModel.age.get()
                        viewModelAgeGet = viewModelAge.get();
                    }
            }
        }
        // Attaches the five commands to their row layouts. When the view model is null, each call
        // receives a null command.
        if ((dirtyFlags & 0x401L) != 0) {

            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView10, viewModelAgeClickCommand);
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView13, viewModelAddressClickCommand);
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView16, viewModelBindClickCommand);
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView4, viewModelNickClickCommand);
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView7, viewModelSexClickCommand);
        }
        // Example: ageshow false gives mboundView11 VISIBLE and mboundView12 GONE; true reverses
        // both.
        if ((dirtyFlags & 0x421L) != 0) {

            this.mboundView11.setVisibility(viewModelViewStyleAgeshowViewGONEViewVISIBLE);
            this.mboundView12.setVisibility(viewModelViewStyleAgeshowViewVISIBLEViewGONE);
        }
        // A null age is passed through as null text.
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, viewModelAgeGet);
        }
        // Runs only on a full rebind, not on a view model change, because the listeners read
        // mViewModel when they fire. setTextWatcher replaces any watcher it attached earlier to
        // the same view.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView12, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, ageTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView15, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nickTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sexTextWatcher);
        }
        // The address row toggles the same way as the other rows: addressshow true shows
        // mboundView15 and hides mboundView14.
        if ((dirtyFlags & 0x481L) != 0) {

            this.mboundView14.setVisibility(viewModelViewStyleAddressshowViewGONEViewVISIBLE);
            this.mboundView15.setVisibility(viewModelViewStyleAddressshowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView15, viewModelAddressGet);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // Uses the url value read in the 0x501 block above; when the view model or url is
            // null, loadImage receives null.
            com.ixvazo.library.mvvm.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.mboundView3, viewModelUrlGet, 0);
        }
        // Here the text view's visibility is computed inline from the flag, but it gives the same
        // result as the precomputed pairs used for the other rows.
        if ((dirtyFlags & 0x403L) != 0) {

            this.mboundView5.setVisibility(viewModelViewStyleNickshowViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelViewStyleNickshowGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // Pushes the nick into mboundView6; unchanged text is skipped by setText, which ends the
        // two-way round trip.
        if ((dirtyFlags & 0x405L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelNickGet);
        }
        // sexshow true gives mboundView8 GONE and mboundView9 VISIBLE.
        if ((dirtyFlags & 0x409L) != 0) {

            this.mboundView8.setVisibility(viewModelViewStyleSexshowViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(viewModelViewStyleSexshowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, viewModelSexGet);
        }
    }
    /**
     * Inflates through DataBindingUtil with the app-wide default binding component.
     */
    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root.
        return android.databinding.DataBindingUtil.<ActivityModifyInfoBinding>inflate(inflater, R.layout.activity_modify_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then binds the resulting root view directly.
     */
    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_modify_info, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    public static ActivityModifyInfoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag marks which layout the view came from; a view from any other layout, or
        // with no tag, throws before any view lookup is attempted.
        if (!"layout/activity_modify_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyInfoBinding(bindingComponent, view);
    }
}
