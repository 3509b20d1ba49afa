package com.ixvazo.android;

import android.app.ActivityManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixvazo.android.constants.PreferenceKeys;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.helper.rongyun.RongCloudEvent;
import com.ixvazo.library.BaseApplication;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.rx.preferences.RxSharedPreferences;
import com.ixvazo.library.utils.GsonUtils;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

/**
 * The application: points the API client at the backend, starts RongIM in the main process, and
 * keeps the signed-in user's token, chat token and profile in memory, backed by the default
 * preferences.
 */
public class IxvaZoApplication extends BaseApplication {

    /** Platform code sent with sign-in: 1 = Android. */
    public static final int DEVICE = 1;
    public static String UTDeviceNo;
    /** Token of the current user; getToken() falls back to the stored one while it is empty. */
    public static String TOKEN;
    /** Set when the account was signed in elsewhere; screens then show the notice. */
    public static boolean isTokenLose;

    private static String ryToken;
    private static UserEntity user;

    @Override
    public void onCreate() {
        super.onCreate();
        // The token is passed as a method reference, so the provider can read the token when it
        // needs it rather than the value at startup.
        RetrofitProvider.init(getString(R.string.api_base_url), IxvaZoApplication::getToken);
        // ANDROID_ID is read once here and kept for the rest of the process.
        UTDeviceNo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // pages are reported by BaseActivity/BaseFragment through onPageStart/onPageEnd
        MobclickAgent.openActivityDurationTrack(false);
        // onCreate runs in every process of the app. RongIM and its listeners are set up only
        // where the process name equals the package name. If getCurProcessName returns null,
        // equals is false and the setup is skipped.
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            RongIM.init(this);
            RongCloudEvent event = RongCloudEvent.getInstance();
            RongIM.setOnReceiveMessageListener(event);
            RongIM.setSendMessageListener(event);
        }
    }

    private static RxSharedPreferences prefs() {
        return RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(getContext()));
    }

    /**
     * The preferences are re-read while the token is null or empty, so a stored empty value is
     * fetched again on every call.
     */
    public static String getToken() {
        if (TextUtils.isEmpty(TOKEN)) {
            TOKEN = prefs().getString(PreferenceKeys.KEY_TOKEN).get();
        }
        return TOKEN;
    }

    /**
     * This sets memory only; KEY_TOKEN in the preferences keeps its old value until updated
     * elsewhere or cleared.
     */
    public static void setToken(String token) {
        TOKEN = token;
    }

    /**
     * Same lazy restore as getToken, from KEY_RONGYUN_TOKEN.
     */
    public static String getRyToken() {
        if (TextUtils.isEmpty(ryToken)) {
            ryToken = prefs().getString(PreferenceKeys.KEY_RONGYUN_TOKEN).get();
        }
        return ryToken;
    }

    public static void setRyToken(String token) {
        ryToken = token;
    }

    /**
     * Returns null when no user JSON is stored. A null user makes every call read the preferences
     * again.
     */
    public static UserEntity getUserInfo() {
        if (user == null) {
            String json = prefs().getString(PreferenceKeys.KEY_USER).get();
            if (!TextUtils.isEmpty(json)) {
                user = GsonUtils.gsonStringToBean(json, UserEntity.class);
            }
        }
        return user;
    }

    /** Replaces the user in memory only. */
    public static void setUserEntity(UserEntity userEntity) {
        user = userEntity;
    }

    /** Replaces the user in memory and in the preferences. */
    public static void updateUserEntity(UserEntity userEntity) {
        user = userEntity;
        prefs().getString(PreferenceKeys.KEY_USER).set(GsonUtils.createGsonString(userEntity));
    }

    /** The user's mobile number, or the stored bound number. */
    public static String getMobile() {
        UserEntity u = getUserInfo();
        if (u != null && !TextUtils.isEmpty(u.mobile)) {
            return u.mobile;
        }
        return prefs().getString(PreferenceKeys.KEY_BIND_PHONE).get();
    }

    /** Forgets the signed-in user: tokens, profile, invitation codes and the day's sign. */
    public static void clearDatas() {
        // The fields are nulled as well as the keys deleted; otherwise the getters would keep
        // returning the old session.
        TOKEN = null;
        ryToken = null;
        user = null;
        RxSharedPreferences p = prefs();
        for (String key : new String[]{PreferenceKeys.KEY_TOKEN, PreferenceKeys.KEY_USER, PreferenceKeys.KEY_RONGYUN_TOKEN,
                PreferenceKeys.KEY_OWN_ICODE, PreferenceKeys.KEY_OTHER_INVITATION, PreferenceKeys.KEY_BIND_PHONE,
                PreferenceKeys.KEY_SIGN_DATE}) {
            p.getString(key).delete();
        }
    }

    /**
     * Finds the process whose pid is ours and returns its name, or null if no running entry
     * matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
