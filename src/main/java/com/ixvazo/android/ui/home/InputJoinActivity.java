/*
 * Shows the sign-up information form. The detail entity passed under content_entity goes to an
 * InputJoinViewModel, which is bound to the layout, and the title bar back action closes the
 * screen.
 */
package com.ixvazo.android.ui.home;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityInputJoinBinding;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.viewmodel.InputJoinViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.widget.TitleBarLayout;

/**
 * 填写报名信息
 */

public class InputJoinActivity extends BaseActivity<ActivityInputJoinBinding> {

    /**
     * Stays null when the extras lack content_entity.
     */
    DetailEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The model gets whatever entity holds when onCreate runs, so it sees the passed entity
        // only if getBundleExtras stored it before this point.
        viewModel = new InputJoinViewModel(this, entity);
        DBinding.setVariables(b, viewModel);

        b.titleBar.setTitle("填写信息");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
    }
    InputJoinViewModel viewModel;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_input_join;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("content_entity"))
            entity = extras.getParcelable("content_entity");
    }
}
