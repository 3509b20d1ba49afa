/*
 * Holds typed references to the views of the item_my_subscribe layout and binds no variables or
 * expressions to them. The static inflate and bind methods create an instance. The constructor
 * maps the view tree into an array, using the slot numbers in sViewsWithIds, and stores each entry
 * in a typed public field. The invalidation and execute methods only set, test and clear the
 * dirty-flag word. No view content is written here, so callers fill the exposed views themselves.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;
import com.ixvazo.android.widget.SubTitleLayout;
import com.ixvazo.library.widget.roundimage.CircleImageView;

public class ItemMySubscribeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array filled by mapBindings. Slot 0 is left for the
     * root layout, so the ids take slots 1 to 7 and the array size is 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_sub_title, 1);
        sViewsWithIds.put(R.id.txt_author, 2);
        sViewsWithIds.put(R.id.img_author, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.txt_sub, 5);
        sViewsWithIds.put(R.id.txt_content, 6);
        sViewsWithIds.put(R.id.img_ic, 7);
    }

    /**
     * Starts with every bit set, so a pending rebind is reported until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public final CircleImageView imgAuthor;
    public final ImageView imgIc;
    private final LinearLayout mboundView0;
    public final TextView txtAuthor;
    public final TextView txtContent;
    public final TextView txtSub;
    public final SubTitleLayout txtSubTitle;
    public final TextView txtTitle;

    public ItemMySubscribeBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed local fields; this layout watches none, so onFieldChange
        // is never reached with a real slot.
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgAuthor = (CircleImageView) bindings[3];
        this.imgIc = (ImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the plain tag after mapping means a later bind() on this same root fails its
        // tag check.
        this.mboundView0.setTag(null);
        this.txtAuthor = (TextView) bindings[2];
        this.txtContent = (TextView) bindings[6];
        this.txtSub = (TextView) bindings[5];
        this.txtSubTitle = (SubTitleLayout) bindings[1];
        this.txtTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists here, because there are no variables or observed fields to give
            // their own bits.
            mDirtyFlags = 0x1L;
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
        }
        // The switch has no cases, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        // The flags are cleared under the lock, but there are no bound expressions, so nothing is
        // written to any view.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


   //----------------------------------> Inflate Methods Begin <----------------------------------//
   //<editor-fold desc="Inflate Methods">

   public static ItemMySubscribeBinding inflate(LayoutInflater inflater, ViewGroup root,
           boolean attachToRoot) {
       return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ItemMySubscribeBinding inflate(LayoutInflater inflater, ViewGroup root,
           boolean attachToRoot, DataBindingComponent bindingComponent) {
       return (ItemMySubscribeBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_subscribe, root, attachToRoot, bindingComponent);
   }
   public static ItemMySubscribeBinding inflate(LayoutInflater inflater) {
       return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ItemMySubscribeBinding inflate(LayoutInflater inflater,
           DataBindingComponent bindingComponent) {
       // Inflates with no parent, so no parent layout params are applied. The view then goes
       // through bind(), which checks its tag.
       return bind(inflater.inflate(R.layout.item_my_subscribe, null, false), bindingComponent);
   }

   public static ItemMySubscribeBinding bind(View view) {
       return bind(view, DataBindingUtil.getDefaultComponent());
   }

   public static ItemMySubscribeBinding bind(View view, DataBindingComponent bindingComponent) {
       // Constant-first equals keeps a null tag from throwing a NullPointerException; a null tag
       // or another layout's tag ends in the RuntimeException instead.
       if (!"layout/item_my_subscribe_0".equals(view.getTag())) {
           throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
       }
       return new ItemMySubscribeBinding(bindingComponent, view);
   }


   //</editor-fold>
   //----------------------------------> Inflate Methods End <----------------------------------//

}
