/*
 * Checks the screens reached from the My tab and from settings: coin balance and paged bills,
 * invitation codes, feedback, cache clearing, about, store rating and contact. Tests log in, seed
 * data through server.store() where needed, open a screen through a My-tab row (my) or a settings
 * row (setting), and then read views, toasts, the clipboard and the next started activity. Some
 * tests change shared state partway through: the Retrofit base URL, whether the server runs, or
 * the RxJava IO scheduler hook.
 */
package com.ixvazo.android.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.signature.StringSignature;
import com.ixvazo.android.AppTest;
import com.ixvazo.android.R;
import com.ixvazo.android.ui.MainActivity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.widget.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The My tab's own screens. */
public class MyTabTest extends AppTest {

    @Test
    public void balanceAndSecondPageOfBills() {
        login("13800000011");
        // 25 grants of 2 coins each give a balance of 50 and 25 bills, which is more than one
        // page.
        for (int i = 1; i <= 25; i++) server.store().grantCoins("13800000011", 2, "奖励" + i);
        MyAccountActivity account = my("我的账户", MyAccountActivity.class);
        assertTrue(texts(root(account)).contains("50"));
        account.findViewById(R.id.title_bar_action3).performClick();
        BalanceActivity balance = next(account, BalanceActivity.class);
        RecyclerView list = first(root(balance), RecyclerView.class);
        // The first page holds 20 of the 25 bills.
        assertEquals(20, list.getAdapter().getItemCount());
        BGARefreshLayout bga = first(root(balance), BGARefreshLayout.class);
        // Pointing the base URL at port 1 on the loopback address makes the next load-more request
        // fail.
        RetrofitProvider.setBaseUrl("http://127.0.0.1:1/");
        bga.beginLoadingMore();
        idle();
        assertTrue(list.isShown()); // a failed page keeps the bills already shown
        RetrofitProvider.setBaseUrl(server.url());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the footer hides after a delay
        bga.beginLoadingMore();
        idle();
        // The second page adds the remaining 5. Index 24 holds the first grant, so bills are
        // listed newest first.
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("奖励1", balance.viewModel.itemViewModel.get(24).value.get());
        // 15 more grants bring the total to 40. Refreshing reloads page one, and one load-more
        // then reaches all 40.
        for (int i = 26; i <= 40; i++) server.store().grantCoins("13800000011", 2, "奖励" + i);
        bga.beginRefreshing();
        idle();
        bga.beginLoadingMore();
        idle();
        assertEquals(40, list.getAdapter().getItemCount());
        bga.beginLoadingMore();
        assertFalse(bga.isLoadingMore()); // 40 bills fill two pages exactly: no third is asked for
    }

    @Test
    public void earnCoinsOpensFromAccount() {
        login("13800000012");
        MyAccountActivity account = start(MyAccountActivity.class);
        account.findViewById(R.id.txt_get).performClick();
        GetCoinActivity help = next(account, GetCoinActivity.class);
        assertTrue(text(help, R.id.txt_info).contains("首页签到后获得5"));
    }

    @Test
    public void copiesMyInvitationCode() {
        // The user returned by login carries myCode, which the invitation screen must show and
        // copy.
        String code = login("13800000013").myCode;
        MyInvitationActivity mine = my("我的邀请码", MyInvitationActivity.class);
        assertEquals(code, text(mine, R.id.edit_invite));
        mine.findViewById(R.id.btn_get_code).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copied code must be the first item of the system clipboard's primary clip.
        ClipboardManager cm = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bindsInvitersCodeThenShowsItBound() {
        // Logging in as the inviter first yields a real code. The second login then makes the
        // other account the current user.
        String inviter = login("13800000014").myCode;
        login("13800000015");
        MyInvitationActivity mine = my("我的邀请码", MyInvitationActivity.class);
        mine.findViewById(R.id.btn_bind).performClick();
        BindInvitationActivity bind = next(mine, BindInvitationActivity.class);
        first(root(bind), EditText.class).setText(inviter);
        tap(bind, "绑定");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(root(bind)).contains("已绑定邀请码"));
        assertEquals(50, api().userBalance(body()).toBlocking().first().data.intValue());
        // A newly opened bind screen shows the bound state and the inviter's code, and no longer
        // shows the bind button's text.
        BindInvitationActivity again = start(BindInvitationActivity.class);
        List<String> shown = texts(root(again));
        assertTrue(shown.contains("已绑定邀请码"));
        assertTrue(shown.contains(inviter));
        assertFalse(shown.contains("绑定"));
    }

