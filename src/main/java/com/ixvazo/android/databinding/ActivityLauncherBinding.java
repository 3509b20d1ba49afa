/*
 * Binds the launcher screen's two image views to a LauncherViewModel. imgBg loads the string in
 * viewModel.img with the value of viewModel.placeholder. imgShop loads viewModel.shop with 0 as
 * the third argument. Changes to the view model or its three observable fields set bits in
 * mDirtyFlags, and executeBindings reads and clears them to reload only the affected image. Until
 * setViewModel is called, both loads receive null sources.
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

import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.LauncherViewModel;
import com.ixvazo.library.mvvm.bindingadapter.imageview.ViewBindingAdapter;

public class ActivityLauncherBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imgBg;
    public final ImageView imgShop;
    private final LinearLayout mboundView0;
    private LauncherViewModel mViewModel;
    /**
     * Bits: 0x1 shop changed, 0x2 view model replaced or notified, 0x4 placeholder changed, 0x8
     * img changed, 0x10 full rebind. Unlike ActivityInputJoinBinding, the view model here uses bit
     * 0x2 and local id 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityLauncherBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, local ids 0 to 3: shop, view model, placeholder, img.
        super(bindingComponent, root, 4);
        // Three tagged views: index 0 the root layout, 1 the background image, 2 the shop image.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgBg = (ImageView) bindings[1];
        this.imgBg.setTag(null);
        this.imgShop = (ImageView) bindings[2];
        this.imgShop.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first pass loads both images.
        invalidateAll();
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return ((ActivityLauncherBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_launcher, root, attachToRoot, bindingComponent)));
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_launcher, null, false), bindingComponent);
    }

    public static ActivityLauncherBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLauncherBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is rejected with a RuntimeException before any
        // cast.
        if (!"layout/activity_launcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLauncherBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough because both masks in executeBindings include it.
            mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setViewModel(((LauncherViewModel) (variable)));
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LauncherViewModel viewModel) {
        // Registered under local id 1, which onFieldChange routes to onChangeViewModel and bit
        // 0x2; passing null only removes the old listener.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LauncherViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local ids to dirty bits: 0 → 0x1, 1 → 0x2, 2 → 0x4, 3 → 0x8; only fieldId 0 in each
        // handler marks anything.
        switch (localFieldId) {
            case 0 :
                return onChangeShopViewMode(((ObservableField<String>) (object)), fieldId);
            case 1 :
                return onChangeViewModel(((LauncherViewModel) (object)), fieldId);
            case 2 :
                return onChangePlaceholderV(((ObservableField<Integer>) (object)), fieldId);
            case 3 :
                return onChangeImgViewModel(((ObservableField<String>) (object)), fieldId);
        }
        return false;
    }

    private boolean onChangeShopViewMode(ObservableField<String> ShopViewMode, int fieldId) {
        switch (fieldId) {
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

    private boolean onChangeViewModel(LauncherViewModel ViewModel, int fieldId) {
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

    private boolean onChangePlaceholderV(ObservableField<Integer> PlaceholderV, int fieldId) {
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

    private boolean onChangeImgViewModel(ObservableField<String> ImgViewModel, int fieldId) {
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
            // Snapshotting and clearing under the lock lets a change arriving during this pass set
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelShop = null;
        java.lang.String viewModelImgGet = null;
        com.ixvazo.android.viewmodel.LauncherViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelImg = null;
        java.lang.String viewModelShopGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelPlaceholder = null;
        java.lang.Integer viewModelPlaceholderGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 is shop, view model and full rebind: the only bits that affect imgShop.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shop
                    viewModelShop = viewModel.shop;
                }
                updateRegistration(0, viewModelShop);

                if (viewModelShop != null) {
                    // read viewModel.shop.get()
                    viewModelShopGet = viewModelShop.get();
                }
            }
            // 0x1e is view model, placeholder, img and full rebind; placeholder and img are read
            // together because imgBg needs both for one load call.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeholder
                    viewModelPlaceholder = viewModel.placeholder;
                    // read viewModel.img
                    viewModelImg = viewModel.img;
                }
                // Registering even when the fields are null drops listeners left on a previous
                // model's fields.
                updateRegistration(2, viewModelPlaceholder);
                updateRegistration(3, viewModelImg);

                if (viewModelPlaceholder != null) {
                    // read viewModel.placeholder.get()
                    viewModelPlaceholderGet = viewModelPlaceholder.get();
                }
                if (viewModelImg != null) {
                    // read viewModel.img.get()
                    viewModelImgGet = viewModelImg.get();
                }
            }
        }
        // Example: setting viewModel.placeholder reaches local id 2, onChangePlaceholderV sets
        // 0x4, and 0x4 & 0x1e is nonzero, so imgBg reloads with the current img and new
        // placeholder; 0x4 & 0x13 is zero, so imgShop is not reloaded.
        if ((dirtyFlags & 0x1eL) != 0) {

            ViewBindingAdapter.loadImage(this.imgBg, viewModelImgGet, viewModelPlaceholderGet);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A change to shop alone (0x1) reloads only this image, since 0x1 & 0x1e is zero.
            ViewBindingAdapter.loadImage(this.imgShop, viewModelShopGet, 0);
        }
    }
}
