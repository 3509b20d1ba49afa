/*
 * Stand-in for ShareSDK cn.sharesdk.framework.ShareSDK: init, platform lookup and the per-platform account store.
 * No third party is reached: a platform's sign-in and share fail unless a test registers an account or a result.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private static Context context;
    static final Map<String, PlatformDb> DBS = new HashMap<>();
    static final Map<String, String[]> ACCOUNTS = new HashMap<>();
    static final Map<String, HashMap<String, Object>> SHARE_RESULTS = new HashMap<>();
    static final Map<String, Platform.ShareParams> SHARED = new HashMap<>();

    private ShareSDK() {
    }

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return getPlatform(context, name);
    }

    public static Platform getPlatform(Context ctx, String name) {
        switch (name) {
            case QQ.NAME:
                return new QQ(ctx);
            case Wechat.NAME:
                return new Wechat(ctx);
            case WechatMoments.NAME:
                return new WechatMoments(ctx);
            case SinaWeibo.NAME:
                return new SinaWeibo(ctx);
            default:
                return null;
        }
    }

    /** Test hook: showUser on this platform signs in as this account; a null userId: the user cancels. */
    public static void registerAccount(String platform, String userId, String userName, String userIcon) {
        ACCOUNTS.put(platform, new String[]{userId, userName, userIcon});
    }

    /** Test hook: shares on this platform complete with this result; a null result: the user cancels. */
    public static void registerShareResult(String platform, HashMap<String, Object> res) {
        SHARE_RESULTS.put(platform, res);
    }

    /** Test hook: what this platform was last asked to share, or null. */
    public static Platform.ShareParams lastShared(String platform) {
        return SHARED.get(platform);
    }

    /** Test hook: forgets registered accounts, results and shares and signs every platform out. */
    public static void reset() {
        ACCOUNTS.clear();
        SHARE_RESULTS.clear();
        SHARED.clear();
        DBS.clear();
    }
}
