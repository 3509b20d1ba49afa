/*
 * Binds the item_subscribe layout to a SubscribeItemViewModel and keeps its views in step with the
 * model's observable fields. Setting the model, or any change notification from one of its seven
 * observed fields, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then takes
 * and clears the flags and rereads only the fields whose bit is set. It re-registers a listener on
 * each field it rereads and writes the values into the matching views. The model itself and each
 * observed field hold listener slots 0 to 7, and the bits 1, 2, 4 up to 128 follow the same order.
 * Bit 256 stands for invalidate all.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.viewmodel.SubscribeItemViewModel;
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.mvvm.bindingadapter.imageview.ViewBindingAdapter;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.widget.roundimage.CircleImageView;

public class ItemSubscribeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only txt_sub needs an id lookup. The other bound views are found through their binding tags
     * and cleared of those tags in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    public final CircleImageView imgAuthor;
    public final ImageView imgIc;
    private final LinearLayout rootLayout;
    public final TextView txtAuthor;
    public final TextView txtContent;
    public final TextView txtSub;
    public final SubTitleLayout txtSubTitle;
    public final TextView txtTitle;
    private SubscribeItemViewModel mViewModel;

    static {
        sViewsWithIds.put(R.id.txt_sub, 7);
    }

    public ItemSubscribeBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 passed here is the number of listener slots, one for the model and one for each of
        // its seven observed fields.
        super(bindingComponent, root, 8);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgAuthor = (CircleImageView) bindings[3];
        this.imgAuthor.setTag(null);
        this.imgIc = (ImageView) bindings[6];
        this.imgIc.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtAuthor = (TextView) bindings[2];
        this.txtAuthor.setTag(null);
        this.txtContent = (TextView) bindings[5];
        this.txtContent.setTag(null);
        // txtSub is found by id only. Its tag is kept, and executeBindings never writes to it.
        this.txtSub = (TextView) bindings[7];
        this.txtSubTitle = (SubTitleLayout) bindings[1];
        this.txtSubTitle.setTag(null);
        this.txtTitle = (TextView) bindings[4];
        this.txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 (256) is included in every mask tested in executeBindings, so this one bit
            // forces every view to refresh.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 1 is the variable id for the view model, the same id that setViewModel passes to
            // notifyPropertyChanged.
            case 1:
                setViewModel((SubscribeItemViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(SubscribeItemViewModel ViewModel) {
        // Moves listener slot 0 to the new model, so its own change notifications reach
        // onChangeViewModel. Passing null drops the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is part of every mask, so a new model makes every view rebind on the next
            // pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public SubscribeItemViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the listener slot given to updateRegistration. The field passed in is
        // cast to the type that executeBindings registered in that slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SubscribeItemViewModel) object, fieldId);
            case 1:
                return onChangeHeaderViewMo((ObservableField) object, fieldId);
            case 2:
                return onChangeColorViewMod((ObservableInt) object, fieldId);
            case 3:
                return onChangeTitleViewMod((ObservableField) object, fieldId);
            case 4:
                return onChangeAuthorViewMo((ObservableField) object, fieldId);
            case 5:
                return onChangeImgViewModel((ObservableField) object, fieldId);
            case 6:
                return onChangeContentViewM((ObservableField) object, fieldId);
            case 7:
                return onChangeTextViewMode((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(SubscribeItemViewModel ViewModel, int fieldId) {
        // Field id 0 is the notification that the whole object changed. Any other property id is
        // ignored and returns false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeHeaderViewMo(ObservableField<String> HeaderViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeColorViewMod(ObservableInt ColorViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeTitleViewMod(ObservableField<String> TitleViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeAuthorViewMo(ObservableField<String> AuthorViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeImgViewModel(ObservableField<String> ImgViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeContentViewM(ObservableField<String> ContentViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeTextViewMode(ObservableField<String> TextViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the same lock that the change handlers use. A
            // change that arrives while views are being updated sets a fresh bit for the next pass
            // instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // If the model is null, every local below keeps its null or 0 default and those defaults
        // are written to the views. updateRegistration with null then releases the old field
        // listeners.
        SubscribeItemViewModel viewModel = this.mViewModel;
        ObservableField<String> headerField = null;
        String header = null;
        ObservableInt colorField = null;
        int color = 0;
        ObservableField<String> titleField = null;
        String title = null;
        ObservableField<String> authorField = null;
        String author = null;
        ObservableField<String> imgField = null;
        String img = null;
        ActionCommand itemClick = null;
        ObservableField<String> contentField = null;
        String content = null;
        ObservableField<String> textField = null;
        String text = null;
        // bit 0 is the view model itself, bits 1-7 its observable fields, bit 8 invalidates all
        if ((511 & dirtyFlags) != 0) {
            // Each mask is the field's own bit plus bit 1 for the model and bit 256 for invalidate
            // all. For example, if only title fires, the flags are 8: 8 & 265 is nonzero, so the
            // title is reread, but 8 & 259 is 0, so the header is left alone.
            if ((dirtyFlags & 259) != 0) {
                if (viewModel != null) {
                    headerField = viewModel.header;
                }
                // Registration is redone on each reread, so the listener follows the current field
                // object even if the model has swapped it for another one.
                updateRegistration(1, headerField);
                if (headerField != null) {
                    header = headerField.get();
                }
            }
            if ((dirtyFlags & 261) != 0) {
                if (viewModel != null) {
                    colorField = viewModel.color;
                }
                updateRegistration(2, colorField);
                if (colorField != null) {
                    color = colorField.get();
                }
            }
            if ((dirtyFlags & 265) != 0) {
                if (viewModel != null) {
                    titleField = viewModel.title;
                }
                updateRegistration(3, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }
            if ((dirtyFlags & 273) != 0) {
                if (viewModel != null) {
                    authorField = viewModel.author;
                }
                updateRegistration(4, authorField);
                if (authorField != null) {
                    author = authorField.get();
                }
            }
            if ((dirtyFlags & 289) != 0) {
                if (viewModel != null) {
                    imgField = viewModel.img;
                }
                updateRegistration(5, imgField);
                if (imgField != null) {
                    img = imgField.get();
                }
            }
            // itemClick is not observable and has no listener slot. It is reread only when the
            // model is set or everything is invalidated.
            if ((dirtyFlags & 257) != 0 && viewModel != null) {
                itemClick = viewModel.itemClick;
            }
            if ((dirtyFlags & 321) != 0) {
                if (viewModel != null) {
                    contentField = viewModel.content;
                }
                updateRegistration(6, contentField);
                if (contentField != null) {
                    content = contentField.get();
                }
            }
            if ((dirtyFlags & 385) != 0) {
                if (viewModel != null) {
                    textField = viewModel.text;
                }
                updateRegistration(7, textField);
                if (textField != null) {
                    text = textField.get();
                }
            }
        }
        if ((259 & dirtyFlags) != 0) {
            // The same masks as above decide which views are written, so a view is updated only
            // when its value was recomputed in this pass.
            ViewBindingAdapter.loadImage(this.imgAuthor, header, 0);
        }
        if ((289 & dirtyFlags) != 0) {
            ViewBindingAdapter.loadImage(this.imgIc, img, 0);
        }
        if ((257 & dirtyFlags) != 0) {
            // Attaches the model's click command to the root layout, so a tap anywhere on the item
            // goes through it. A null command from a null model is passed as is.
            com.ixvazo.library.mvvm.bindingadapter.ViewBindingAdapter.clickCommand(this.rootLayout, itemClick);
        }
        if ((273 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.txtAuthor, author);
        }
        if ((321 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.txtContent, content);
        }
        if ((385 & dirtyFlags) != 0) {
            // Text and color both go to txtSubTitle but through separate masks, so a color change
            // alone does not reset the text.
            this.txtSubTitle.setText(text);
        }
        if ((261 & dirtyFlags) != 0) {
            this.txtSubTitle.setColor(color);
        }
        if ((265 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.txtTitle, title);
        }
    }

    public static ItemSubscribeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSubscribeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemSubscribeBinding) DataBindingUtil.inflate(inflater, R.layout.item_subscribe, root, attachToRoot, bindingComponent);
    }

    public static ItemSubscribeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSubscribeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_subscribe, null, false), bindingComponent);
    }

    public static ItemSubscribeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSubscribeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with the item_subscribe layout marker is accepted. This keeps the
        // slot layout that the constructor's casts expect.
        if ("layout/item_subscribe_0".equals(view.getTag())) {
            return new ItemSubscribeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
