package com.ixvazo.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.helper.LoginControlManager;
import com.ixvazo.android.helper.rongyun.RongIm;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.eventbus.RxBus;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.sharesdk.framework.ShareSDK;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * Runs the app under Robolectric against the backend stand-in, started in process. Network work
 * runs at once on the calling thread, and timers run on a test clock that {@link #advance} moves.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void startServer() {
        // A fresh process: Robolectric leaves processName null, and the app's singletons outlive a test.
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        ReflectionHelpers.setStaticField(RongIm.class, "sInst", null);
        ReflectionHelpers.setStaticField(RongIm.class, "isConnected", false);
        ReflectionHelpers.setStaticField(LoginControlManager.class, "manager", null);
        ReflectionHelpers.setStaticField(RxBus.class, "defaultInstance", null);
        ShareSDK.reset(); // no platform signed in, no account or share result registered
        PayTask.setResult("6001", "用户中途取消"); // Alipay answers unpaid
        server = StubServer.start(0);
        RetrofitProvider.setBaseUrl(server.url());
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void stopServer() {
        RxJavaHooks.reset();
        IxvaZoApplication.clearDatas();
        server.stop();
    }

    /** Installs an app with this package name, such as a client that the app checks for. */
    protected static void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until done holds (work on other threads, such as downloads, posts to it), up to 5 seconds. */
    protected static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    protected void advance(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T a = c.setup().get();
        idle();
        return a;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** The activity the given one started last, itself started; null when it started none. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        if (i == null) return null;
        org.junit.Assert.assertEquals(type.getName(), i.getComponent().getClassName());
        return start(type, i);
    }

    protected static ApiService api() {
        return RetrofitProvider.getInstance().create(ApiService.class);
    }

    protected static okhttp3.RequestBody body(Object... keyValues) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return RetrofitProvider.convertRequestBody(m);
    }

    /** Registers the mobile with the stand-in (password "secret1") and stores the login as LoginViewModel does. */
    protected UserEntity login(String mobile) {
        api().veriCode(body("mobile", mobile, "type", 1)).toBlocking().first();
        api().regitster(body("mobile", mobile, "password", "secret1", "veriCode", server.store().lastCode(mobile))).toBlocking().first();
        UserEntity u = api().login(body("mobile", mobile, "password", "secret1")).toBlocking().first().data;
        prefs().edit().putString("key_user", GsonUtils.createGsonString(u)).putString("key_token", u.token)
                .putString("key_ry_token", u.ryToken).apply();
        IxvaZoApplication.setToken(u.token);
        IxvaZoApplication.setRyToken(u.ryToken);
        IxvaZoApplication.setUserEntity(u);
        return u;
    }

    protected static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The first shown view under root whose text is exactly this; null when there is none. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view of this type under root, root included; null when there is none. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) return (V) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    /** Clicks the shown view with this text, or its nearest clickable parent. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        org.junit.Assert.assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    protected static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }
}
