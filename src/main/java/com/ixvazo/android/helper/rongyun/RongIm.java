/*
 * Connects the app to RongCloud with the stored token and tracks whether the connection succeeded.
 * Callers get the single instance from getInstance() and call rongConnect, optionally passing a
 * listener. The connect callbacks tell that listener, set the shared connected flag and, on
 * success, refresh the cached info for the current user. When there is no token, or the code runs
 * outside the main app process, no connection is made and the listener is never called.
 */
package com.ixvazo.android.helper.rongyun;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.library.utils.L;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * 融云相关
 */

public class RongIm {
    /**
     * volatile makes the instance fully constructed before other threads see it through the
     * double-checked lock in getInstance.
     */
    private static volatile RongIm sInst = null;
    /**
     * Taken from the application when the instance is created, so it does not tie the singleton to
     * an activity.
     */
    private Context mContext = IxvaZoApplication.getContext();
    /**
     * Static and written only by the connect callbacks; it stays false until the first connect
     * succeeds.
     */
    private static boolean isConnected = false;
    /**
     * Replaced on every rongConnect call, so only the listener from the latest call is told the
     * outcome, even while an earlier connect is still in progress.
     */
    private onRongConnectListener onRongConnectListener;

    public interface onRongConnectListener {
        void onConnectSuccess();

        void onConnectFail();
    }

    public void rongConnect() {
        rongConnect(null);
    }

    /**
     * The listener is stored before the token check. An empty or null token therefore ends the
     * call silently, and the listener is never called.
     */
    public void rongConnect(onRongConnectListener connectListener) {
        this.onRongConnectListener = connectListener;
        String imToken = IxvaZoApplication.getRyToken();
        L.i("rong token_" + imToken);
        if (!TextUtils.isEmpty(imToken)) {
            rongImConnect(imToken);
        }
    }

    /**
     * 建立与融云服务器的连接
     */
    private void rongImConnect(String token) {
        // Connects only when the current process name equals the app's main process name, so
        // secondary processes of the same app make no connection.
        if (mContext.getApplicationInfo().processName.equals(IxvaZoApplication.getCurProcessName(mContext))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    if (onRongConnectListener != null) {
                        onRongConnectListener.onConnectFail();
                    }
                    isConnected = false;
                }

                @Override
                public void onSuccess(String userid) {
                    L.i("--onSuccess" + userid);
                    UserEntity userEntity = IxvaZoApplication.getUserInfo();
                    if (userEntity != null) {//刷新用户信息
                        // Builds the cache entry from the server's current user id plus the
                        // locally stored nickname and avatar URL, so the chat UI shows up-to-date
                        // profile data.
                        UserInfo userInfo = new UserInfo(RongIM.getInstance().getCurrentUserId(), userEntity.nickName, Uri.parse(userEntity.headImg));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }
                    if (onRongConnectListener != null) {
                        onRongConnectListener.onConnectSuccess();
                    }
                    isConnected = true;
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    if (onRongConnectListener != null) {
                        onRongConnectListener.onConnectFail();
                    }
                    isConnected = false;
                }
            });

        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * 单例模式
     */
    public static RongIm getInstance() {
        // Reads the volatile field into a local variable, so the common path after creation reads
        // it only once.
        RongIm inst = sInst;
        if (inst == null) {
            synchronized (RongIm.class) {
                inst = sInst;
                if (inst == null) {
                    inst = new RongIm();
                    sInst = inst;
                }
            }
        }
        return inst;
    }

}
