/*
 * Feedback screen that creates a FeedbackViewModel, binds it to the layout through DBinding, and
 * sets up a titled bar whose back button closes the screen.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityFeedbackBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.viewmodel.FeedbackViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.widget.TitleBarLayout;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {
    FeedbackViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per onCreate and kept in the field, so it lives as long as the activity.
        viewModel = new FeedbackViewModel(this);
        DBinding.setVariables(b, viewModel);

        b.titleBar.setTitle("意见反馈");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener(){
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }
}
