/*
 * Holds no state or commands; it only passes the activity to BaseViewModel.
 */
package com.ixvazo.android.viewmodel;

import com.ixvazo.android.ui.BaseActivity;

public class MainViewModel extends BaseViewModel<MainViewModel> {

    public MainViewModel(BaseActivity activity) {
        super(activity);
    }
}
