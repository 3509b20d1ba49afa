package com.ixvazo.library.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the target view in its parent for another layout, in the same slot and with the same
 * layout params; the slot is looked up at each swap, so siblings added later do not matter.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private final View view;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
        this.currentView = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void showLayout(View layout) {
        ViewGroup parent = (ViewGroup) currentView.getParent();
        // Does nothing when the layout is already shown or the current view is detached.
        if (layout == currentView || parent == null) return;
        int index = parent.indexOfChild(currentView);
        parent.removeViewAt(index);
        // Every replacement takes the target's layout params, so it fills the same space.
        parent.addView(layout, index, view.getLayoutParams());
        currentView = layout;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public View inflate(int layoutId) {
        // Inflated without a parent, so the root's XML layout params are dropped; showLayout
        // supplies the target's.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }
}
