/*
 * Screen listing activities, with its list content and loading handled by ActivitesViewModel bound
 * to the layout. onCreate creates and binds the view model and asks it for list data, then sets up
 * the title bar, the refresh header and the row divider.
 */
package com.ixvazo.android.ui.home;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityActivitesBinding;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.my.MyActivitesActivity;
import com.ixvazo.android.viewmodel.ActivitesViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.ixvazo.library.widget.refreshlayout.BGANormalRefreshViewHolder;

public class ActivitesActivity extends BaseActivity<ActivityActivitesBinding> {

    ActivitesViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is bound to the layout before getListData is called, so the binding is
        // already in place when loading starts.
        viewModel = new ActivitesViewModel(this);
        DBinding.setVariables(b, viewModel);
        viewModel.getListData();

        b.titleBar.setTitle("活动");
        b.titleBar.setDefaultBackVisible(true);
        // The my-activities button appears only if the user is logged in at creation. Tapping it
        // still runs the login control, and MyActivitesActivity opens from the callback's sucess.
        if (LoginControlManager.getInstance().isLogined()) {
            b.titleBar.setAction3Btn("我的活动");
        }
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void action3() {
                super.action3();
                LoginControlManager.getInstance().control(ActivitesActivity.this, new AbsLoginCallback() {
                    @Override
                    public void sucess() {
                        super.sucess();
                        readyGo(MyActivitesActivity.class);
                    }
                });
            }

            @Override
            public void back() {
                super.back();
                // Back closes this screen after the title bar's own back handling.
                finish();
            }
        });

        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);

        // Rows are separated by a divider of the size_20px dimension in colour C5_e7e7e7, and
        // showLastDivider draws one below the final row as well.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(getResources().getDimensionPixelSize(R.dimen.size_20px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider()
                .build();

        b.recycleView.addItemDecoration(divider);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activites;
    }

}
