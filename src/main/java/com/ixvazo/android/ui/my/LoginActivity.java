/*
 * Hosts the login screen around a LoginViewModel and listens on the app-wide RxBus for binding
 * events. startLoginActivity stores the caller's callback in a static field and then launches the
 * activity, and onCreate hands that field to the view model, so the callback has to be set before
 * the activity is created. A BIND_PHONE event goes to the view model; a BIND_THIRD_PHONE event
 * posts LOGIN_SUCESS and closes the screen.
 */
package com.ixvazo.android.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.constants.EventKeyCode;
import com.ixvazo.android.helper.ILoginCallback;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.viewmodel.LoginViewModel;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.eventbus.EventCenter;
import com.ixvazo.library.rx.eventbus.IRxBusReceiverListenter;
import com.ixvazo.library.rx.eventbus.RxBus;

import rx.functions.Action1;

public class LoginActivity extends BaseActivity implements IRxBusReceiverListenter{

    /**
     * Static, so it outlives any one instance; each startLoginActivity call replaces it, and an
     * activity launched another way gets whatever was stored last, or null if nothing was.
     */
    private static ILoginCallback iLoginCallback;

    LoginViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel=new LoginViewModel(this,iLoginCallback);
        DBinding.setVariables(b,viewModel);
        // Subscribing only after the view model is built means any event that reaches the handler
        // finds viewModel already set.
        onRxBusReceiver();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    public static void startLoginActivity(Context context, ILoginCallback iLoginCallback) {
        LoginActivity.iLoginCallback=iLoginCallback;
        context.startActivity(
                new Intent(context, LoginActivity.class)
        );
    }

    @Override
    public void onRxBusReceiver() {
        // Tied to the lifecycle, so a finished login screen no longer takes events 14 and 15.
        RxBus.getDefault().toObserverable(EventCenter.class).compose(this.<EventCenter>bindToLifecycle()).subscribe(new Action1<EventCenter>() {
            @Override
            public void call(EventCenter eventCenter) {
                if (eventCenter.getEventCode()==EventKeyCode.BIND_PHONE){
                    viewModel.bindMobileSucess();
                }
                if (eventCenter.getEventCode()==EventKeyCode.BIND_THIRD_PHONE){
                    // LOGIN_SUCESS is posted before finish, so other subscribers learn the login
                    // is complete as this screen closes.
                    RxBus.getDefault().post(new EventCenter(EventKeyCode.LOGIN_SUCESS));
                    finish();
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
