/*
 * Connects a list-item layout of a row, an icon and a label to a TagItemViewModel, keeping the
 * views in step with the model's tag text, drawable and click command. Changes arrive through
 * setViewModel or through listeners on the model and its two observable fields, and each path sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the object lock. It reads only the model values whose bits are set, re-registers listeners
 * on the fields it read and pushes the values into the views. Instances come from the static
 * inflate and bind helpers, which check the root's layout tag.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.viewmodel.TagItemViewModel;

public class ItemBindTagsBinding extends android.databinding.ViewDataBinding {
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;

    private TagItemViewModel mViewModel;

    /**
     * Bits: 0x1 model replaced or changed as a whole, 0x2 tag field changed, 0x4 drawable field
     * changed, 0x8 full refresh. It starts at -1 (all bits set), but the constructor's
     * invalidateAll call overwrites it with 8.
     */
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    public ItemBindTagsBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots shared by updateRegistration and onFieldChange:
        // 0 for the model, 1 for its tag field and 2 for its drawable field.
        super(bindingComponent, root, 3);
        // mapBindings returns the tagged views by index: 0 the row, 1 the image and 2 the label.
        // Each setTag(null) then clears the lookup tag from its view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the views are filled once a model is set or, with no
        // model, receive nulls.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing drops other pending bits, which loses nothing
                // because 8 is part of every mask that executeBindings tests.
                mDirtyFlags = 8;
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
     * Only variable id 1 is accepted, and its value is cast to TagItemViewModel, so a value of
     * another type throws ClassCastException. Any other id leaves the binding untouched and
     * returns false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            case 1 :
                setViewModel((com.ixvazo.android.viewmodel.TagItemViewModel) variable);
            break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TagItemViewModel ViewModel) {
        // Registers the new model at slot 0 so its notifications reach onChangeViewModel. Bit 0x1
        // then makes every view re-read, since every mask in executeBindings includes it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public TagItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot number used in updateRegistration, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixvazo.android.viewmodel.TagItemViewModel) object, fieldId);
            case 1 :
                return onChangeTagViewModel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDrawableView((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TagItemViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a notification about the whole object, marks the binding dirty. Any
        // other field id returns false and changes nothing.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTagViewModel(android.databinding.ObservableField<java.lang.String> TagViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeDrawableView(android.databinding.ObservableField<java.lang.Integer> DrawableViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while binding runs
            // sets a fresh bit and is applied on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelTagViewModelGet = null;
        com.ixvazo.library.mvvm.command.ActionCommand ViewModelItemClickCommand = null;
        com.ixvazo.android.viewmodel.TagItemViewModel ViewModel = mViewModel;
        java.lang.Integer ViewModelDrawableViewModelGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelTag = null;
        android.databinding.ObservableField<java.lang.Integer> ViewModelDrawable = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is 0x8|0x2|0x1, so the label is re-read after a full refresh, a new model or a
            // tag change. A tag-only change (0x2) skips the click and drawable work, because
            // 0x2&0x9 and 0x2&0xd are both 0.
            if ((dirtyFlags & 0xbL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.tag
                    ViewModelTag = ViewModel.tag;
                }
                // Moves slot 1 onto the tag field of the current model so the listener follows a
                // replaced model. With a null model the slot gets null and the label is set to
                // null text.
                updateRegistration(1, ViewModelTag);


                if (ViewModelTag != null) {
                    // read ViewModel.tag.get()
                    ViewModelTagViewModelGet = ViewModelTag.get();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.itemClickCommand
                    ViewModelItemClickCommand = ViewModel.itemClickCommand;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.drawable
                    ViewModelDrawable = ViewModel.drawable;
                }
                // Same for slot 2 and the drawable field. A null model or null field passes a null
                // Integer to setDrawable.
                updateRegistration(2, ViewModelDrawable);


                if (ViewModelDrawable != null) {
                    // read ViewModel.drawable.get()
                    ViewModelDrawableViewModelGet = ViewModelDrawable.get();
                }
            }
        }
        // Each view is written only when its own mask matches, using the values read above. Values
        // whose masks did not match stay null, but they are never applied.
        if ((dirtyFlags & 0x9L) != 0) {

            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView0, ViewModelItemClickCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.ixvazo.library.mvvm.bindingadapter.imageview.ViewBindingAdapter.setDrawable(this.mboundView1, ViewModelDrawableViewModelGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ViewModelTagViewModelGet);
        }
    }
    public static ItemBindTagsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBindTagsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates this binding for the layout and attaches
        // it to root when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ItemBindTagsBinding>inflate(inflater, com.ixvazo.android.R.layout.item_bind_tags, root, attachToRoot, bindingComponent);
    }
    public static ItemBindTagsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBindTagsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check still
        // applies.
        return bind(inflater.inflate(com.ixvazo.android.R.layout.item_bind_tags, null, false), bindingComponent);
    }
    public static ItemBindTagsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBindTagsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_bind_tags_0". Any other view, including one
        // from a different layout, makes this throw a RuntimeException rather than be cast to the
        // wrong views.
        if (!"layout/item_bind_tags_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBindTagsBinding(bindingComponent, view);
    }

}
