/*
 * View model for an offline course screen, adding nothing beyond BaseViewModel.
 */
package com.ixvazo.android.viewmodel;

import com.ixvazo.android.ui.BaseActivity;

public class CourseOfflineViewModel extends BaseViewModel<CourseOfflineViewModel> {

    public CourseOfflineViewModel(BaseActivity activity) {
        super(activity);
    }
}
