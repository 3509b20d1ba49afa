/*
 * Shows the user's own page through a MyViewModel bound to the layout. The first request runs once
 * init has created the view model and the fragment has first become visible, in either order, and
 * later visits reload it. Bus events for sign-in, sign-out and user updates also reload it.
 */
package com.ixvazo.android.ui.fragment;

import com.ixvazo.android.R;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.databinding.FragmentMyBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.BaseFragment;
import com.ixvazo.android.viewmodel.MyViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;

import rx.functions.Action1;

public class MyFragment extends BaseFragment<FragmentMyBinding> implements IRxBusReceiverListenter {

    MyViewModel viewModel;

    /**
     * Both flags must be true before the first request; onFirstUserVisible and init each set one
     * of them.
     */
    private boolean isFirstVisible = false;
    private boolean isReady = false;

    @Override
    protected void init() {
        super.init();
        // The host activity must be a BaseActivity, or this cast throws.
        viewModel = new MyViewModel((BaseActivity) getActivity());
        DBinding.setVariables(b, viewModel);
        onRxBusReceiver();

        // isReady marks the view model as ready; loading waits for both init and first visibility.
        isReady = true;
        reqData();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Shown again: the header follows a sign-out made meanwhile, which posts nothing when the token was lost.
        viewModel.reload();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        isFirstVisible = true;
        if (isReady) {
            reqData();
        }
    }

    private void reqData() {
        if (isFirstVisible) {
            // The first load uses req; every later refresh path in this fragment uses reload.
            viewModel.req();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onRxBusReceiver() {
        RxBus.getDefault().toObserverable(EventCenter.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<EventCenter>() {
                    @Override
                    public void call(EventCenter eventCenter) {
                        // Event codes 11, 12 and 16 reload the view model; it must already exist,
                        // which init ensures by subscribing after creating it.
                        if (eventCenter.getEventCode() == EventKeyCode.LOGOUT || eventCenter.getEventCode() == EventKeyCode.LOGIN_SUCESS) {
                            viewModel.reload();
                        }
                        if (eventCenter.getEventCode() == EventKeyCode.UPDATE_USER) {
                            viewModel.reload();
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
