package com.ixvazo.library.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Photo grid for choosing photos, as the bga_snpl_* bindings set it up: it shows the photos and
 * passes a tap on one to its own delegate.
 */
public class BGASortableNinePhotoLayout extends BGANinePhotoLayout {
    /**
     * A separate field from the parent's; the parent's setDelegate is an overload, not overridden,
     * so a delegate set through it is never called here.
     */
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context) {
        super(context);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Nothing here edits the photos (no delete mark, add cell or dragging), so the flag changes nothing. */
    public void setEditable(boolean editable) {
    }

    @Override
    protected void onClickPhoto(View view, int position) {
        if (delegate != null) {
            // Also hands over the live list.
            delegate.onClickNinePhotoItem(this, view, position, data.get(position), data);
        }
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, List<String> models);
    }
}
