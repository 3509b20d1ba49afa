/*
 * Wraps one bill entry for a list row, copying its msg into value and its date into time once at
 * construction, so later changes to the entity are not shown.
 */
package com.ixvazo.android.viewmodel;

import android.databinding.ObservableField;

import com.ixvazo.android.entity.BalanceEntity;
import com.ixvazo.android.ui.BaseActivity;

public class BalanceItemViewModel extends BaseViewModel<BalanceItemViewModel> {
    private BalanceEntity entity;

    public final ObservableField<String> value = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();

    public BalanceItemViewModel(BaseActivity activity, BalanceEntity entity) {
        super(activity);
        this.entity = entity;
        value.set(entity.msg);
        time.set(entity.date);
    }


}
