/*
 * Integer codes that tag app events such as payment results, login, logout and data reloads, so a
 * receiver can tell events apart by comparing values. Each constant holds a different number, so a
 * new code needs one not yet taken; 9 is unassigned.
 */
package com.ixvazo.android.constants;

/**
 * 描述：事件
 */

public interface EventKeyCode {

    int OFFLINE_FILTER_CODE             = 1;            //筛选返回
    int OFFLINE_FILTER_RELOAD_FRAGMENT  = 2;            //重新加载Fragment上的课程信息
    int OFFLINE_BACK_RELOAD_FRAGMENT    = 3;            //重新加载Fragment上的课程信息
    int STUDY_DATA_CODE                 = 4;            //更新已学习课程
    int STUDY_RESUME_CODE               = 5;            //恢复到学习状态
    int ALPAY_PAY_SUCCESS               = 6;            //支付宝支付成功
    int WECHAT_PAY_SUCCESS              = 7;            //微信支付成功
    int WECHAT_PRE_PAY_SUCCESS          = 8;            //生成微信支付订单CallBack
    /**
     * Like UPDATE_DATA and the UPDATE_COUMN codes, this one has no description; what it means is
     * set by the code that sends and receives it.
     */
    int HOME_INDEX                      = 10;
    int LOGOUT                          = 11;            //退出登录
    int LOGIN_SUCESS                    = 12;            //登录成功
    int UPDATE_DATA                     = 13;
    int BIND_PHONE                      = 14;            //绑定手机号
    int BIND_THIRD_PHONE                = 15;            //第三方绑定手机号
    int UPDATE_USER                     = 16;            //更新用户信息
    int UPDATE_COUMN_DATA               = 17;
    int UPDATE_COUMN_DATA_SUB           = 18;
    int UPDATE_COUMN_DATA_UNSUB         = 19;
    int REC_MESSAGE                  = 20;             //信鸽消息数收取
    int SEND_MESSAGE                  = 21;
    int PUSH_MSG                  = 22;
    int PUSH_PAGE                   = 23;
    int LOGIN_CANCEL                   = 24;             //取消登录
    /**
     * The value jumps from 24 to 26 here, which leaves 25 free for a new code.
     */
    int UPDATE_COUMN_UN                = 26;             //取消订阅消息
}
