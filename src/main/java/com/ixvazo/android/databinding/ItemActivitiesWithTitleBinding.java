/*
 * Binds one list item's views to a view model: a title, a subtitle, a time, an area, an image
 * loaded from a string, a colour and text on a SubTitleLayout, and a click command on the whole
 * row. The constructor maps the seven views and schedules a first full bind. Swapping the model
 * through setViewModel or setVariable, or a change reported by the model or one of its observable
 * fields through onFieldChange, only sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads those bits, refreshes just the affected views and re-registers
 * listeners on the observables it has read.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.viewmodel.ActivitesItemViewModel;
import com.ixvazo.android.widget.SubTitleLayout;

public class ItemActivitiesWithTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imgIc;
    
    private final LinearLayout itemLayout;
    
    private final SubTitleLayout subTitleLayout;
    
    private final TextView timeView;
    private final TextView areaView;
    public final TextView txtSub;
    public final TextView txtTitle;
    private ActivitesItemViewModel mViewModel;
    
    /**
     * One bit per source of change: 0x1 the view model, 0x2 time, 0x4 color, 0x8 area, 0x10 title,
     * 0x20 sub, 0x40 img, 0x80 text, and 0x100 a full rebind. The starting value -1 is replaced by
     * invalidateAll in the constructor. Every access is wrapped in synchronized(this) because
     * callbacks set these bits while executeBindings reads and clears them.
     */
    private long mDirtyFlags = -1L;
    
    public ItemActivitiesWithTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable slots, local field ids 0 to 7, used by
        // updateRegistration and onFieldChange; mapBindings is given 7 because seven views are
        // bound, at indices 0 to 6.
        super(bindingComponent, root, 8);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imgIc = (ImageView) bindings[6];
        this.imgIc.setTag(null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.subTitleLayout = (SubTitleLayout) bindings[1];
        this.subTitleLayout.setTag(null);
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);
        this.areaView = (TextView) bindings[5];
        this.areaView.setTag(null);
        this.txtSub = (TextView) bindings[3];
        this.txtSub.setTag(null);
        this.txtTitle = (TextView) bindings[2];
        this.txtTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind with the full-rebind bit set, so every view is filled once even
        // before a model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask tested in executeBindings (0x103 through 0x181), so a
            // full invalidation refreshes all views; plain assignment is enough because this bit
            // already covers every other bit.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a change has been recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, as the view model; any other id returns false so the
        // caller can tell that this layout has no such variable, and a wrong object type under id
        // 1 fails the cast.
        switch (variableId) {
            case 1 :
                setViewModel((ActivitesItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(ActivitesItemViewModel viewModel) {
        // Registers a listener on the new model under slot 0, replacing the one on the previous
        // model, so its change notifications reach onFieldChange; bit 0x1 is in every mask, so a
        // new model re-reads every expression.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) informs this binding's own observers that variable 1 changed,
        // and requestRebind schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public ActivitesItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot passed to updateRegistration to its handler: 0 model, 1 time, 2 color, 3
        // area, 4 title, 5 sub, 6 img, 7 text. A true result makes the base class schedule a
        // rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ActivitesItemViewModel) object, fieldId);
            case 1 :
                return onChangeTimeViewMode((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeColorViewMod((ObservableInt) object, fieldId);
            case 3 :
                return onChangeAreaViewMode((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeTitleViewMod((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeSubViewModel((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeImgViewModel((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeTextViewMode((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ActivitesItemViewModel viewModel, int fieldId) {
        // Only field id 0 marks the model dirty; notifications that carry any other field id are
        // ignored, so no rebind follows them.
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
    private boolean onChangeTimeViewMode(ObservableField<String> TimeViewMode, int fieldId) {
        // The handlers below share one pattern: field id 0 sets only that observable's own bit,
        // here 0x2, so the next pass refreshes only the views that depend on it.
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
    private boolean onChangeColorViewMod(ObservableInt ColorViewMod, int fieldId) {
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
    private boolean onChangeAreaViewMode(ObservableField<String> AreaViewMode, int fieldId) {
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
    private boolean onChangeTitleViewMod(ObservableField<String> TitleViewMod, int fieldId) {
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
    private boolean onChangeSubViewModel(ObservableField<String> SubViewModel, int fieldId) {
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
    private boolean onChangeImgViewModel(ObservableField<String> ImgViewModel, int fieldId) {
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
    private boolean onChangeTextViewMode(ObservableField<String> TextViewMode, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any view work, so a change
        // arriving during this pass sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model once into a local keeps every expression in this pass on the same
        // model.
        final ActivitesItemViewModel viewModel = mViewModel;
        int colorViewModColor = 0;
        android.databinding.ObservableField<String> TimeViewModeTime = null;
        android.databinding.ObservableInt colorViewMod = null;
        android.databinding.ObservableField<String> AreaViewModeArea = null;
        android.databinding.ObservableField<String> TitleViewModTitle = null;
        android.databinding.ObservableField<String> SubViewModelSub = null;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelItemClickCommand = null;
        java.lang.String timeViewModeTime = null;
        java.lang.String imgViewModelImgJavaLangStringValue = null;
        java.lang.String titleViewModTitleJavaLangStringValue = null;
        java.lang.String areaViewModeAreaJavaLangStringValue = null;
        android.databinding.ObservableField<String> textViewModeText = null;
        java.lang.String textViewModeTextJavaLangStringValue = null;
        java.lang.String subViewModelSubJavaLangStringValue = null;
        android.databinding.ObservableField<String> ImgViewModelImg = null;

        // 0x1ff covers all nine bits; when nothing is dirty, no value is read and no view is
        // touched.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is the field's own bit plus 0x1 and 0x100. Example: a time change alone
            // gives 0x2; 0x2 & 0x103 is nonzero but 0x2 & 0x105 is zero, so only the time block
            // runs and only timeView is updated.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        TimeViewModeTime = viewModel.time;
                    }
                    // Re-registering slot 1 moves the listener to whichever time field the current
                    // model holds; with a null model the slot gets null and timeView later
                    // receives null text.
                    updateRegistration(1, TimeViewModeTime);


                    if (TimeViewModeTime != null) {
                        // read viewModel.time.get()
                        timeViewModeTime = TimeViewModeTime.get();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.color
                        colorViewMod = viewModel.color;
                    }
                    updateRegistration(2, colorViewMod);


                    // With no model or no color field the value stays 0, and setColor is called
                    // with 0.
                    if (colorViewMod != null) {
                        // read viewModel.color.get()
                        colorViewModColor = colorViewMod.get();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.area
                        AreaViewModeArea = viewModel.area;
                    }
                    updateRegistration(3, AreaViewModeArea);


                    if (AreaViewModeArea != null) {
                        // read viewModel.area.get()
                        areaViewModeAreaJavaLangStringValue = AreaViewModeArea.get();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        TitleViewModTitle = viewModel.title;
                    }
                    updateRegistration(4, TitleViewModTitle);


                    if (TitleViewModTitle != null) {
                        // read viewModel.title.get()
                        titleViewModTitleJavaLangStringValue = TitleViewModTitle.get();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sub
                        SubViewModelSub = viewModel.sub;
                    }
                    updateRegistration(5, SubViewModelSub);


                    if (SubViewModelSub != null) {
                        // read viewModel.sub.get()
                        subViewModelSubJavaLangStringValue = SubViewModelSub.get();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.img
                        ImgViewModelImg = viewModel.img;
                    }
                    updateRegistration(6, ImgViewModelImg);


                    if (ImgViewModelImg != null) {
                        // read viewModel.img.get()
                        imgViewModelImgJavaLangStringValue = ImgViewModelImg.get();
                    }
            }
                // itemClick is read as a plain field and never registered, so only a new model or
                // a full invalidation (0x101) updates the click command; reassigning the field
                // inside the model is not picked up.
                if ((dirtyFlags & 0x101L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemClick
                            viewModelItemClickCommand = viewModel.itemClick;
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.text
                            textViewModeText = viewModel.text;
                        }
                        updateRegistration(7, textViewModeText);


                        if (textViewModeText != null) {
                            // read viewModel.text.get()
                            textViewModeTextJavaLangStringValue = textViewModeText.get();
                        }
                }
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // The image string goes to imgIc through the library adapter; with no model or img
            // field the adapter is passed null.
            com.ixvazo.library.mvvm.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.imgIc, imgViewModelImgJavaLangStringValue, 0);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // Attaches the model's command to the whole row layout; a null model passes a null
            // command.
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.itemLayout, viewModelItemClickCommand);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Text and color reach the same SubTitleLayout under separate masks, so a color change
            // (0x4) leaves the text untouched and the reverse.
            this.subTitleLayout.setText(textViewModeTextJavaLangStringValue);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.subTitleLayout.setColor(colorViewModColor);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, timeViewModeTime);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaView, areaViewModeAreaJavaLangStringValue);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSub, subViewModelSubJavaLangStringValue);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, titleViewModTitleJavaLangStringValue);
        }
    }

    
    /**
     * These overloads fall back to DataBindingUtil's default component; the forms with a parent go
     * through DataBindingUtil.inflate, and the form without one inflates detached and then calls
     * bind.
     */
    public static ItemActivitiesWithTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemActivitiesWithTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemActivitiesWithTitleBinding)DataBindingUtil.inflate(inflater, com.ixvazo.android.R.layout.item_activities_with_title, root, attachToRoot, bindingComponent);
    }
    public static ItemActivitiesWithTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemActivitiesWithTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ixvazo.android.R.layout.item_activities_with_title, null, false), bindingComponent);
    }
    public static ItemActivitiesWithTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemActivitiesWithTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag marks a view inflated from item_activities_with_title; any other view,
        // including one with no tag, is rejected with a RuntimeException that names the tag found.
        if (!"layout/item_activities_with_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActivitiesWithTitleBinding(bindingComponent, view);
    }
}
