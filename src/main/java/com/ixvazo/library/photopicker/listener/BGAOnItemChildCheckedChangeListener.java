/*
 * Callback for a checked-state change of a compound button inside an item, with its parent and
 * position.
 */
package com.ixvazo.library.photopicker.listener;

import android.view.ViewGroup;
import android.widget.CompoundButton;

public interface BGAOnItemChildCheckedChangeListener {
    void onItemChildCheckedChanged(ViewGroup parent, CompoundButton childCompoundButton, int position, boolean isChecked);
}
