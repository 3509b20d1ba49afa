/*
 * Contact screen that shows the customer service number and, on tap, asks for confirmation in an
 * iOS-style dialog before dialing it through AndroidUtils.callPhone.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityContactBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.widget.iOSStyleDialog;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.widget.TitleBarLayout;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ContactActivity extends BaseActivity<ActivityContactBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b.titleBar.setTitle("联系我们");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener(){
            @Override
            public void back() {
                super.back();
                finish();
            }
        });

        b.txtCallMe.setText("客服电话：000-0000-0000");
        // Taps within two seconds of the first are dropped, so one tap opens one dialog.
        RxView.clicks(b.txtCallMe)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        callPhone();
                    }
                });
    }

    /**
     * Builds a new dialog on each call. Cancel dismisses it, and select starts a call to the same
     * number that the text shows.
     */
    private void callPhone () {
        final iOSStyleDialog dialog = new iOSStyleDialog(this, true);
        dialog.setCancelText("取消");
        dialog.setSelectText("呼叫");
        dialog.setInfoText("客服电话：000-0000-0000");
        dialog.setDialogInterface(new iOSStyleDialog.IDialogClick() {
            @Override
            public void onCacelClick() {
                dialog.dismiss();
            }

            @Override
            public void onSelectClick() {
                AndroidUtils.callPhone(ContactActivity.this, "000-0000-0000");
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact;
    }
}
