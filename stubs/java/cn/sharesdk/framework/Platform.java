/*
 * Stand-in for ShareSDK cn.sharesdk.framework.Platform: sign-in (showUser) and share for one platform. Results reach
 * the listener on the main looper, so a listener set right after the call still gets them; no result is a cancel.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;

    private PlatformActionListener listener;
    private boolean ssoDisabled;

    /** The context is not needed: nothing leaves the process. */
    public Platform(Context context) {
    }

    public abstract String getName();

    public PlatformDb getDb() {
        PlatformDb db = ShareSDK.DBS.get(getName());
        if (db == null) {
            db = new PlatformDb();
            ShareSDK.DBS.put(getName(), db);
        }
        return db;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(getDb().getUserId());
    }

    /**
     * This stub only checks that a user id is stored, whereas ShareSDK's isAuthValid also needs a
     * saved token that has not expired.
     */
    public boolean isAuthValid() {
        return isValid();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the flag only changes the wording of the sign-in error; in ShareSDK, true turns
     * off client (SSO) authorization so sign-in goes through the web page.
     */
    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void showUser(String account) {
        String[] a = ShareSDK.ACCOUNTS.get(getName());
        if (!ShareSDK.ACCOUNTS.containsKey(getName())) {
            deliver(ACTION_USER_INFOR, null, new Throwable(getName() + " sign-in failed (" + (ssoDisabled ? "web" : "client") + ")"));
            return;
        }
        if (a[0] == null) {
            deliver(ACTION_USER_INFOR, null, null);
            return;
        }
        getDb().put(a[0], a[1], a[2]);
        HashMap<String, Object> res = new HashMap<>();
        res.put("userId", a[0]);
        res.put("userName", a[1]);
        res.put("userIcon", a[2]);
        deliver(ACTION_USER_INFOR, res, null);
    }

    public void share(ShareParams params) {
        ShareSDK.SHARED.put(getName(), params);
        HashMap<String, Object> res = ShareSDK.SHARE_RESULTS.get(getName());
        boolean hasContent = params.shareType == SHARE_IMAGE
                ? params.imageData != null || !TextUtils.isEmpty(params.imagePath) || !TextUtils.isEmpty(params.imageUrl)
                : !TextUtils.isEmpty(params.url);
        if (!ShareSDK.SHARE_RESULTS.containsKey(getName()) || !hasContent) {
            deliver(ACTION_SHARE, null, new Throwable(hasContent ? getName() + " share failed" : "nothing to share"));
        } else {
            deliver(ACTION_SHARE, res, null);
        }
    }

    private void deliver(int action, HashMap<String, Object> res, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(this, action, error);
            } else if (res == null) {
                listener.onCancel(this, action);
            } else {
                listener.onComplete(this, action, res);
            }
        });
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imagePath;
        private String imageUrl;
        private String url;
        private String titleUrl;
        private Bitmap imageData;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
