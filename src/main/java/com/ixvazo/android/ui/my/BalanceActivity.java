/*
 * Shows a balance detail screen whose data comes from a BalanceViewModel bound to the layout
 * through DBinding. The activity registers itself with the view model as the OnUIViewController,
 * so the view model can switch the screen among the empty, network-error, loading and content
 * states. The data is fetched in reload, which asks the view model for data only on its first
 * call. The refresh layout gets a header view here.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;
import android.view.View;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityBalanceBinding;
import com.ixvazo.android.listener.OnUIViewController;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.viewmodel.BalanceViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.refreshlayout.BGANormalRefreshViewHolder;

public class BalanceActivity extends BaseActivity<ActivityBalanceBinding> implements OnUIViewController {
    BalanceViewModel viewModel;

    /**
     * Records that the view model has already been asked for data, so that repeated reload calls
     * do not fetch again.
     */
    private boolean isReload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new BalanceViewModel(this);
        // Binds the view model into the layout, so the layout's bound views read their values from
        // it.
        DBinding.setVariables(b, viewModel);
        // The view model reports loading, empty, network and content states back through the four
        // show methods below.
        viewModel.setOnUIViewController(this);
        b.bga.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        b.titleBar.setTitle("秋文币明细");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_balance;
    }

    @Override
    protected View getTargetView() {
        return b.bga;
    }

    @Override
    protected View getTopView() {
        return b.titleBar;
    }

    @Override
    protected boolean isReload() {
        // This override returns true on every call.
        return true;
    }

    @Override
    protected boolean isShowTopNetwork() {
        return true;
    }

    @Override
    protected void reload() {
        // The base reload work runs on every call. The data fetch runs only on the first call,
        // because isReload stays true afterwards.
        super.reload();
        if (!isReload) {
            viewModel.getData();
            isReload = true;
        }
    }

    @Override
    public void showEmpty() {
        toggleShowEmpty(true);
    }

    @Override
    public void showNetwork() {
        toggleShowNetwork(true);
    }

    @Override
    public void showLoading() {
        // Shows the loading state with a fixed loading message.
        toggleShowLoading(true, "加载中...");
    }

    @Override
    public void showContent() {
        toggleShowContent(true);
    }
}
