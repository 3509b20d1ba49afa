/*
 * Drives the account screens end to end under Robolectric: each test opens a screen, fills fields
 * found by their hint, taps controls found by their text, and then checks toasts, the next started
 * activity, saved preferences and the application's static login state. Verification codes are
 * read back from server.store(), so a screen must ask for a code before that code can be typed.
 * The gate field records calls to the login callback that openLogin hands to LoginActivity. This
 * lets a test show that the callback fired once on success, or not at all when input was rejected.
 */
package com.ixvazo.android.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvazo.android.AppTest;
import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.helper.AbsLoginCallback;
import com.ixvazo.android.ui.MainActivity;
import com.ixvazo.library.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.sharesdk.framework.ShareSDK;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, log in, reset the password, bind or change the phone, log out. */
public class AccountTest extends AppTest {

    /**
     * Gets one word for each call to the callback that openLogin installs. JUnit makes a new test
     * instance per test, so it starts empty each time: "sucess " means exactly one success, and ""
     * means no call.
     */
    private final StringBuilder gate = new StringBuilder();

    @Test
    public void registerWithSentCodeThenLogIn() {
        LoginActivity login = openLogin();
        click(login, "注册账号");
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, "请输入手机号", "13800000003");
        TextView getCode = (TextView) reg.findViewById(R.id.btn_get_code);
        // The code must be requested first, because it puts the code into server.store(), which
        // later fills the code field.
        click(getCode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Once a code is sent, the button is disabled and shows a countdown ending in its suffix
        // text; the end of the test checks it again after the clock has run.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("S后重获"));
        type(reg, "请设置密码", "secret3");
        type(reg, "请输入验证码", server.store().lastCode("13800000003"));
        click(reg, "注册");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registering closes its own screen and starts a new login screen, and the login happens
        // there, not on the screen openLogin started.
        assertTrue(reg.isFinishing());
        LoginActivity again = next(reg, LoginActivity.class);
        logIn(again, "13800000003", "secret3");
        assertEquals("13800000003", IxvaZoApplication.getMobile());
        // The callback from openLogin still records exactly one success, even though the login
        // went through the screen that registration opened.
        assertEquals("sucess ", gate.toString());
        // Moving the main looper 60 seconds ahead lets the countdown finish, which re-enables the
        // button and restores its original label.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void logInStoresTokensAndLetsGatedActionThrough() {
        register("13800000004", "secret4");
        MainActivity main = start(MainActivity.class);
        // While logged out, the edit-profile action on the My tab starts the login screen instead.
        // That intent is built into a controller so the screen can be destroyed later.
        main.findViewById(R.id.tab_my).performClick();
        idle();
        click(main, "编辑资料");
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        LoginActivity login = c.get();
        logIn(login, "13800000004", "secret4");
        // The saved ry token must match the one the application holds, and the saved user JSON
        // must carry this mobile.
        assertTrue(prefs().getString("key_ry_token", "").startsWith("ry"));
        assertEquals(prefs().getString("key_ry_token", null), IxvaZoApplication.getRyToken());
        assertTrue(prefs().getString("key_user", "").contains("\"mobile\":\"13800000004\""));
        assertTrue(login.isFinishing());
        // After the login, the gated action goes on: the next activity the main screen starts is
        // the profile editor.
        assertEquals(ModifyInfoActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts(main.getWindow().getDecorView()).contains("用户0004"));

        // The finished login screen is ended, as the system does; changing the phone then opens no second profile.
        c.pause().stop().destroy();
        // The main screen's pending start was already consumed above, so any new start there would
        // come from changing the phone.
        BindAccountActivity account = start(BindAccountActivity.class);
        tap(account, "手机号");
        bindPhone(next(account, BindPhoneActivity.class), "13800000024", "确认绑定");
        // Null shows that the phone change started nothing further from the main screen.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneWorks() {
        register("13800000007", "secret7");
        LoginActivity login = openLogin();
        click(login, "忘记密码");
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, "请输入手机号", "13800000007");
        // The code request must come before the code is typed, since the typed value is read from
        // server.store().
        click(forget.findViewById(R.id.btn_get_code));
        type(forget, "请输入新密码", "newpass7");
        type(forget, "请输入验证码", server.store().lastCode("13800000007"));
        click(forget, "确定");
        assertTrue(forget.isFinishing());
        LoginActivity again = next(forget, LoginActivity.class);
        type(again, "请输入手机号", "13800000007");
        type(again, "请输入密码", "secret7");
        click(again, "登录");
        // The old password is refused with a toast, and no token is saved. The logIn helper below
        // then shows that the new password does produce a token.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("key_token", null));
        logIn(again, "13800000007", "newpass7");
    }

    @Test
    public void bindPhoneAfterWechatLoginThenChangeIt() {
        // ShareSDK gets a WeChat account and the WeChat package is marked installed. Without the
        // install, the WeChat button only shows a toast.
        ShareSDK.registerAccount("Wechat", "wx-openid-6", "微信用户", server.url() + "img/wx.png");
        install("com.tencent.mm");
        LoginActivity login = openLogin();
        click(login, "微信");
        // A WeChat account with no bound phone is sent to phone binding, whose header shows the
        // binding title.
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        assertTrue(texts(bind.getWindow().getDecorView()).contains("绑定手机号"));
        // The bind-and-login button both binds and logs in, and the login screen behind it
        // finishes as well.
        bindPhone(bind, "13800000006", "绑定并登录");
        assertTrue(login.isFinishing());
        assertEquals("13800000006", IxvaZoApplication.getMobile());
        assertEquals(prefs().getString("key_token", null), IxvaZoApplication.getToken());
        assertTrue(prefs().getString("key_ry_token", "").startsWith("ry"));
        // This links the saved ry token to the messaging client, whose current user id must equal
        // it.
        assertEquals(prefs().getString("key_ry_token", null), RongIMClient.getInstance().getCurrentUserId());

        BindAccountActivity account = start(BindAccountActivity.class);
        // When a phone is already bound, the same binding screen opens from account binding but
        // shows the change-phone title.
        account.findViewById(R.id.btn_bind_phone).performClick();
        BindPhoneActivity change = next(account, BindPhoneActivity.class);
        assertTrue(texts(change.getWindow().getDecorView()).contains("修改绑定手机号"));
        bindPhone(change, "13800000016", "确认绑定");
        assertEquals("13800000016", ((TextView) account.findViewById(R.id.txt_phone)).getText().toString());
        assertEquals("13800000016", IxvaZoApplication.getUserInfo().mobile);
        assertTrue(prefs().getString("key_user", "").contains("13800000016"));
        // Reads the account back through the API, so the new number is confirmed on the server
        // side as well as in the local user and prefs.
        String reply = api().queryAccountInfo(body()).toBlocking().first().data;
        assertEquals("13800000016", GsonUtils.gsonStringToBean(reply, UserEntity.class).mobile);
    }

    @Test
    public void logOutClearsDataAndLostTokenBringsNotice() {
        login("13800000008");
        MainActivity main = start(MainActivity.class);
        Shadows.shadowOf(main).getNextStartedActivity(); // the daily sign
        assertTrue(texts(myHeader(main)).contains("用户0008"));
        tap(main.findViewById(R.id.layout_content), "设置");
        SettingActivity setting = next(main, SettingActivity.class);
        // A confirmed logout finishes settings, clears all three saved keys and the in-memory
        // token, and a newly started settings screen hides the logout row.
        confirmLogout(setting);
        assertTrue(setting.isFinishing());
        assertFalse(texts(myHeader(main)).contains("用户0008"));
        assertNull(prefs().getString("key_token", null));
        assertNull(prefs().getString("key_user", null));
        assertNull(prefs().getString("key_ry_token", null));
        assertTrue(IxvaZoApplication.getToken() == null || IxvaZoApplication.getToken().isEmpty());
        assertEquals(View.GONE, start(SettingActivity.class).findViewById(R.id.layout_logout).getVisibility());

        login("13800000008");
        assertTrue(texts(myHeader(main)).contains("用户0008"));
        // The same account logs in on another device, so the stand-in forgets this device's token.
        api().login(body("mobile", "13800000008", "password", "secret1")).toBlocking().first();
        // The server no longer accepts this device's token. Logout then reports the lost login,
        // clears the saved token and leaves settings open instead of finishing it.
        SettingActivity stale = start(SettingActivity.class);
        confirmLogout(stale);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(prefs().getString("key_token", null));
        assertFalse(stale.isFinishing());
        assertFalse(texts(myHeader(main)).contains("用户0008"));
        // The next started screen shows the other-device notice. After its OK button is tapped,
        // the dialog is gone and isTokenLose is false.
        start(SettingActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("您的账号在其他设备登录，已在此设备下线！"));
        notice.findViewById(R.id.btn_ok).performClick();
        idle();
        assertFalse(notice.isShowing());
        assertFalse(IxvaZoApplication.isTokenLose);
    }

    @Test
    public void loginChecksInputBeforeSending() {
        register("13800000014", "secret14");
        LoginActivity login = openLogin();
        // Each new value clears one check and reveals the next, so the checks run in this order:
        // empty mobile, bad mobile, empty password, under 6 characters, over 32. "12345" has 5
        // characters and the long value has 33 (30 plus 3).
        rejects(login, "登录", "手机号码不能为空");
        type(login, "请输入手机号", "12345678901");
        rejects(login, "登录", "请输入正确的手机号");
        type(login, "请输入手机号", "13800000014");
        rejects(login, "登录", "密码不能为空");
        type(login, "请输入密码", "12345");
        rejects(login, "登录", "密码不能少于6位");
        type(login, "请输入密码", "123456789012345678901234567890123");
        rejects(login, "登录", "密码不能大于32位");
        // No saved token and an empty gate show that none of the rejected taps led to a login or a
        // callback call.
        assertNull(prefs().getString("key_token", null));
        assertEquals("", gate.toString());
    }

    @Test
    public void registerChecksInputBeforeSending() {
        LoginActivity login = openLogin();
        click(login, "注册账号");
        RegisterActivity reg = next(login, RegisterActivity.class);
        rejects(reg, "注册", "手机号不能为空");
        type(reg, "请输入手机号", "12345678901");
        rejects(reg, "注册", "请输入正确的手机号");
        // The get-code button uses the same phone check. On failure, nothing is stored for that
        // number.
        click(reg.findViewById(R.id.btn_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().lastCode("12345678901"));
        type(reg, "请输入手机号", "13800000013");
        rejects(reg, "注册", "密码不能为空");
        type(reg, "请设置密码", "12345");
        rejects(reg, "注册", "密码不能少于6位");
        type(reg, "请设置密码", "123456789012345678901234567890123");
        rejects(reg, "注册", "密码不能大于32位");
        type(reg, "请设置密码", "secret13");
        // With every other field valid, only the missing code is left to report.
        rejects(reg, "注册", "验证码不能为空");
    }

    @Test
    public void resetChecksInputBeforeSending() {
        LoginActivity login = openLogin();
        click(login, "忘记密码");
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        rejects(forget, "确定", "手机号码不能为空");
        type(forget, "请输入手机号", "12345678901");
        rejects(forget, "确定", "请输入正确的手机号");
        type(forget, "请输入手机号", "13800000017");
        rejects(forget, "确定", "密码不能为空");
        type(forget, "请输入新密码", "12345");
        rejects(forget, "确定", "密码不能少于6位");
        type(forget, "请输入新密码", "123456789012345678901234567890123");
        rejects(forget, "确定", "密码不能大于32位");
        type(forget, "请输入新密码", "newpass17");
        rejects(forget, "确定", "验证码不能为空");
    }

    @Test
    public void bindPhoneChecksInputBeforeSending() {
        login("13800000019");
        BindPhoneActivity bind = start(BindPhoneActivity.class);
        rejects(bind, "确认绑定", "手机号码不能为空");
        type(bind, "请输入手机号", "12345678901");
        rejects(bind, "确认绑定", "请输入正确的手机号");
        type(bind, "请输入手机号", "13800000029");
        rejects(bind, "确认绑定", "验证码不能为空");
        // The rejected taps leave the logged-in mobile unchanged.
        assertEquals("13800000019", IxvaZoApplication.getMobile());
    }

    // ---- helpers ----------------------------------------------------------------------------

    private void register(String mobile, String pwd) {
        // Registers through the API alone, with no screens: it asks for a code with type 1, then
        // registers with the code the server stored for this mobile.
        api().veriCode(body("mobile", mobile, "type", 1)).toBlocking().first();
        api().regitster(body("mobile", mobile, "password", pwd, "veriCode", server.store().lastCode(mobile))).toBlocking().first();
    }

    /** Opens the login screen the way the login gate does, with a callback that records its calls. */
    private LoginActivity openLogin() {
        // A bare host activity lets next() pick up the LoginActivity that startLoginActivity
        // starts from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.startLoginActivity(host, new AbsLoginCallback() {
            @Override
            public void sucess() {
                gate.append("sucess ");
            }

            @Override
            public void failed() {
                gate.append("failed ");
            }
        });
        return next(host, LoginActivity.class);
    }

    /**
     * The assertions fail on any rejected login, so tests that expect an error tap the button
     * themselves instead of calling this helper.
     */
    private void logIn(LoginActivity login, String mobile, String pwd) {
        type(login, "请输入手机号", mobile);
        type(login, "请输入密码", pwd);
        click(login, "登录");
        assertEquals(IxvaZoApplication.getToken(), prefs().getString("key_token", null));
        assertNotNull(IxvaZoApplication.getToken());
    }

    private void bindPhone(BindPhoneActivity bind, String mobile, String button) {
        type(bind, "请输入手机号", mobile);
        // A code is requested first so that server.store() holds one for this mobile. The button
        // label differs between first binding and changing a phone, so the caller passes it.
        click(bind.findViewById(R.id.btn_get_code));
        type(bind, "请输入验证码", server.store().lastCode(mobile));
        click(bind, button);
        assertTrue(bind.isFinishing());
    }

    /** The My tab's header, the tab shown anew. */
    private static View myHeader(MainActivity main) {
        // Tapping home and then My, then idling, lets the header be read after the tab is shown
        // again for the current login state.
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_my).performClick();
        idle();
        return main.findViewById(R.id.layout_header);
    }

    private void confirmLogout(SettingActivity setting) {
        // Opens the confirmation dialog, checks its question, and confirms. The caller checks what
        // the logout did.
        click(setting.findViewById(R.id.layout_logout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("是否退出登录?"));
        click(dialog.findViewById(R.id.btn_select));
    }

    /** Taps the button; the screen shows the check's message and sends nothing. */
    private static void rejects(Activity a, String button, String message) {
        // Counting toasts before the tap means exactly one new toast is required, so an older
        // toast with the same text cannot pass. A null next started activity shows the screen went
        // nowhere.
        int toasts = ShadowToast.shownToastCount();
        click(a, button);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    private static void type(Activity a, String hint, String text) {
        ((EditText) control(a, hint)).setText(text);
    }

    private static void click(Activity a, String text) {
        click(control(a, text));
    }

    /** The shown EditText with this hint, or the shown clickable view with this text. */
    private static TextView control(Activity a, String label) {
        TextView t = control(a.getWindow().getDecorView(), label);
        // The label is the assertion message, so a missing control is reported by what was
        // searched for.
        assertNotNull(label, t);
        return t;
    }

    private static TextView control(View v, String label) {
        // A view that is not visible hides its whole subtree, so controls inside a gone layout are
        // never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // An EditText matches only by its hint, so text typed into it never matches a button
        // label. Any other TextView, buttons included, needs a click listener and exactly the same
        // text.
        if (v instanceof EditText ? label.equals(String.valueOf(((EditText) v).getHint()))
                : v instanceof TextView && v.hasOnClickListeners() && label.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        // The search goes depth first in child order, and the first match wins. When two controls
        // share a label, the earlier one in the tree is used.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = control(((ViewGroup) v).getChildAt(i), label);
                if (t != null) return t;
            }
        }
        return null;
    }
}
