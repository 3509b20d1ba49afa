/*
 * Shows the list of all columns. A ColumnsViewModel is bound to the layout and loads the data,
 * while this activity only sets up the title bar, the pull-to-refresh header and the item
 * dividers. The my-subscriptions action opens MySubscribeActivity. A bus event asks the view model
 * to refresh the list.
 */
package com.ixvazo.android.ui.home;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.ActivityColumnsBinding;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.my.MySubscribeActivity;
import com.ixvazo.android.viewmodel.ColumnsViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.widget.TitleBarLayout;
import com.ixvazo.library.widget.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.ixvazo.library.widget.refreshlayout.BGANormalRefreshViewHolder;

import rx.functions.Action1;

public class ColumnsActivity extends BaseActivity<ActivityColumnsBinding> implements IRxBusReceiverListenter {
    /**
     * Created in onCreate and later used by the bus handler; loading and refreshing the list both
     * go through it.
     */
    ColumnsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ColumnsViewModel(this);
        // The view model is put into the layout's binding variables first, and the first list load
        // starts after that.
        DBinding.setVariables(b, viewModel);
        viewModel.getListData();

        b.titleBar.setTitle("专栏");
        b.titleBar.setDefaultBackVisible(true);
        // Login is checked only once here, so logging in while this screen stays open does not add
        // the my-subscriptions button.
        if (LoginControlManager.getInstance().isLogined()) {
            b.titleBar.setAction3Btn("我的订阅");
        }
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            // The action3 handler is registered even when the button was not added.
            @Override
            public void action3() {
                super.action3();
                readyGo(MySubscribeActivity.class);
            }

            @Override
            public void back() {
                super.back();
                finish();
            }
        });

        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        b.bga.setRefreshViewHolder(bgaNormalRefreshViewHolder);

        // Adds a 20px gap in the divider colour between items, including one after the last item.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(getResources().getDimensionPixelSize(R.dimen.size_20px))
                .color(getResources().getColor(R.color.C5_e7e7e7))
                .showLastDivider()
                .build();
        b.recycleView.addItemDecoration(divider);
        onRxBusReceiver();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_columns;
    }

    @Override
    public void onRxBusReceiver() {
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
                    @Override
                    public void call(EventCenter event) {
                        // Event 26 refreshes the list through the view model. Every other event
                        // code is ignored here, and the subscription is released when the
                        // activity is destroyed.
                        if (event.getEventCode() == EventKeyCode.UPDATE_COUMN_UN) {
                            viewModel.refresh();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
