/*
 * Shares content to QQ, WeChat or WeChat Moments through ShareSDK, and can claim a share reward
 * from the server afterwards. A Builder collects the title, text, images, link, target platform,
 * object kind, type and reward flag. build() demands a context, and the constructor copies the
 * values and initialises ShareSDK. share() picks the platform, checks that its client app is
 * installed, fills in the share parameters and starts the share with a listener. The listener and
 * the reward request both end in callback(), which posts a code to a Handler that shows a toast: 0
 * for failure, 1 to 3 for success on each platform.
 */
package com.ixvazo.android.helper.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.utils.DataUtils;
import com.ixvazo.library.retrofit.HttpResponseEntity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.AndroidUtils;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.utils.L;
import com.ixvazo.library.utils.ToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShareHelper {

    //上下文
    private final Context context;
    //标题
    private final String title;
    //内容
    private final String content;
    //图片(网络地址）
    private final String imgUrl;
    //图片（本地资源）
    private final String imgPath;
    //图片（其他资源）
    private final Bitmap bitmap;
    //分享地址
    private final String shareUrl;
    //分享平台，默认全部
    private final int platform;
    //分享对象类型
    public static final int OBJ_WEBPAGE = 1;//网页
    public static final int OBJ_FILE = 2;//文件
    public static final int OBJ_IMAGE = 3;//图片

    @Retention(RetentionPolicy.SOURCE)
    public @interface Obj {
    }

    /**
     * Only OBJ_IMAGE changes the share type to image. Any other value, including the default 0, is
     * shared as a web page.
     */
    private final int obj;

    //分享类型
    public static final int Type_Sign = 1;//签到分享

    /**
     * Sent in the reward request unless it is -1. The Builder leaves it at 0 when setType is not
     * called, so 0 is then sent.
     */
    private final int type;

    /**
     * When true, a completed share first claims the reward, and the success toast appears only
     * after the server reports success.
     */
    private final boolean isReward;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    //分享平台
    public static final int Platform_All = 0;
    public static final int Platform_QQ = 1;
    public static final int Platform_QZone = 2;
    public static final int Platform_Wechat = 3;
    public static final int Platform_WechatMoments = 4;
    public static final int Platform_SinaWeibo = 5;
    public static final int Platform_ShortMessage = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {

    }

    public static final int Obj_Share = 1;

    private ShareHelper(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.content = builder.content;
        this.imgUrl = builder.imgUrl;
        this.imgPath = builder.imgPath;
        this.shareUrl = builder.shareUrl;
        this.bitmap = builder.bitmap;
        this.platform = builder.platform;
        this.type = builder.type;
        this.obj = builder.obj;
        this.isReward = builder.isReward;

        // Runs on every construction, so ShareSDK is initialised before any platform is looked up
        // in goShare.
        ShareSDK.initSDK(builder.context);
    }

    /**
     * The checks are separate ifs, but the platform holds a single value, so at most one share
     * starts per call.
     */
    public void share() {
        if (platform == Platform_QQ) {
            shareQQ();
        }
        if (platform == Platform_Wechat) {
            shareWechat();
        }
        if (platform == Platform_WechatMoments) {
            sharePyq();
        }
    }

    public void shareQQ() {
        // Checks whether the QQ client package is installed. If it is missing, the user sees only
        // a toast and no callback or reward follows.
        if (AndroidUtils.isClientAvailable(context, "com.tencent.mobileqq")) {
            goShare(ShareSDK.getPlatform(QQ.NAME));
        } else {
            ToastUtil.toast("请先安装QQ");
        }
    }

    public void shareWechat() {
        if (AndroidUtils.isClientAvailable(context, "com.tencent.mm")) {
            goShare(ShareSDK.getPlatform(Wechat.NAME));
        } else {
            ToastUtil.toast("请先安装微信");
        }
    }

    public void sharePyq() {
        if (AndroidUtils.isClientAvailable(context, "com.tencent.mm")) {
            goShare(ShareSDK.getPlatform(WechatMoments.NAME));
        } else {
            ToastUtil.toast("请先安装微信");
        }
    }

    /**
     * Fills the parameters from the builder fields, sets the share type from obj and then hands
     * the parameters to the platform.
     */
    private void goShare(cn.sharesdk.framework.Platform platform) {
        cn.sharesdk.framework.Platform.ShareParams shareParams = setShareContent(title, content, imgPath, imgUrl, shareUrl, bitmap, type);
        switch (obj) {
            case OBJ_IMAGE:
                shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
                break;
            default:
                shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                break;
        }
        platform.share(shareParams);
        ShareClickListener shareClickListener = new ShareClickListener();
        platform.setPlatformActionListener(shareClickListener);
    }

    //分享回调
    class ShareClickListener implements PlatformActionListener {

        @Override
        public void onComplete(cn.sharesdk.framework.Platform platform, int i, HashMap<String, Object> hashMap) {
            // Without the reward flag, success goes straight to callback with code -1, which means
            // success.
            if (isReward) {
                reward(platform);
            } else {
                callback(platform, -1, "");
            }
        }

        @Override
        public void onError(cn.sharesdk.framework.Platform platform, int i, Throwable throwable) {
            // The throwable's message becomes the toast text. A null or empty message falls back
            // to the default failure text in the handler.
            callback(platform, 0, throwable.getMessage());
        }

        @Override
        public void onCancel(cn.sharesdk.framework.Platform platform, int i) {
            // Code 0 with no attached text, so a cancelled share shows the generic failure toast.
            handler.sendEmptyMessage(0);
        }
    }

    //结果回调处理
    private void callback(cn.sharesdk.framework.Platform platform, int what, String msg) {
        // Code 0 means failure and shows msg. Any other code is treated as success and mapped by
        // platform name, e.g. Wechat.NAME sends 2, which shows the WeChat success toast. Other
        // platform names send nothing.
        if (what == 0) {
            Message msg_ = handler.obtainMessage();
            msg_.what = what;
            msg_.obj = msg;
            handler.sendMessage(msg_);//提示用户
            return;
        }

        if (platform.getName().equals(QQ.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(2);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        }
    }

    //领取分享奖励
    private void reward(cn.sharesdk.framework.Platform platform) {
        HashMap<String, Object> obj = new HashMap();
        // The request body carries type unless it is -1, in which case an empty map is sent.
        if (type != -1) {
            obj.put("type", type);
        }

        RetrofitProvider
                .getInstance()
                .create(ApiService.class)
                .sharedReward(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> stringPatternObjectEntity) {
                        // State 1 counts as a successful reward. Any other state passes the
                        // server's msg on as failure text.
                        if (stringPatternObjectEntity.state == 1) {
                            callback(platform, -1, null);
                        } else {
                            callback(platform, 0, stringPatternObjectEntity.msg);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();

                    // The error message is parsed as a JSON response body to pull out the server's
                    // msg. If parsing yields null, no toast is shown.
                    HttpResponseEntity<String> responseEntity = GsonUtils.gsonStringToBean(throwable.getMessage(), HttpResponseEntity.class);
                    if (responseEntity != null) {
                        callback(platform, 0, responseEntity.msg);
                    }
                });

    }

    //初始化分享内容
    private cn.sharesdk.framework.Platform.ShareParams setShareContent(String title, String content, String imgPath, String imgUrl, String shareUrl, Bitmap bitmap, int type) {
        // Each field is copied only when non-empty, so unset builder values leave the matching
        // parameters untouched.
        cn.sharesdk.framework.Platform.ShareParams shareParams = new cn.sharesdk.framework.Platform.ShareParams();
        //标题
        if (!TextUtils.isEmpty(title)) {
            shareParams.setTitle(title);
            L.i("title" + shareParams.getTitle());
        }
        //内容
        if (!TextUtils.isEmpty(content)) {
            shareParams.setText(content);
            L.i("content" + shareParams.getText());
        }

        //图片（本地资源）
        if (!TextUtils.isEmpty(imgPath)) {
            // The local path passes through DataUtils.getShareImage before use, rather than being
            // used as given.
            shareParams.setImagePath(DataUtils.getShareImage(imgPath));
            L.i("imagePath" + shareParams.getImagePath());
        }

        //图片（网络资源）
        if (!TextUtils.isEmpty(imgUrl)) {
            shareParams.setImageUrl(imgUrl);
            L.i("imgUrl" + shareParams.getImageUrl());

        }

        //分享地址
        if (!TextUtils.isEmpty(shareUrl)) {
            shareParams.setUrl(shareUrl);
            L.i("shareUrl" + shareParams.getUrl());
            // The same link also becomes the title link, so tapping the title opens the shared
            // page.
            shareParams.setTitleUrl(shareUrl);
        }

        //图片（其他资源）
        if (bitmap != null) {
            shareParams.setImageData(bitmap);
            L.i(shareParams.getImageData().toString());
        }

        //分享类型
        switch (type) {
            case -1:
                break;
            default:
                break;
        }

        return shareParams;
    }

    /**
     * new Handler() binds to the looper of the thread that constructs this helper, so the toasts
     * appear on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String toast = null;
            // Any code other than 0 to 3 leaves toast null, and null is passed to ToastUtil.
            switch (msg.what) {
                case 0:
                    toast = (String) msg.obj;
                    if (TextUtils.isEmpty(toast)) {
                        toast = "分享失败";
                    }
                    break;
                case 1:
                    toast = "QQ分享成功";
                    break;
                case 2:
                    toast = "微信分享成功";
                    break;
                case 3:
                    toast = "朋友圈分享成功";
                    break;
                default:
                    break;
            }
            ToastUtil.toast(toast);

        }
    };

    //创建器
    public static class Builder {

        private Context context;
        private String title;
        private String content;
        private String imgUrl;
        private String imgPath;
        private String shareUrl;
        private Bitmap bitmap;
        private int platform = Platform_All;
        private int type;
        private int obj;
        private boolean isReward = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder setImgPath(String imgPath) {
            this.imgPath = imgPath;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * A resource id of 0 means none, so any bitmap set earlier is kept. Any other id is drawn
         * into a new bitmap at its intrinsic size.
         */
        public Builder setDrawable(int drawable) {
            if (drawable != 0) {
                setBitmap(drawableToBitmap(context.getResources().getDrawable(drawable)));
            }
            return this;
        }

        public Builder setPlatform(@Platform int platform) {
            this.platform = platform;
            return this;
        }

        public Builder setType(@Type int type) {
            this.type = type;
            return this;
        }

        public Builder setObj(@Obj int obj) {
            this.obj = obj;
            return this;
        }

        public Builder setReward(boolean reward) {
            isReward = reward;
            return this;
        }

        public ShareHelper build() {
            // Fails fast, because the constructor and the install checks both depend on the
            // context.
            if (context == null) {
                throw new RuntimeException("You must return a right context for share!");
            }

            return new ShareHelper(this);
        }

    }

    //drawable转bitmap
    static Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size. Drawables with no intrinsic size report -1, and
        // createBitmap rejects that size.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 to keep their alpha. Opaque ones use RGB_565, which
        // takes 2 bytes per pixel instead of 4.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would draw into an empty rectangle. Setting them to the
        // bitmap size makes it fill the bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

}
