/*
 * Shows one activity's detail by id, with a share action and a group button, through
 * ActivitesDetailViewModel bound to the layout. The id comes from the content_id extra read in
 * getBundleExtras, and the screen closes when that id is 0. The detail is loaded in onCreate,
 * again on every onResume, and on login or payment events from the RxBus subscription set up at
 * the end of onCreate.
 */
package com.ixvazo.android.ui.home;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.ActivityActivitesDetailBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.viewmodel.ActivitesDetailViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ActivitesDetailActivity extends BaseActivity<ActivityActivitesDetailBinding> implements IRxBusReceiverListenter {
    ActivitesDetailViewModel viewModel;
    /**
     * Id of the detail to show; 0 closes the screen.
     */
    private int contentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ActivitesDetailViewModel(this);
        DBinding.setVariables(b, viewModel);
        viewModel.getDetail(contentId);

        b.titleBar.setTitle("详情");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setDefaultShareVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {

            @Override
            public void action1() {
                super.action1();
                // action1 is the share button made visible just above.
                viewModel.share();
            }

            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        // throttleFirst lets the first click through and drops any further clicks for 2 seconds:
        // taps at 0 s and 1.5 s call group once, and a tap at 2.5 s calls it again.
        RxView.clicks(b.btnGroup)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> viewModel.group());

        // Subscribes last, after the view model exists, because the event handlers call it.
        onRxBusReceiver();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // A missing key leaves contentId at its default of 0, which the next check handles the
        // same as an explicit 0.
        if (extras.containsKey("content_id")) {
            contentId = extras.getInt("content_id");
        }
        if (contentId == 0) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so changes made elsewhere show
        // up.
        viewModel.getDetail(contentId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activites_detail;
    }

    @Override
    public void onRxBusReceiver() {
        // This subscription ends with the activity; each event with code 12, 6 or 7 triggers
        // a reload of the same detail.
        RxBus.getDefault().toObserverable(EventCenter.class).compose(bindToLifecycle()).subscribe(new Action1<EventCenter>() {
            @Override
            public void call(EventCenter eventCenter) {
                if (eventCenter.getEventCode() == EventKeyCode.LOGIN_SUCESS) {
                    viewModel.getDetail(contentId);
                }
                if (eventCenter.getEventCode() == EventKeyCode.ALPAY_PAY_SUCCESS || eventCenter.getEventCode() == EventKeyCode.WECHAT_PAY_SUCCESS) {
                    viewModel.getDetail(contentId);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Under Rx rules an error ends this subscription after it is printed, so later
                // events no longer trigger a reload.
                throwable.printStackTrace();
            }
        });
    }
}
