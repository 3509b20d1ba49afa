/*
 * Binds a column list item to a ColumnsItemViewModel, holding a round icon, a SubTitleLayout
 * header and title, subtitle and content labels. Eight observable fields of the model and the
 * model itself each own one bit in mDirtyFlags. Notifications, setViewModel and invalidateAll set
 * bits and request a rebind. executeBindings then snapshots and clears the bits, reads and
 * re-registers only the fields whose masks match, and writes each value to its view or
 * SubTitleLayout setter. The static inflate and bind methods build instances and check the root's
 * layout tag first.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.viewmodel.ColumnsItemViewModel;
import com.ixvazo.android.widget.SubTitleLayout;

public class ItemColumnDatabindWithSubTitleBinding extends android.databinding.ViewDataBinding {
    /**
     * Exposed so callers can reach these views directly. The row and the SubTitleLayout stay
     * private and are only written by executeBindings.
     */
    public final com.ixvazo.library.widget.roundimage.CircleImageView imgIc;
    private final LinearLayout mboundView0;
    private final SubTitleLayout mboundView1;
    public final TextView txtContent;
    public final TextView txtSub;
    public final TextView txtTitle;

    private ColumnsItemViewModel mViewModel;

    /**
     * Bit n (1<<n) marks a change in observable slot n, and 0x200 marks a full refresh. Examples:
     * 0x1 is the model, 0x2 color, 0x4 title and 0x100 text.
     */
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    public ItemColumnDatabindWithSubTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Nine observable slots: 0 model, 1 color, 2 title, 3 sub, 4 img, 5 ovisible, 6 content, 7
        // other, 8 text. mapBindings finds six views.
        super(bindingComponent, root, 9);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // View indices from mapBindings: 0 row, 1 SubTitleLayout, 2 title, 3 subtitle, 4 content,
        // 5 icon. The setTag(null) calls clear the lookup tags.
        this.imgIc = (com.ixvazo.library.widget.roundimage.CircleImageView) bindings[5];
        this.imgIc.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SubTitleLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.txtContent = (TextView) bindings[4];
        this.txtContent.setTag(null);
        this.txtSub = (TextView) bindings[3];
        this.txtSub.setTag(null);
        this.txtTitle = (TextView) bindings[2];
        this.txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 512 is 0x200, the full refresh bit, which is in every mask in executeBindings,
                // so all nine values are re-read.
                mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Only variable id 1 is handled, and it is cast to ColumnsItemViewModel, so a wrong type
     * throws ClassCastException. Other ids return false without changing anything.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            case 1 :
                setViewModel((com.ixvazo.android.viewmodel.ColumnsItemViewModel) variable);
            break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ColumnsItemViewModel ViewModel) {
        // Slot 0 now listens on the new model. Setting bit 0x1 refreshes every view, because every
        // mask below includes 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public ColumnsItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.ColumnsItemViewModel) object, fieldId);
            case 1 :
                return onChangeColorViewMod((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeTitleViewMod((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSubViewModel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeImgViewModel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeOvisibleView((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeContentViewM((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeOtherViewMod((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeTextViewMode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ColumnsItemViewModel ViewModel, int fieldId) {
        // Only whole-object notifications (fieldId 0) count. Other field ids return false and
        // leave the bits alone.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeColorViewMod(android.databinding.ObservableInt ColorViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTitleViewMod(android.databinding.ObservableField<java.lang.String> TitleViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSubViewModel(android.databinding.ObservableField<java.lang.String> SubViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeImgViewModel(android.databinding.ObservableField<java.lang.String> ImgViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeOvisibleView(android.databinding.ObservableField<java.lang.Boolean> OvisibleViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeContentViewM(android.databinding.ObservableField<java.lang.String> ContentViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeOtherViewMod(android.databinding.ObservableField<java.lang.String> OtherViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTextViewMode(android.databinding.ObservableField<java.lang.String> TextViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock keeps any change that arrives mid-bind
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model or its color field is null, the color stays 0, and that 0 is what
        // setColor receives.
        int ViewModelColorViewModelGet = 0;
        android.databinding.ObservableInt ViewModelColor = null;
        java.lang.String ViewModelImgViewModelGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelImg = null;
        com.ixvazo.library.mvvm.command.ActionCommand ViewModelItemClick = null;
        java.lang.String ViewModelContentViewModelGet = null;
        java.lang.String ViewModelTitleViewModelGet = null;
        com.ixvazo.android.viewmodel.ColumnsItemViewModel ViewModel = mViewModel;
        java.lang.Boolean ViewModelOvisibleViewModelGet = null;
        android.databinding.ObservableField<java.lang.Boolean> ViewModelOvisible = null;
        android.databinding.ObservableField<java.lang.String> ViewModelContent = null;
        android.databinding.ObservableField<java.lang.String> ViewModelOther = null;
        java.lang.String ViewModelSubViewModelGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelText = null;
        java.lang.String ViewModelOtherViewModelGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        java.lang.String ViewModelTextViewModelGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelSub = null;

        // 0x3ff covers every bit from 0x1 through 0x200, so any pending change enters the reading
        // block.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // 0x203 is 0x200|0x2|0x1: color is re-read after a full refresh, a new model or a
            // color change. Its listener moves to the current field through slot 1.
            if ((dirtyFlags & 0x203L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.color
                    ViewModelColor = ViewModel.color;
                }
                updateRegistration(1, ViewModelColor);


                if (ViewModelColor != null) {
                    // read ViewModel.color.get()
                    ViewModelColorViewModelGet = ViewModelColor.get();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.title
                    ViewModelTitle = ViewModel.title;
                }
                updateRegistration(2, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read ViewModel.title.get()
                    ViewModelTitleViewModelGet = ViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.sub
                    ViewModelSub = ViewModel.sub;
                }
                updateRegistration(3, ViewModelSub);


                if (ViewModelSub != null) {
                    // read ViewModel.sub.get()
                    ViewModelSubViewModelGet = ViewModelSub.get();
                }
            }
            // For example, an img-only change leaves 0x10. Since 0x10&0x211 is non-zero the icon
            // is reloaded, while 0x10&0x205 is 0, so the title is not touched.
            if ((dirtyFlags & 0x211L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.img
                    ViewModelImg = ViewModel.img;
                }
                updateRegistration(4, ViewModelImg);


                if (ViewModelImg != null) {
                    // read ViewModel.img.get()
                    ViewModelImgViewModelGet = ViewModelImg.get();
                }
            }
            // itemClick is a plain field with no slot, so it is re-read only on a new model or a
            // full refresh (0x201) and is never re-registered.
            if ((dirtyFlags & 0x201L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.itemClick
                    ViewModelItemClick = ViewModel.itemClick;
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.ovisible
                    ViewModelOvisible = ViewModel.ovisible;
                }
                // ovisible holds a boxed Boolean, so the value read here is null when the model,
                // the field or its content is null.
                updateRegistration(5, ViewModelOvisible);


                if (ViewModelOvisible != null) {
                    // read ViewModel.ovisible.get()
                    ViewModelOvisibleViewModelGet = ViewModelOvisible.get();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.content
                    ViewModelContent = ViewModel.content;
                }
                updateRegistration(6, ViewModelContent);


                if (ViewModelContent != null) {
                    // read ViewModel.content.get()
                    ViewModelContentViewModelGet = ViewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.other
                    ViewModelOther = ViewModel.other;
                }
                updateRegistration(7, ViewModelOther);


                if (ViewModelOther != null) {
                    // read ViewModel.other.get()
                    ViewModelOtherViewModelGet = ViewModelOther.get();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.text
                    ViewModelText = ViewModel.text;
                }
                updateRegistration(8, ViewModelText);


                if (ViewModelText != null) {
                    // read ViewModel.text.get()
                    ViewModelTextViewModelGet = ViewModelText.get();
                }
            }
        }
        // loadImage gets the img string, which is null when the model or field is null, together
        // with the constant 0. It runs only for bits 0x200, 0x10 or 0x1.
        if ((dirtyFlags & 0x211L) != 0) {

            com.ixvazo.library.mvvm.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.imgIc, ViewModelImgViewModelGet, 0);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // The click command is attached to the row view, and a null model passes a null
            // command.
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView0, ViewModelItemClick);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // The SubTitleLayout takes four values through separate setters, each guarded by its
            // own mask. A change to other (0x80) therefore calls only setOther, and a change to
            // text (0x100) calls only setText.
            this.mboundView1.setColor(ViewModelColorViewModelGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.mboundView1.setText(ViewModelTextViewModelGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.mboundView1.setOther(ViewModelOtherViewModelGet);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // The boxed Boolean is passed through as read, null included.
            this.mboundView1.setOvisible(ViewModelOvisibleViewModelGet);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // The three labels get plain text through TextViewBindingAdapter. Each label updates
            // only on its own bit, the model bit or a full refresh.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, ViewModelContentViewModelGet);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSub, ViewModelSubViewModelGet);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, ViewModelTitleViewModelGet);
        }
    }
    public static ItemColumnDatabindWithSubTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemColumnDatabindWithSubTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_column_databind_with_sub_title through DataBindingUtil, which returns this
        // binding type for that layout.
        return android.databinding.DataBindingUtil.<ItemColumnDatabindWithSubTitleBinding>inflate(inflater, com.ixvazo.android.R.layout.item_column_databind_with_sub_title, root, attachToRoot, bindingComponent);
    }
    public static ItemColumnDatabindWithSubTitleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemColumnDatabindWithSubTitleBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes through bind, so the tag check below still runs.
        return bind(inflater.inflate(com.ixvazo.android.R.layout.item_column_databind_with_sub_title, null, false), bindingComponent);
    }
    public static ItemColumnDatabindWithSubTitleBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemColumnDatabindWithSubTitleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the tag "layout/item_column_databind_with_sub_title_0" throws a
        // RuntimeException before any view cast is tried.
        if (!"layout/item_column_databind_with_sub_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemColumnDatabindWithSubTitleBinding(bindingComponent, view);
    }

}
