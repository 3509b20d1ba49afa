/*
 * Static helpers shared by screens: they turn a content type and id into an Intent for the
 * matching detail screen, parse server JSON into a response object while handling the sign-out
 * state, build HTML and user-agent strings, and post a class-join request. The four jump methods
 * share one scheme: a switch on the type picks the Activity and fills a Bundle, and an unmatched
 * type leaves the Intent null so nothing starts. joinClass reuses getHttpResponseEntity to try
 * reading an error's message as a server response.
 */
package com.ixvazo.android.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.api.ApiService;
import com.ixvazo.android.entity.BannerEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.VideoEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;
import com.ixvazo.android.listener.OnCallbackListener;
import com.ixvazo.android.ui.home.ActivitesDetailActivity;
import com.ixvazo.android.ui.home.ArticleDetailActvity;
import com.ixvazo.android.ui.home.ColumnContentActivity;
import com.ixvazo.android.ui.home.ColumnDetailActivity;
import com.ixvazo.android.ui.home.ColumnIntroductionActivity;
import com.ixvazo.android.ui.home.OfflineStudyDetailActvity;
import com.ixvazo.android.ui.study.StudyDetailActvity;
import com.ixvazo.library.greendao.DbHelper;
import com.ixvazo.library.greendao.service.VideoService;
import com.ixvazo.library.retrofit.HttpResponseEntity;
import com.ixvazo.library.retrofit.RetrofitProvider;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.utils.L;
import com.ixvazo.library.utils.ToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DataUtils {

    public static VideoEntity getVideo(String videoId){
        VideoService service = DbHelper.getInstance().getVideoService();
        service.query(videoId);
        return null;
    }

    /**
     * Appends the fixed query "?imageslim" to the URL as given, e.g. "a.jpg" becomes
     * "a.jpg?imageslim"; a null URL becomes the text "null?imageslim" by Java string
     * concatenation.
     */
    public static String getShareImage(String imgUrl) {
        String url = imgUrl + "?imageslim";
        return url;
    }

    /**
     * Maps a status code to one of three fixed labels: 1, 2 and 3 each return their own string,
     * and any other value, including 0, returns an empty string.
     */
    public static String getBaoming(int val) {
        if (val == 1) {
            return "报名中";
        } else if (val == 2) {
            return "报名结束";
        } else if (val == 3) {
            return "已报满";
        }
        return "";
    }

    /**
     * Parses the JSON into a HttpResponseEntity, then logs the raw JSON and, when isToast is true,
     * toasts the server's msg; if parsing yields null, none of these run and null goes back to the
     * caller, which must check for it.
     */
    public static HttpResponseEntity getHttpResponseEntity(String json, boolean isToast) {
        HttpResponseEntity<String> response = GsonUtils.gsonStringToBean(json, HttpResponseEntity.class);
        if (response != null) {
            // State -2 makes the application clear its stored data before the message is logged or
            // shown; a token it still held was lost, so the next screen shows the sign-out notice.
            if (response.state == -2) {
                if (!android.text.TextUtils.isEmpty(IxvaZoApplication.getToken())) IxvaZoApplication.isTokenLose = true;
                IxvaZoApplication.clearDatas();
            }
            L.i(json);
            if (isToast) {
                ToastUtil.toast(response.msg);
            }
        }
        return response;
    }

    public static String getWebViewData(String bodyHTML) {
        // Returns the body unchanged, since this overload passes reqHead as false.
        return getWebViewData(bodyHTML, false);
    }

    /**
     * With reqHead, wraps the fragment in a full document whose head sets the viewport to device
     * width with zoom disabled and caps images at 100% width so wide pictures scale down; without
     * it the fragment is returned as is. Example: "<p>x</p>" with reqHead becomes
     * <html><head>…</head><body><p>x</p></body></html>.
     */
    public static String getWebViewData(String bodyHTML, boolean reqHead) {
        if (reqHead) {
            String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
            return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
        } else {
            return bodyHTML;
        }
    }

    /**
     * Builds a user-agent fragment from the running OS and device, e.g. release 9, SDK 28, model M
     * and display D give "(Linux; Android 9(28); M Build/D; AppVersionCode/4)"; the version code
     * is the literal 4, not read from the package.
     */
    public static String createUserAgent() {
        String s = Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + "); ";
        String s1 = Build.MODEL + " Build/" + Build.DISPLAY + "; ";
        return "(Linux; Android " + s + s1
                + "AppVersionCode/4)";
    }

    /**
     * True only when time is exactly today's date as DateUtils.formatDate renders it with pattern
     * yyyyMMdd; a different day or any other format gives false.
     */
    public static boolean controlSign(String time) {
        String data = DateUtils.formatDate(new Date(), "yyyyMMdd");
        return data.equals(time);
    }

    /**
     * Opens the screen for a home list item: types 1 to 4 pass the id as content_id, type 5 passes
     * it as subject_id, and type 6 opens the web view by action string with the item's URL, title
     * and the caller's data. A null context or entity, or any other type, starts nothing.
     */
    public static void customJump(Context context, HomeListObjEntity entity, String data) {
        if (context == null || entity == null)
            return;

        int type = entity.contentType;
        int id = entity.contentId;
        Intent intent = null;
        Bundle bundle = new Bundle();
        switch (type) {
            case 1: //线下课程
                intent = new Intent(context, OfflineStudyDetailActvity.class);
                bundle.putInt("content_id", id);
                break;
            case 2://文章
                intent = new Intent(context, ArticleDetailActvity.class);
                bundle.putInt("content_id", id);
                break;
            case 3://活动
                intent = new Intent(context, ActivitesDetailActivity.class);
                bundle.putInt("content_id", id);
                break;
            case 4://专栏
                intent = new Intent(context, ColumnDetailActivity.class);
                bundle.putInt("content_id", id);
                break;
            case 5://专题
                intent = new Intent(context, StudyDetailActvity.class);
                bundle.putInt("subject_id", id);
                break;
            case 6: //H5
                // Implicit Intent resolved by action name rather than class; if no Activity
                // declares this action, startActivity throws ActivityNotFoundException.
                intent = new Intent("com.ixvazo.android.Intent_Basic_WebView");
                bundle.putString("web_url", entity.contentUrl);
                bundle.putString("web_data", data);
                bundle.putString("web_title", entity.title);
                break;
        }
        if (intent != null) {
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Same mapping as customJump for banners, except the type 6 web view gets only the URL and
     * title, with no web_data extra.
     */
    public static void bannerJump(Context context, BannerEntity entity) {
        if (context == null || entity == null)
            return;

        int type = entity.contentType;
        int id = entity.contentId;
        Intent intent = null;
        Bundle bundle = new Bundle();
        switch (type) {
            case 1: //线下课程
                intent = new Intent(context, OfflineStudyDetailActvity.class);
                bundle.putInt("content_id", id);
                break;
            case 2://文章
                intent = new Intent(context, ArticleDetailActvity.class);
                bundle.putInt("content_id", id);
                break;
            case 3://活动
                intent = new Intent(context, ActivitesDetailActivity.class);
                bundle.putInt("content_id", id);
                break;
            case 4://专栏
                intent = new Intent(context, ColumnDetailActivity.class);
                bundle.putInt("content_id", id);
                break;
            case 5://专题
                intent = new Intent(context, StudyDetailActvity.class);
                bundle.putInt("subject_id", id);
                break;
            case 6: //H5
                intent = new Intent("com.ixvazo.android.Intent_Basic_WebView");
                bundle.putString("web_url", entity.contentUrl);
                bundle.putString("web_title", entity.title);
                break;
        }
        if (intent != null) {
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the purchased item's screen after payment; unlike the other jumps it takes raw values
     * and does not check context for null. Type 0 or id 0 returns at once, types 6 and 7 both open
     * the article screen with content_id, and type 4 has no case, so it opens nothing.
     */
    public static void payJump(Context context, int type, int contentId) {
        if (type == 0 || contentId == 0)
            return;
        Intent intent = null;
        Bundle bundle = new Bundle();
        switch (type) {
            case 1: //线下课程
                intent = new Intent(context, OfflineStudyDetailActvity.class);
                bundle.putInt("content_id", contentId);
                break;
            case 2://文章
                intent = new Intent(context, ArticleDetailActvity.class);
                bundle.putInt("content_id", contentId);
                break;
            case 3://活动
                intent = new Intent(context, ActivitesDetailActivity.class);
                bundle.putInt("content_id", contentId);
                break;
            case 5://专题
                intent = new Intent(context, StudyDetailActvity.class);
                bundle.putInt("subject_id", contentId);
                break;
            case 6:
                intent = new Intent(context, ArticleDetailActvity.class);
                bundle.putInt("content_id", contentId);
                break;
            case 7:
                intent = new Intent(context, ArticleDetailActvity.class);
                bundle.putInt("content_id", contentId);
                break;
        }
        if (intent != null) {
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Like customJump, but type 4 picks the column screen by subscription: isSubscribe equal to 1
     * opens ColumnContentActivity, any other value opens ColumnIntroductionActivity. Types 6 and 7
     * open the article screen, and there is no web view case here.
     */
    public static void itemJump(Context context, HomeListObjEntity entity) {
        if (context == null || entity == null)
            return;

        L.i(entity.toString());
        int type = entity.contentType;
        int id = entity.contentId;
        boolean isSubscribe = entity.isSubscribe == 1;
        Intent intent = null;
        Bundle bundle = new Bundle();
        switch (type) {
            case 1: //线下课程
                intent = new Intent(context, OfflineStudyDetailActvity.class);
                bundle.putInt("content_id", id);
                break;
            case 2://文章
                intent = new Intent(context, ArticleDetailActvity.class);
                bundle.putInt("content_id", id);
                break;
            case 3://活动
                intent = new Intent(context, ActivitesDetailActivity.class);
                bundle.putInt("content_id", id);
                break;
            case 4://专栏
                if (!isSubscribe) {
                    intent = new Intent(context, ColumnIntroductionActivity.class);
                } else {
                    intent = new Intent(context, ColumnContentActivity.class);
                }
                bundle.putInt("content_id", id);
                break;
            case 5://专题
                intent = new Intent(context, StudyDetailActvity.class);
                bundle.putInt("subject_id", id);
                break;
            case 6:
                intent = new Intent(context, ArticleDetailActvity.class);
                bundle.putInt("content_id", id);
                break;
            case 7:
                intent = new Intent(context, ArticleDetailActvity.class);
                bundle.putInt("content_id", id);
                break;
        }
        if (intent != null) {
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Posts the ryClassId as a request body on the io scheduler and delivers the result on the
     * main thread; bindToLifecycle ties the subscription to the activity so callbacks stop once it
     * is torn down. The listener may be null.
     */
    public static void joinClass(RxAppCompatActivity activity, String ryClassId, OnCallbackListener onCallbackListener) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("ryClassId", ryClassId);
        RetrofitProvider.getInstance()
                .create(ApiService.class)
                .joinClass(RetrofitProvider.convertRequestBody(obj))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new Action1<PatternObjectEntity<String>>() {
                    @Override
                    public void call(PatternObjectEntity<String> v) {
                        // The server message is toasted for every reply; states 1 and 2 both count
                        // as success and any other state goes to onFailed.
                        ToastUtil.toast(v.msg);
                        if (v.state != 1 && v.state != 2) {
                            if (onCallbackListener != null) onCallbackListener.onFailed(v.msg);
                            return;
                        }
                        if (onCallbackListener != null)
                            onCallbackListener.onSuccess(v.msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The error message is tried as a JSON reply: this toasts its msg, and
                        // state -2 triggers the same data clearing as in getHttpResponseEntity. A
                        // parsed state of 1 or 2 still reports success; otherwise onFailed gets
                        // the parsed msg, or the raw message when parsing gives null.
                        HttpResponseEntity re = DataUtils.getHttpResponseEntity(throwable.getMessage(), true);
                        if (onCallbackListener != null) {
                            if (re != null && (re.state == 1 || re.state == 2)) {
                                onCallbackListener.onSuccess(re.msg);
                            } else {
                                onCallbackListener.onFailed(re != null ? re.msg : throwable.getMessage());
                            }
                        }
                    }
                });
    }
}
