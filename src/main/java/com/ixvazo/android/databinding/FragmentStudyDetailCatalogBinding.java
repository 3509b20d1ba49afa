/*
 * Exposes the views of an inflated fragment_study_detail_catalog tree: a sequence row made of a
 * LinearLayout, a TextView and an ImageView, plus a RecyclerView. The constructor maps them,
 * clears the binding tags of the root and the list, and sets the dirty bit. executeBindings, run
 * later by the runtime, only gives the list a linear layout manager. Nothing here sets the content
 * or handlers of the sequence views.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvazo.android.R;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

/**
 * Binding for fragment_study_detail_catalog: order toggle and chapter list; no variables.
 */
public class FragmentStudyDetailCatalogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The three sequence views are found by id into slots 2, 3 and 4. With the tagged root at
        // 0 and the list at 1, mapBindings needs 5 slots.
        sViewsWithIds.put(R.id.layout_sequence, 2);
        sViewsWithIds.put(R.id.btn_sequence, 3);
        sViewsWithIds.put(R.id.img_sequence, 4);
    }

    public final TextView btnSequence;
    public final ImageView imgSequence;
    public final LinearLayout layoutSequence;
    private final LinearLayout mboundView0;
    public final RecyclerView recycleView;
    /**
     * All bits are set initially. The constructor leaves it at 0x1, and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentStudyDetailCatalogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSequence = (TextView) bindings[3];
        this.imgSequence = (ImageView) bindings[4];
        this.layoutSequence = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (RecyclerView) bindings[1];
        // Only the root and the list were found by binding tag, so only their tags are cleared;
        // the sequence views are untouched.
        this.recycleView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the runtime for a rebind, so the list's layout manager
        // is set later rather than here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass has applied the list's layout manager, and again after
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so any id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied, then reset, under the lock. An invalidateAll in between is
            // either included now or triggers its own pass.
            mDirtyFlags = 0;
        }
        // After construction 0x1 & 0x1 is 1, so the list gets LayoutManagers.linear(). With no new
        // invalidation, the next pass finds 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, LayoutManagers.linear());
        }
    }

    public static FragmentStudyDetailCatalogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStudyDetailCatalogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentStudyDetailCatalogBinding>inflate(inflater, R.layout.fragment_study_detail_catalog, root, attachToRoot, bindingComponent);
    }

    public static FragmentStudyDetailCatalogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStudyDetailCatalogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_study_detail_catalog, null, false), bindingComponent);
    }

    public static FragmentStudyDetailCatalogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStudyDetailCatalogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws before construction.
        if (!"layout/fragment_study_detail_catalog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStudyDetailCatalogBinding(bindingComponent, view);
    }
}
