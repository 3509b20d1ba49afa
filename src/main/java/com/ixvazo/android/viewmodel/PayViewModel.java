/*
 * Exposes a pay click command that shows a fixed toast and sends no request.
 */
package com.ixvazo.android.viewmodel;

import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.library.mvvm.command.ActionCommand;
import com.ixvazo.library.utils.ToastUtil;

public class PayViewModel extends BaseViewModel<PayViewModel> {
    public final ActionCommand payClickCommand = new ActionCommand<>(() -> {
        ToastUtil.toast("点击支付");

    });


    public PayViewModel(BaseActivity activity) {
        super(activity);
    }
}
