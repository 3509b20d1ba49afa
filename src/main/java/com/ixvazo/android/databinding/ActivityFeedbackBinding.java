/*
 * Binds the feedback form layout to a FeedbackViewModel. An EditText is bound both ways to the
 * view model's content string, and a TextView takes its enabled state and click command from the
 * view model. A ProgressBar is shown while the view style's refreshing flag is true. Dirty bits
 * are 0x1 for the view model, 0x2 for enable, 0x4 for progressRefreshing, 0x8 for content and 0x10
 * for a full invalidation. Each change callback sets its bit and returns true, and executeBindings
 * copies and clears the bits, then touches only views whose mask matches. Typing in the EditText
 * goes through contentTextListener into viewModel.content, whose notification comes back as bit
 * 0x8 and rebinds the text.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvazo.android.BR;
import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.FeedbackViewModel;
import com.ixvazo.library.widget.TitleBarLayout;

public class ActivityFeedbackBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public final TitleBarLayout titleBar;

    private FeedbackViewModel mViewModel;

    /**
     * Runs whenever the EditText text changes and copies the current string into
     * viewModel.content. If the view model or its content field is null, the edit is not stored
     * anywhere.
     */
    private InverseBindingListener contentTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel.content
            android.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // viewModel
            com.ixvazo.android.viewmodel.FeedbackViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContent = viewModel.content;

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {




                    // Setting the field notifies its observers, so through slot 3 this reaches
                    // onChangeContent, which marks 0x8 and triggers a rebind of the EditText.
                    viewModelContent.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final EditText mboundView3;
    private final TextView mboundView4;
    private final ProgressBar mboundView5;

    /**
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll narrows
     * the flags to 0x10.
     */
    private long mDirtyFlags = -1;

    public ActivityFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observation slots are used: 0 for the view model, 1 for enable, 2 for
        // progressRefreshing and 3 for content, matching the cases in onFieldChange.
        super(bindingComponent, root, 4);

        // Six views come back by index: 0 is the root FrameLayout, 1 a LinearLayout, 2 the title
        // bar, 3 the EditText, 4 the submit TextView and 5 the ProgressBar.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView3 = (EditText) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (ProgressBar) bindings[5];
        mboundView5.setTag(null);
        titleBar = (TitleBarLayout) bindings[2];
        titleBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions. This will schedule a new frame to be rendered.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every branch mask (0x11, 0x13, 0x15, 0x19) and alone gates the text
            // watcher, so one full pass binds everything.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Only variable id 1, the view model, is recognised; other ids return false.
        switch (variableId) {
        case 1 :
            setViewModel((com.ixvazo.android.viewmodel.FeedbackViewModel) variable);
            variableSet = true;
            break;
        }

        return variableSet;
    }

    /**
     * Binds the given {@link FeedbackViewModel} to the binding, allowing
     * the binding to be rebound to a new view model.
     *
     * @param ViewModel The new value, or {@code null} to clear the variable.
     */
    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        // Moves slot 0 to the new view model so its whole-object notifications arrive as
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Gets the {@link FeedbackViewModel} bound to the binding or
     * {@code null} if no ViewModel has been bound.
     *
     * @return The ViewModel bound to the binding or
     *         {@code null} if none has been bound.
     */
    @Nullable
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Each case maps a registration slot to the handler that sets that slot's dirty bit.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((com.ixvazo.android.viewmodel.FeedbackViewModel) object, fieldId);
        case 1 :
            return onChangeEnable((android.databinding.ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeProgressRefreshing((android.databinding.ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(@Nullable FeedbackViewModel ViewModel, int fieldId) {
        switch (fieldId) {
        case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEnable(@Nullable ObservableBoolean Enable, int fieldId) {
        switch (fieldId) {
        // Only BR._all marks the enable flag dirty; any other field id returns false and requests
        // no rebind.
        case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeProgressRefreshing(@Nullable ObservableBoolean ProgressRefreshing, int fieldId) {
        switch (fieldId) {
        case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeContent(@Nullable ObservableField<String> Content, int fieldId) {
        switch (fieldId) {
        case BR._all: {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        com.ixvazo.android.viewmodel.FeedbackViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean Enable = null;
        boolean viewModelEnableGet = false;
        boolean viewModelViewStyleProgressRefreshingGet = false;
        int viewModelViewStyleProgressRefreshingVisibilityInt0ViewVISIBLEViewGONE = 0;
        com.ixvazo.library.mvvm.command.ActionCommand viewModelSubmit = null;
        com.ixvazo.android.viewmodel.FeedbackViewModel.ViewStyle viewModelViewStyle = null;
        android.databinding.ObservableField<java.lang.String> viewModelContent = null;
        android.databinding.ObservableBoolean ProgressRefreshing = null;

        // 0x1f covers all five bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The submit command is read as a plain field with no observation, so it is refreshed
            // only for a new view model or a full invalidation.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submit
                        viewModelSubmit = viewModel.submit;
                    }
            }
            // Mask 0x13 covers the view model, the enable flag and full invalidation. If either
            // the view model or enable is null, the button ends up disabled.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enable
                        Enable = viewModel.enable;
                    }
                // Re-registering slot 1 makes observation follow the view model's current enable
                // object; null clears it.
                updateRegistration(1, Enable);


                if (Enable != null) {
                    // read viewModel.enable.get()
                    viewModelEnableGet = Enable.get();
                }
            }
            // The flag is reached through viewStyle.progressRefreshing, and a null at either step
            // leaves it false.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }


                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.progressRefreshing
                        ProgressRefreshing = viewModelViewStyle.progressRefreshing;
                    }
                // Observes the progressRefreshing object found this pass, so its changes arrive in
                // slot 2 and set 0x4.
                updateRegistration(2, ProgressRefreshing);


                if (ProgressRefreshing != null) {
                    // read viewModel.viewStyle.progressRefreshing.get()
                    viewModelViewStyleProgressRefreshingGet = ProgressRefreshing.get();
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelViewStyleProgressRefreshingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.viewStyle.progressRefreshing.get() ? View.VISIBLE : View.GONE
                    viewModelViewStyleProgressRefreshingVisibilityInt0ViewVISIBLEViewGONE = ((viewModelViewStyleProgressRefreshingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x19 covers the view model, the content field and full invalidation; a null
            // view model or field leaves the text null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }
                // Observing content in slot 3 is what lets writes from contentTextListener come
                // back as bit 0x8.
                updateRegistration(3, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
        }
        // The text is pushed into the EditText only when content or the view model changed, or on
        // a full pass.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelContentGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The inverse listener is attached only under bit 0x10, which only invalidateAll sets,
            // so it is attached during the first bind rather than on each content change.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentTextListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The TextView at index 4 is enabled exactly when viewModel.enable holds true.
            this.mboundView4.setEnabled(viewModelEnableGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The click command for the TextView comes from the library's ViewBindingAdapter and
            // uses the view model's submit command, which is null when no view model is bound.
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.mboundView4, viewModelSubmit);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // For example, progressRefreshing true gives View.VISIBLE; false or any null along the
            // chain gives View.GONE.
            this.mboundView5.setVisibility(viewModelViewStyleProgressRefreshingVisibilityInt0ViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFeedbackBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the activity_feedback layout tag, otherwise a RuntimeException is
        // thrown before construction.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }

}
