/*
 * Gives typed access to the views of the column-introduce layout, which declares no variables or
 * observable sources. The constructor maps fourteen slots, keeps a reference to each view, clears
 * the lookup tags on the root, title bar and recycler view, and invalidates once. Its only data
 * step sets the recycler view's layout manager from LayoutManagers.linear(), and runs only when a
 * full invalidate has set bit 0x1. The static inflate and bind methods build an instance from a
 * new view or from an existing view whose tag names this layout.
 */
package com.ixvazo.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvazo.android.R;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.LayoutManagers;

public class ActivityColumnIntroduceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Eleven ids map to slots 3 to 13; slots 0 to 2, the root, title bar and recycler view, are
     * found by their tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_content, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.img_ic, 5);
        sViewsWithIds.put(R.id.txt_author, 6);
        sViewsWithIds.put(R.id.txt_sub, 7);
        sViewsWithIds.put(R.id.txt_main_title, 8);
        sViewsWithIds.put(R.id.webview, 9);
        sViewsWithIds.put(R.id.layout_last_recycle, 10);
        sViewsWithIds.put(R.id.txt_main_title_last, 11);
        sViewsWithIds.put(R.id.fab, 12);
        sViewsWithIds.put(R.id.btn_subscribe, 13);
    }
    // views
    public final android.widget.TextView btnSubscribe;

    public final android.support.design.widget.FloatingActionButton fab;

    public final android.widget.ImageView imgIc;

    public final android.widget.FrameLayout layoutContent;

    public final android.widget.LinearLayout layoutLastRecycle;

    private final android.widget.LinearLayout mboundView0;

    /**
     * Slot 2 is found by tag, and it is the one view this binding configures.
     */
    public final android.support.v7.widget.RecyclerView recycleView;

    public final android.widget.ScrollView scrollView;

    public final com.ixvazo.library.widget.TitleBarLayout titleBar;

    public final android.widget.TextView txtAuthor;

    public final com.ixvazo.android.widget.MainTitleLayout txtMainTitle;

    public final com.ixvazo.android.widget.MainTitleLayout txtMainTitleLast;

    public final android.widget.TextView txtSub;

    public final com.ixvazo.library.widget.webview.ProgressWebView webview;

    // State
    private long mDirtyFlags = -1;

    public ActivityColumnIntroduceBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because nothing is watched for changes.
        super(bindingComponent, root, 0);
        // Fourteen slots, 0 to 13; each cast must match the layout's view type or it throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnSubscribe = (android.widget.TextView) bindings[13];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[12];
        this.imgIc = (android.widget.ImageView) bindings[5];
        this.layoutContent = (android.widget.FrameLayout) bindings[3];
        this.layoutLastRecycle = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (android.support.v7.widget.RecyclerView) bindings[2];
        // Clears the lookup tag now that the reference is held; views found by id keep their tags.
        this.recycleView.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[4];
        this.titleBar = (com.ixvazo.library.widget.TitleBarLayout) bindings[1];
        this.titleBar.setTag(null);
        this.txtAuthor = (android.widget.TextView) bindings[6];
        this.txtMainTitle = (com.ixvazo.android.widget.MainTitleLayout) bindings[8];
        this.txtMainTitleLast = (com.ixvazo.android.widget.MainTitleLayout) bindings[11];
        this.txtSub = (android.widget.TextView) bindings[7];
        this.webview = (com.ixvazo.library.widget.webview.ProgressWebView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and only this method sets it, so the layout-manager
                // step runs at construction and after each later invalidateAll.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registrations, no change is ever reported.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock so an invalidate arriving during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // Runs once per full invalidate; each run hands the recycler view a new value from
                // LayoutManagers.linear().
                BindingRecyclerViewAdapters.setLayoutManager(this.recycleView, LayoutManagers.linear());
        }
    }

    public static ActivityColumnIntroduceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityColumnIntroduceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, optionally attaching to the given parent.
        return (ActivityColumnIntroduceBinding)DataBindingUtil.<ActivityColumnIntroduceBinding>inflate(inflater, R.layout.activity_column_introduce, root, attachToRoot, bindingComponent);
    }
    public static ActivityColumnIntroduceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityColumnIntroduceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag and binds.
        return bind(inflater.inflate(R.layout.activity_column_introduce, null, false), bindingComponent);
    }
    public static ActivityColumnIntroduceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityColumnIntroduceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException with the found tag when the view was not inflated from this
        // layout.
        if (!"layout/activity_column_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColumnIntroduceBinding(bindingComponent, view);
    }
}
