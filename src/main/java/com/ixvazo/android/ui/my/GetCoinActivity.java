/*
 * Shows a fixed text screen: the title bar gets a back button that closes the activity, and a
 * four-item text is put into txtInfo.
 */
package com.ixvazo.android.ui.my;

import android.os.Bundle;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityGetCoinBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.library.widget.TitleBarLayout;

public class GetCoinActivity extends BaseActivity<ActivityGetCoinBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.titleBar.setTitle("怎样获得秋文币");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });

        // Each item ends with \r\n, the last one included, so the shown text ends with a line
        // break.
        String info="1.首页签到后获得5秋文币\r\n" +
                "2.分享签到日签到微信朋友圈获得10秋文币\r\n" +
                "3.邀请好友下载并注册应用获得50秋文币\r\n" +
                "4.被邀请下载并注册应用后获得50秋文币\r\n" ;

        b.txtInfo.setText(info);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_get_coin;
    }
}
