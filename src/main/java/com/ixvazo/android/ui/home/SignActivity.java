/*
 * Shows a sign-in page: the HTML passed in the "sign_data" extra is loaded into a WebView, and a
 * share button posts a snapshot of that WebView. getBundleExtras stores the extra in data.
 * onCreate measures the status bar, sizes the WebView container to the screen's aspect ratio and
 * loads the page only if data is non-empty. Each share tap grabs the WebView's drawing cache at
 * that moment and hands the bitmap to ShareHelper.
 */
package com.ixvazo.android.ui.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivitySignBinding;
import com.ixvazo.android.helper.share.ShareHelper;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.widget.TitleBarLayout;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SignActivity extends BaseActivity<ActivitySignBinding> {
    String data;
    int statusBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.titleBar.setTitle("签到");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }
        });
        // Must run before the sizing below, because statusBarHeight is subtracted from the usable
        // height; if it stays 0 the container is simply sized a little taller.
        getStateBarHeight();
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) b.webContainer.getLayoutParams();

        int width = screenPoint.x;
        int height = screenPoint.y;
        int margin = AndroidUtils.toPx(this,50);
        int bottomL = AndroidUtils.toPx(this,120);
        // Usable height drops the status bar, the bottomL strip and one margin at top and bottom;
        // usable width drops one margin on each side.
        int hei = height - statusBarHeight -bottomL- margin - margin;
        int wid =  width - margin - margin;
        // bw and bh are how far each screen side must shrink to fit; using the smaller one for
        // both keeps the container at the screen's aspect ratio.
        double bw = wid * 1.0D / width;
        double bh = hei * 1.0D / height;
        // scale the web container to fit the available area while keeping the screen aspect ratio
        double d;
        if (bw < bh) {
            d = bw;
        } else {
            d = bh;
        }
        // Example: take a 1080x1920 screen with a 75 px status bar, margin 150 and bottomL 360.
        // That gives wid 780 and hei 1185, so bw is about 0.72 and bh is 0.6171875. d is bh, which
        // yields a 666x1185 container.
        int w = (int) (width * d);
        int h = (int) (height * d);


        int webWidth = w;
        int webHeight = h;
        linearParams.width = webWidth;
        linearParams.height = webHeight;
        // When height limits the size, the leftover width is split evenly to center the container:
        // above, paddLeft = (1080-666-300)/2 = 57, so each margin is 207 and 207+666+207 = 1080.
        if (bw > bh) {
            int paddLeft = (width - webWidth - margin -margin)/2;
            linearParams.leftMargin =  paddLeft+margin;
            linearParams.rightMargin =  paddLeft+margin;
        }
        b.webContainer.setLayoutParams(linearParams);
        if(!TextUtils.isEmpty(data)){
            b.webview.loadDataWithBaseURL(null, DataUtils.getWebViewData(data), "text/html", "UTF-8",null);
        }
        // throttleFirst passes the first tap and drops further taps for one second after it.
        RxView.clicks(b.btnShare).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Action1<Void>(){
            @Override
            public void call(Void aVoid) {
                new ShareHelper.Builder(context)
                        .setTitle("示例应用")
                        .setBitmap(getDrawingCache())
                        .setPlatform(4)
                        .setType(1)
                        .setObj(3)
                        .setReward(true)
                        .build().sharePyq();
            }
        });
    }

    /**
     * Reads the framework dimension status_bar_height through reflection and converts it to
     * pixels; any failure is printed and leaves the height at 0.
     */
    private void getStateBarHeight() {
        statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign;
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if(extras.containsKey("sign_data")){
            data= extras.getString("sign_data");
        }
        if(TextUtils.isEmpty(data)){
        }
    }

    /**
     * 制作webview的快照
     */
    private Bitmap getDrawingCache() {
        b.webview.setDrawingCacheEnabled(true);
        return b.webview.getDrawingCache();
    }

}
