/*
 * Gates an action behind login. control drops calls that arrive within 500 ms of the last accepted
 * one. It then reports sucess when a token and mobile are stored, or reports ignore and opens the
 * login screen with the same callback. One shared instance holds the last accepted time.
 */
package com.ixvazo.android.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.ui.my.LoginActivity;

import java.util.Calendar;

public class LoginControlManager {

    private static LoginControlManager manager;

    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    private LoginControlManager() {
    }

    /**
     * Creates the instance lazily and checks again inside the class lock, so two threads racing
     * here do not both build one.
     */
    public static LoginControlManager getInstance() {
        if (manager == null) {
            synchronized (LoginControlManager.class) {
                if (manager == null) {
                    manager = new LoginControlManager();
                }
            }
        }
        return manager;
    }

    /**
     * Accepts a call only if more than MIN_CLICK_DELAY_TIME ms have passed, and only accepted
     * calls move lastClickTime. For example, with lastClickTime 1000, a call at 1400 is refused
     * and leaves it at 1000, while a call at 1501 is accepted and sets it to 1501.
     */
    private boolean canControl() {
        boolean flag = false;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            flag = true;
        }
        return flag;
    }

    /**
     * Logged in means both token and mobile are non-empty; TextUtils.isEmpty counts null as empty.
     */
    public boolean isLogined() {
        String token = IxvaZoApplication.getToken();
        String mobile = IxvaZoApplication.getMobile();
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mobile)) {
            return true;
        }
        return false;
    }

    public void control(Context context, ILoginCallback callback) {
        if (canControl()) {
            if (isLogined()) {
                callback.sucess();
            } else {
                // ignore runs before the login screen is launched with the same callback.
                callback.ignore();
                LoginActivity.startLoginActivity(context,callback);
            }
        }
    }
}
