/*
 * Binds an OfflineStudyCategoryItemViewModel to the item_offline_study layout: an image, a click
 * command on the root, a status subtitle and four text views. setViewModel and the
 * observable-field callbacks each set one bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits and re-reads only the fields whose masks match. Bit 0x1 is the
 * view model, 0x2 to 0x40 are time, status, area, title, sub and img, and 0x80 is the full
 * invalidation. Every mask includes 0x1 and 0x80, so a new view model or invalidateAll refreshes
 * every view.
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
import com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel;
import com.ixvazo.android.widget.SubTitleLayout;

public class ItemOfflineStudyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because every mapped view here carries a binding tag and none is found by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x80.
     */
    private long mDirtyFlags = -1L;

    public final ImageView imgIc;
    private final LinearLayout mboundView0;
    private final SubTitleLayout mboundView1;
    private final TextView mboundView4;
    private final TextView mboundView5;
    public final TextView txtSub;
    public final TextView txtTitle;

    public ItemOfflineStudyBinding(DataBindingComponent bindingComponent, View root) {
        // Seven observed local slots: 0 is the view model and 1 to 6 are its time, status, area,
        // title, sub and img fields, matching the cases in onFieldChange.
        super(bindingComponent, root, 7);

        // Fills slots 0 to 6 with the bound views located by their tags. The slot numbers follow
        // the view order, not the field names.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imgIc = (ImageView) bindings[6];
        this.imgIc.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SubTitleLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.txtSub = (TextView) bindings[3];
        this.txtSub.setTag(null);
        this.txtTitle = (TextView) bindings[2];
        this.txtTitle.setTag(null);
        setRootTag(root);
        // Sets 0x80 and requests a rebind, so the first pass writes every view even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the bit that no observable sets. It is part of every mask in
            // executeBindings, so it alone forces a full refresh.
            mDirtyFlags = 0x80L;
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
            // Variable id 1 is the viewModel variable; the same id is passed to
            // notifyPropertyChanged in setViewModel.
            case 1 :
                setViewModel((com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel ViewModel) {
        // Re-registers slot 0 so that change callbacks come from the new object; a null argument
        // leaves the slot with nothing to observe.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every mask, so swapping the view model re-reads and re-observes
            // all six fields and the click command.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, which tells which field
        // changed. The method returns true only when a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel) object, fieldId);
            case 1 :
                return onChangeTimeViewMode((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeStatusViewMo((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeAreaViewMode((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeTitleViewMod((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeSubViewModel((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeImgViewModel((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the view model dirty; any other property id returns false and
            // triggers no rebind.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTimeViewMode(ObservableField<String> TimeViewMode, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    // A change in time sets only 0x2, so the next pass re-reads time and skips the
                    // other fields.
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeStatusViewMo(ObservableField<String> StatusViewMo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeAreaViewMode(ObservableField<String> AreaViewMode, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTitleViewMod(ObservableField<String> TitleViewMod, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSubViewModel(ObservableField<String> SubViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeImgViewModel(ObservableField<String> ImgViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimeGet = null;
        java.lang.String viewModelStatusGet = null;
        com.ixvazo.android.viewmodel.OfflineStudyCategoryItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<String> viewModelTime = null;
        java.lang.String viewModelImgGet = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<String> viewModelArea = null;
        android.databinding.ObservableField<String> viewModelStatus = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelItemClick = null;
        android.databinding.ObservableField<String> viewModelSub = null;
        java.lang.String viewModelAreaGet = null;
        android.databinding.ObservableField<String> viewModelImg = null;
        java.lang.String viewModelSubGet = null;
        android.databinding.ObservableField<String> viewModelTitle = null;

        // 0xff is the union of every bit, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x83 is 0x80, 0x2 and 0x1: a full refresh, a time change or a new view model. For
            // example, a time change gives 0x02 & 0x83 = 0x02, so this block runs, while 0x02 &
            // 0x85 = 0 skips the status block.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    // Registering on each pass makes slot 1 follow whichever time field the
                    // current view model holds. With a null view model the slot is registered with
                    // null.
                    updateRegistration(1, viewModelTime);


                    // With no view model or no time field the value stays null, and a null is
                    // written to the text view below.
                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.status;
                    }
                    updateRegistration(2, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.status.get()
                        viewModelStatusGet = viewModelStatus.get();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.area
                        viewModelArea = viewModel.area;
                    }
                    updateRegistration(3, viewModelArea);


                    if (viewModelArea != null) {
                        // read viewModel.area.get()
                        viewModelAreaGet = viewModelArea.get();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sub
                        viewModelSub = viewModel.sub;
                    }
                    updateRegistration(5, viewModelSub);


                    if (viewModelSub != null) {
                        // read viewModel.sub.get()
                        viewModelSubGet = viewModelSub.get();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.img
                        viewModelImg = viewModel.img;
                    }
                    updateRegistration(6, viewModelImg);


                    if (viewModelImg != null) {
                        // read viewModel.img.get()
                        viewModelImgGet = viewModelImg.get();
                    }
            }
            // itemClick is read as a plain field and is not observed. Assigning a new command to
            // it only takes effect after setViewModel or invalidateAll sets 0x1 or 0x80.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClick
                        viewModelItemClick = viewModel.itemClick;
                    }
            }
        }
        // The write masks repeat the read masks. A view is updated only in a pass where its value
        // was re-read; otherwise the local would still be null.
        if ((dirtyFlags & 0xc1L) != 0) {

            // Reloads the image whenever img, the view model or a full refresh is dirty, passing
            // the img field's current string.
            com.ixvazo.library.mvvm.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.imgIc, viewModelImgGet, 0);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // The click command goes on the root layout, so a tap anywhere on the item runs it.
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView0, viewModelItemClick);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The status text goes straight to the subtitle layout's own setText, not through a
            // binding adapter.
            this.mboundView1.setText(viewModelStatusGet);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelAreaGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSub, viewModelSubGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, viewModelTitleGet);
        }
    }

    /**
     * Declared after its use in executeBindings, which Java allows for fields; it stays null until
     * setViewModel is called.
     */
    private OfflineStudyCategoryItemViewModel mViewModel;

   //----------------------------------> Inflate Methods Begin <----------------------------------//
   //<editor-fold desc="Inflate Methods">

   public static ItemOfflineStudyBinding inflate(LayoutInflater inflater, ViewGroup root,
           boolean attachToRoot) {
       return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ItemOfflineStudyBinding inflate(LayoutInflater inflater, ViewGroup root,
           boolean attachToRoot, DataBindingComponent bindingComponent) {
       return (ItemOfflineStudyBinding) DataBindingUtil.inflate(inflater, R.layout.item_offline_study, root, attachToRoot, bindingComponent);
   }
   public static ItemOfflineStudyBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ItemOfflineStudyBinding inflate(LayoutInflater inflater,
           DataBindingComponent bindingComponent) {
       return bind(inflater.inflate(R.layout.item_offline_study, null, false), bindingComponent);
   }

   public static ItemOfflineStudyBinding bind(View view) {
       return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static ItemOfflineStudyBinding bind(View view, DataBindingComponent bindingComponent) {
       // A tag other than item_offline_study's, including null, throws; the constant-first equals
       // keeps a null tag from throwing a NullPointerException.
       if (!"layout/item_offline_study_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
       return new ItemOfflineStudyBinding(bindingComponent, view);
   }


   //</editor-fold>
   //----------------------------------> Inflate Methods End <----------------------------------//

}