    @Test
    public void invitationAndFeedbackChecks() {
        // With nobody logged in there is no code, so copying reports an empty code.
        MyInvitationActivity none = start(MyInvitationActivity.class);
        none.findViewById(R.id.btn_get_code).performClick();
        assertEquals("邀请码为空", ShadowToast.getTextOfLatestToast());
        String own = login("13800000017").myCode;
        BindInvitationActivity bind = start(BindInvitationActivity.class);
        EditText edit = first(root(bind), EditText.class);
        // A 5-character code passes the local checks and reaches the server, which reports that it
        // does not exist.
        edit.setText("00000");
        tap(bind, "绑定");
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        server.stop(); // the app's own checks answer without the backend
        // Each pair is the typed text and the expected toast. AB12 and AB1234 sit one character
        // under and one over 5.
        String[][] cases = {{"", "邀请码不能为空"}, {own, "邀请人不能是本人"}, {"AB12", "请输入5位数邀请码"},
                {"AB1234", "请输入5位数邀请码"}};
        for (String[] c : cases) {
            edit.setText(c[0]);
            tap(bind, "绑定");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(texts(root(bind)).contains("已绑定邀请码"));
        // Empty feedback is refused by the app itself: nothing is stored, and the screen stays
        // open.
        FeedbackActivity feedback = start(FeedbackActivity.class);
        tap(feedback, "提交");
        assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().feedback().isEmpty());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void sendsFeedback() {
        login("13800000016");
        FeedbackActivity feedback = setting(R.id.layout_feedback, FeedbackActivity.class);
        first(root(feedback), EditText.class).setText("希望多些线下课");
        tap(feedback, "提交");
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The store records feedback as mobile, a colon, then the text, which ties the entry to
        // the logged-in user.
        assertEquals(Collections.singletonList("13800000016: 希望多些线下课"), server.store().feedback());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void clearCacheRemovesCachedFiles() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        // Seeds Glide's disk cache folder with one file, puts another file beside it in the cache
        // directory, and adds an entry to Glide's memory cache, read by reflection from its field.
        File images = new File(setting.getCacheDir(), "image_manager_disk_cache");
        assertTrue(images.mkdirs() && new File(images, "img.0").createNewFile());
        assertTrue(new File(setting.getCacheDir(), "page.html").createNewFile());
        MemoryCache memory = ReflectionHelpers.getField(Glide.get(setting), "memoryCache");
        memory.put(new StringSignature("img"), new BytesResource(new byte[1]));
        RxJavaHooks.setOnIOScheduler(null); // Glide clears its disk cache only off the main thread
        setting.findViewById(R.id.layout_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否清除缓存?", ((TextView) dialog.findViewById(R.id.info_alert)).getText().toString());
        dialog.findViewById(R.id.btn_select).performClick();
        // Waits until any toast shows, because the clearing finishes off the main thread.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Both files must be gone, including the one outside Glide's folder, and the memory cache
        // must be empty.
        assertEquals(0, setting.getCacheDir().list().length);
        assertEquals(0, memory.getCurrentSize());
    }

    @Test
    public void aboutShowsDeclaredVersion() {
        AboutActivity about = setting(R.id.layout_about, AboutActivity.class);
        assertEquals("版本号 V1.0 Build1", text(about, R.id.txt_ver));
    }

    @Test
    public void rateOpensOwnStorePage() {
        // The rating row starts a view intent on the store details URI for this package.
        Intent market = Shadows.shadowOf(setting(R.id.layout_market)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.ixvazo.android", market.getDataString());
    }

    @Test
    public void contactDialsThroughPhoneApp() {
        ContactActivity contact = setting(R.id.layout_contact, ContactActivity.class);
        contact.findViewById(R.id.txt_call_me).performClick();
        // Confirming the call dialog starts a dial intent for the contact number.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select).performClick();
        Intent dial = Shadows.shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-0000-0000", dial.getDataString());
    }

    /** Opens a row of the My tab by its title, as a tap on it does. */
    private <T extends Activity> T my(String title, Class<T> type) {
        // Today's date is stored under key_sign_date before the main screen starts. Without it,
        // the daily sign screen can be the next started activity instead of the row's screen.
        prefs().edit().putString("key_sign_date", new SimpleDateFormat("yyyyMMdd").format(new Date())).apply();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_my).performClick();
        idle();
        tap(main.findViewById(R.id.layout_content), title);
        return next(main, type);
    }

    private <T extends Activity> T setting(int row, Class<T> type) {
        // Clicks the settings row, then takes the screen that row started.
        return next(setting(row), type);
    }

    private static SettingActivity setting(int row) {
        // Returns the settings screen itself, for rows that start something other than an app
        // screen.
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(row).performClick();
        return setting;
    }

    private static View root(Activity a) {
        // The content view holds only the screen's own layout, without window decor.
        return a.findViewById(android.R.id.content);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
