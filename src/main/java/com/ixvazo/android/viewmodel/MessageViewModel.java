/*
 * Extends BaseViewModel as a raw type and only forwards the activity to it.
 */
package com.ixvazo.android.viewmodel;

import com.ixvazo.android.ui.BaseActivity;

public class MessageViewModel extends BaseViewModel {

    public MessageViewModel(BaseActivity activity) {
        super(activity);
    }
}
