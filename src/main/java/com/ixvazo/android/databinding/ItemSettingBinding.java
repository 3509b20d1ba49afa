/*
 * Binds a TagItemViewModel to the item_setting layout: a click command on an inner layout, a
 * drawable on an image and a text label. setViewModel and the two observable-field callbacks set
 * dirty bits and request a rebind. executeBindings then re-reads only the parts whose masks match
 * the bits it collected. Bit 0x1 is the view model, 0x2 is tag, 0x4 is drawable and 0x8 is the
 * full invalidation. Each mask includes 0x1 and 0x8, so a new view model refreshes everything.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.TagItemViewModel;

public class ItemSettingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because each of the four mapped views is located by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView mboundView2;
    private final TextView mboundView3;

    public ItemSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Three observed slots: 0 for the view model, 1 for its tag field and 2 for its drawable
        // field, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);

        // Four slots: the root in 0, the clickable inner layout in 1, the image in 2 and the text
        // in 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the one bit no observable sets, and it is part of every mask, so it forces
            // every view to be written on the next pass.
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
        switch (variableId) {
            case 1 :
                setViewModel((com.ixvazo.android.viewmodel.TagItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.ixvazo.android.viewmodel.TagItemViewModel ViewModel) {
        // Moves slot 0's change listener to the new view model. The 0x1 bit set next makes the
        // next pass re-observe tag and drawable on it as well.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.ixvazo.android.viewmodel.TagItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot from updateRegistration. Any slot outside 0 to 2 returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.TagItemViewModel) object, fieldId);
            case 1 :
                return onChangeTagViewModel((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDrawableView((android.databinding.ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ixvazo.android.viewmodel.TagItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the view model dirty; other property ids are ignored and return
            // false.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTagViewModel(ObservableField<String> TagViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeDrawableView(ObservableField<Integer> DrawableView, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    // A drawable change sets only 0x4, so only the 0xd block re-reads it and only
                    // the image is updated.
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTagGet = null;
        java.lang.Integer viewModelDrawableGet = null;
        com.ixvazo.android.viewmodel.TagItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<Integer> viewModelDrawable = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelItemClickCommand = null;
        android.databinding.ObservableField<String> viewModelTag = null;

        // 0xf is the union of all four bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8, 0x2 and 0x1. For example, a tag change gives 0x2 & 0xb = 0x2, so tag is
            // re-read; 0x2 & 0xd = 0, so the drawable is left alone.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tag
                        viewModelTag = viewModel.tag;
                    }
                    // Re-registering slot 1 each pass makes it track the tag field of whichever
                    // view model is current. With a null view model the slot is registered with
                    // null.
                    updateRegistration(1, viewModelTag);


                    if (viewModelTag != null) {
                        // read viewModel.tag.get()
                        viewModelTagGet = viewModelTag.get();
                    }
            }
            // itemClickCommand is a plain field with no observer. It is picked up only when the
            // view model is replaced or everything is invalidated, that is 0x9.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawable
                        viewModelDrawable = viewModel.drawable;
                    }
                    updateRegistration(2, viewModelDrawable);


                    // The value is a boxed Integer and stays null when there is no view model or
                    // no drawable field; that null is passed on to setDrawable.
                    if (viewModelDrawable != null) {
                        // read viewModel.drawable.get()
                        viewModelDrawableGet = viewModelDrawable.get();
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The click command is attached to the inner layout in slot 1, not the root, so only
            // taps on that layout run it.
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView1, viewModelItemClickCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.ixvazo.library.mvvm.bindingadapter.imageview.ViewBindingAdapter.setDrawable(this.mboundView2, viewModelDrawableGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Written only under the same 0xb mask as the read, so the local holds the fresh tag
            // text and not the null it starts with.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTagGet);
        }
    }

    /**
     * Stays null until setViewModel is called; all reads guard against that, so null values reach
     * the views.
     */
    private TagItemViewModel mViewModel;

   //----------------------------------> Inflate Methods Begin <----------------------------------//
   //<editor-fold desc="Inflate Methods">

   public static ItemSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
           boolean attachToRoot) {
       return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ItemSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
           boolean attachToRoot, DataBindingComponent bindingComponent) {
       return (ItemSettingBinding) DataBindingUtil.inflate(inflater, R.layout.item_setting, root, attachToRoot, bindingComponent);
   }
   public static ItemSettingBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ItemSettingBinding inflate(LayoutInflater inflater,
           DataBindingComponent bindingComponent) {
       return bind(inflater.inflate(R.layout.item_setting, null, false), bindingComponent);
   }

   public static ItemSettingBinding bind(View view) {
       return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static ItemSettingBinding bind(View view, DataBindingComponent bindingComponent) {
       // A null tag or another layout's tag throws the RuntimeException; the constant-first equals
       // keeps a null tag from throwing a NullPointerException.
       if (!"layout/item_setting_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
       return new ItemSettingBinding(bindingComponent, view);
   }


   //</editor-fold>
   //----------------------------------> Inflate Methods End <----------------------------------//

}
