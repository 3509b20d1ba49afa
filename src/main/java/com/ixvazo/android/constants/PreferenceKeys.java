package com.ixvazo.android.constants;

/**
 * 目的：提供sharedpreferences存储的key
 * 注意：继承自Libaray内部的preference key，修改的地方迁移即可
 */

public interface PreferenceKeys extends com.ixvazo.library.constants.PreferenceKeys{

    /**
     * 首页列表数据
     */
    public String KEY_CACHE_HOME_LIST = "cache_home_list";

    /**
     * 首页Tag数据
     */
    public String KEY_CACHE_HOME_TAG = "cache_home_tag";

    /**
     * 首页banner数据
     */
    public String KEY_CACHE_HOME_BANNER = "cache_home_banner";

    /**
     * 首页top切换菜单数据
     */
    public String KEY_CACHE_HOME_TOP = "cache_home_top";

    /**
     * 是否加载过开启动画
     */
    public String KEY_GUIDE = "key_guide";

    /**
     * 已签到的日期(yyyyMMdd)，退出登录时清除
     */
    public String KEY_SIGN_DATE = "key_sign_date";

}
