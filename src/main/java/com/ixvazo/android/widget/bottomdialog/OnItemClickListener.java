package com.ixvazo.android.widget.bottomdialog;

/**
 * Has a single method, so inflateMenu can take a lambda.
 */
public interface OnItemClickListener {
    /**
     * Called with the tapped entry once the dialog has closed.
     */
    void click(Item item);
}
