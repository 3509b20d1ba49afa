/*
 * Covers WeChat and QQ login, account binding and sharing through ShareSDK. A test marks a client
 * package installed, registers an account or a share result with ShareSDK, taps a button, and
 * checks toasts, the next screen, saved prefs and ShareSDK.lastShared. Without the install the app
 * asks for the client; with nothing registered the flows show an error, and a null registration
 * shows a cancel or a failed share. Share tests reach the share dialog through its fragment tagged
 * "share".
 */
package com.ixvazo.android.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvazo.android.AppTest;
import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.ui.MainActivity;
import com.ixvazo.android.ui.home.ActivitesDetailActivity;
import com.ixvazo.android.ui.home.ArticleDetailActvity;
import com.ixvazo.android.ui.home.SignActivity;
import com.ixvazo.android.widget.ShareBottomDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Signing in and binding with WeChat / QQ, sharing and the share reward. */
public class ShareTest extends AppTest {
    /** The login screen as the My tab's login gate opens it. */
    private static LoginActivity openLogin(MainActivity main) {
        // While logged out, the edit-profile action on the My tab starts the login screen, so this
        // reaches login the way the app's gate does.
        main.findViewById(R.id.tab_my).performClick();
        idle();
        tap(main, "编辑资料");
        return next(main, LoginActivity.class);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps a button of the share dialog the activity shows. */
    private static void share(Activity a, int button) {
        // The dialog is a fragment found by the tag "share", and the button is looked up among its
        // dialog's views.
        ShareBottomDialog d = (ShareBottomDialog) a.getFragmentManager().findFragmentByTag("share");
        d.getDialog().findViewById(button).performClick();
        idle();
    }

    @Test
    public void wechatLoginNeedsClientThenLogsInOrBindsPhone() {
        MainActivity main = start(MainActivity.class);
        LoginActivity login = openLogin(main);
        // No WeChat client is marked installed yet, so the tap only shows the install prompt.
        tap(login, "微信");
        assertEquals("请先安装微信", toast());

        install("com.tencent.mm");
        // A WeChat account with no bound user opens phone binding. The third-party user is passed
        // as JSON under bing_third_user, with the nickname and no mobile, and no token is saved
        // yet.
        ShareSDK.registerAccount(Wechat.NAME, "wx-new", "微信用户", "http://img/head.png");
        tap(login, "微信");
        BindPhoneActivity bindPhone = next(login, BindPhoneActivity.class);
        assertTrue(texts(root(bindPhone)).contains("绑定并登录"));
        UserEntity fresh = com.ixvazo.library.utils.GsonUtils.gsonStringToBean(bindPhone.getIntent().getStringExtra("bing_third_user"), UserEntity.class);
        assertTrue(fresh.mobile == null || fresh.mobile.isEmpty());
        assertEquals("微信用户", fresh.nickName);
        assertNull(prefs().getString("key_token", null));

        // Binding wx-old to a new account through the API, then clearing local data and ShareSDK
        // state, sets up a returning WeChat user.
        UserEntity u = login("13800000051");
        api().bindThird(body("type", 1, "openId", "wx-old", "nickName", "n", "headImg", "", "unionId", "")).toBlocking().first();
        IxvaZoApplication.clearDatas();
        ShareSDK.reset();
        ShareSDK.registerAccount(Wechat.NAME, "wx-old", "微信用户", "");
        // That user logs in directly: the login screen finishes, the gated profile editor opens,
        // and the app's mobile and token match the bound account.
        tap(login, "微信");
        assertTrue(login.isFinishing());
        assertEquals(ModifyInfoActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(u.mobile, IxvaZoApplication.getMobile());
        assertEquals(IxvaZoApplication.getToken(), prefs().getString("key_token", null));
    }

    @Test
    public void bindingQqMarksItBound() {
        login("13800000052");
        BindAccountActivity a = start(BindAccountActivity.class);
        // The QQ button starts out enabled; without the QQ client, tapping it only shows the
        // install prompt.
        assertTrue(a.findViewById(R.id.btn_bind_qq).isEnabled());
        a.findViewById(R.id.btn_bind_qq).performClick();
        idle();
        assertEquals("请先安装QQ客户端", toast());

        install("com.tencent.mobileqq");
        ShareSDK.registerAccount(QQ.NAME, "qq-52", "QQ用户", "");
        advance(2);
        a.findViewById(R.id.btn_bind_qq).performClick();
        idle();
        // Once bound, the QQ button is disabled and labelled as bound, while the WeChat button
        // stays enabled. The bind-info API then reports the new set.
        assertFalse(a.findViewById(R.id.btn_bind_qq).isEnabled());
        assertEquals("已绑定", ((TextView) a.findViewById(R.id.layout_qq_unbind)).getText().toString());
        assertTrue(a.findViewById(R.id.btn_bind_wechat).isEnabled());
        assertEquals("1,3", api().bindInfo(body()).toBlocking().first().data);
    }

    @Test
    public void appShareCarriesInvitationCode() {
        UserEntity u = login("13800000053");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_my).performClick();
        idle();
        tap(main, "应用分享");
        install("com.tencent.mm");
        // An empty result map registered for Wechat makes the share succeed.
        ShareSDK.registerShareResult(Wechat.NAME, new HashMap<>());
        share(main, R.id.img_share_weixin);
        assertEquals("微信分享成功", toast());
        Platform.ShareParams p = ShareSDK.lastShared(Wechat.NAME);
        // The title must carry the user's invitation code, and the title is also the assertion
        // message.
        assertTrue(p.getTitle(), p.getTitle().contains("邀请码" + u.myCode + "可获得"));
        assertEquals("http://www.baidu.com/", p.getUrl());
        assertTrue(p.getImageData() != null);
    }

    @Test
    public void articleShareToWechatReportsSuccess() {
        // content_id selects the article. The shared title and URL come from it, and the URL is
        // built on the server base.
        ArticleDetailActvity a = start(ArticleDetailActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActvity.class).putExtra("content_id", 201));
        install("com.tencent.mm");
        ShareSDK.registerShareResult(Wechat.NAME, new HashMap<>());
        a.findViewById(R.id.title_bar_action1).performClick();
        idle();
        share(a, R.id.img_share_weixin);
        assertEquals("微信分享成功", toast());
        Platform.ShareParams p = ShareSDK.lastShared(Wechat.NAME);
        assertEquals("如何写好周报", p.getTitle());
        assertEquals(server.url() + "share/content/201", p.getUrl());
        // The event detail screen also shows a share icon in the same title-bar slot.
        ActivitesDetailActivity event = start(ActivitesDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitesDetailActivity.class).putExtra("content_id", 302));
        assertNotNull(((ImageView) event.findViewById(R.id.title_bar_action1)).getDrawable());
    }

    @Test
    public void signCardShareEarnsReward() {
        login("13800000054");
        // Starting the main screen right after login opens the sign screen, which next() picks up.
        SignActivity sign = next(start(MainActivity.class), SignActivity.class);
        // Robolectric's WebView provider drops the frame (WebView.setFrame); give it the size it measured, as a device does.
        View web = sign.findViewById(R.id.webview);
        web.setRight(web.getMeasuredWidth());
        web.setBottom(web.getMeasuredHeight());
        install("com.tencent.mm");
        ShareSDK.registerShareResult(WechatMoments.NAME, new HashMap<>());
        // Sharing the sign card to Moments sends image data and raises the balance the account
        // screen shows.
        sign.findViewById(R.id.btn_share).performClick();
        idle();
        assertEquals("朋友圈分享成功", toast());
        assertTrue(ShareSDK.lastShared(WechatMoments.NAME).getImageData() != null);
        assertTrue(texts(root(start(MyAccountActivity.class))).contains("15"));

        // A second share on the same day is refused with its own toast, and the balance stays the
        // same.
        advance(1);
        sign.findViewById(R.id.btn_share).performClick();
        idle();
        assertEquals("今日已领取分享奖励", toast());
        assertTrue(texts(root(start(MyAccountActivity.class))).contains("15"));
    }

    @Test
    public void cancelAndErrorShowMessages() {
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        LoginActivity login = openLogin(start(MainActivity.class));
        // Both clients are installed but no WeChat account is registered, so authorisation reports
        // an error. Registering null values then turns the outcome into a cancel.
        tap(login, "微信");
        assertEquals("授权操作遇到错误", toast());
        ShareSDK.registerAccount(Wechat.NAME, null, null, null);
        tap(login, "微信");
        assertEquals("授权操作已取消", toast());
        assertFalse(login.isFinishing());

        login("13800000055");
        BindAccountActivity bind = start(BindAccountActivity.class);
        bind.findViewById(R.id.btn_bind_qq).performClick();
        idle();
        // QQ binding follows the same pattern: an error with nothing registered, then a cancel
        // after a null registration, and the button stays enabled.
        assertEquals("授权操作遇到错误", toast());
        ShareSDK.registerAccount(QQ.NAME, null, null, null);
        advance(2);
        bind.findViewById(R.id.btn_bind_qq).performClick();
        idle();
        assertEquals("授权操作已取消", toast());
        assertTrue(bind.findViewById(R.id.btn_bind_qq).isEnabled());

        ArticleDetailActvity a = start(ArticleDetailActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActvity.class).putExtra("content_id", 201));
        a.findViewById(R.id.title_bar_action1).performClick();
        idle();
        // With no QQ share result registered, the share fails with that message. Registering a
        // null result gives the general failure toast instead.
        share(a, R.id.img_share_qq);
        assertEquals("QQ share failed", toast());
        ShareSDK.registerShareResult(QQ.NAME, null);
        advance(2);
        a.findViewById(R.id.title_bar_action1).performClick();
        idle();
        share(a, R.id.img_share_qq);
        assertEquals("分享失败", toast());
    }
}
