/*
 * Declares an activity that only supplies its layout and adds no behavior of its own to
 * BaseActivity.
 */
package com.ixvazo.android.ui.my;

import com.ixvazo.android.R;
import com.ixvazo.android.ui.BaseActivity;

/**
 * 修改绑定手机
 */
public class ModifyBindPhoneActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_bind_phone;
    }

}
