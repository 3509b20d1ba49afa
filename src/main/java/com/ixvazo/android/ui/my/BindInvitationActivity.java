/*
 * Screen for binding an invitation code: it creates a BindInvitationViewModel, binds it to the
 * layout through DBinding, and sets up a titled bar whose back button closes the screen.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityBindInvitationBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.viewmodel.BindInvitationViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.widget.TitleBarLayout;

public class BindInvitationActivity extends BaseActivity<ActivityBindInvitationBinding> {
    BindInvitationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is given this activity and must exist before setVariables so that the
        // layout binds to it.
        viewModel = new BindInvitationViewModel(this);
        DBinding.setVariables(b, viewModel);

        b.titleBar.setTitle("绑定邀请码");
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
        return R.layout.activity_bind_invitation;
    }
}
