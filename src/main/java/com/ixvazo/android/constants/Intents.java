/*
 * String keys for Intent extras, plus a package-qualified string for the basic web-view jump, kept
 * in one place so sender and receiver name each extra the same way. Every key value here is
 * distinct, so any two extras can sit in one Intent without one overwriting the other.
 */
package com.ixvazo.android.constants;

/**
 *描述：intent
 */
public class Intents {

    public static final String INTENT_CONTENT                   = "content_entity";
    public static final String INTENT_CONTENT_ID                = "content_id";
    public static final String INTENT_CONTENT_TITLE             = "content_title";
    public static final String INTENT_ARTICLE_TYPE_ID           = "article_type";
    public static final String INTENT_SIGN_DATA                 = "sign_data";
    public static final String INTENT_SUBJECT_ID                = "subject_id";
    public static final String INTENT_JOINS_ID                  = "joins_id";
    public static final String INTENT_JOIN_PROVINCE             = "join_province";
    public static final String INTENT_JOIN_CITY                 = "join_city";
    public static final String INTENT_JOIN_ADDRESS              = "join_address";
    public static final String INTENT_JOIN_CONTACT              = "join_contact";
    public static final String INTENT_JOIN_MOBILE               = "join_mobile";
    /**
     * The key stored in the Intent is the literal value, whose wording differs from the constant's
     * name, so readers must use this constant rather than a string built from the name.
     */
    public static final String INTENT_THIRD_BIND_USER           = "bing_third_user";

    public static final String INTENT_PAY_NAME                  = "pay_name";
    public static final String INTENT_PAY_ORDER                 = "pay_order";
    /**
     * This key is just "entity", while INTENT_PAY_TYPE maps to "product_type" and INTENT_PAY_PP
     * maps to "pay_type". Reading a payment extra through the wrong constant returns the default
     * instead of the value.
     */
    public static final String INTENT_PAY_ENTITY                = "entity";
    public static final String INTENT_PAY_TYPE                  = "product_type";
    public static final String INTENT_PAY_PP                    = "pay_type";
    public static final String INTENT_PAY_ID                    = "product_id";
    public static final String INTENT_PAY_AMOUNT                = "pay_amount";



    //基础网页跳转
    public static final String INTENT_BASIC_WEBVIEW             = "com.ixvazo.android.Intent_Basic_WebView";
    //网页地址
    public static final String INTENT_WEBVIEW_URL               = "web_url";
    //网页数据
    public static final String INTENT_WEBVIEW_DATA              = "web_data";
    //网页标题
    public static final String INTENT_WEBVIEW_TITLE             = "web_title";

    public static final String INTENT_VIDEO_ENTITY              = "video_entity";
    public static final String INTENT_VIDEO_DUATION             = "video_duration";
    public static final String INTENT_CHAPTER_ENTITY            = "video_chapter_entity";
    public static final String INTENT_SUBJECT                   = "subject_entity";

    /**
     * These four keys are matched as exact strings. What must agree between the sending and
     * receiving screens is the spelling of the values, not the constant names.
     */
    public static final String INTENT_OFFLINE_STUDY_TIME        = "offline_stydy_time";
    public static final String INTENT_OFFLINE_STUDY_AREA        = "offline_stydy_area";
    public static final String INTENT_OFFLINE_STUDY_TAG         = "offline_stydy_tag";
    public static final String INTENT_OFFLINE_STUDY_TAGS        = "offline_stydy_tags";
    public static final String INTENT_MY_COURSE_INDEX           = "my_course_index";
    public static final String INTENT_MY_COLLECT_INDEX          = "my_collect_index";
    public static final String INTENT_HOME_INDEX                = "home_index";
    public static final String INTENT_BIND_PHONE                = "bind_phone";

}
