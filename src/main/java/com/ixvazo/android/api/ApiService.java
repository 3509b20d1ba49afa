/*
 * Declares the app's server API as a Retrofit interface. Each method maps one POST endpoint under
 * /v001 and takes the caller-built RequestBody as the whole request body, which Retrofit sends as
 * given, without a converter. Responses are decoded into one of four wrappers, chosen by the shape
 * of the payload: PatternEntity around one object or a PageEntity page, PatternObjectEntity around
 * a plain String or Double, PatternArrayEntity around a flat array, and PatternArrayArrayEntity
 * around nested arrays. Every method returns an RxJava 1 Observable, so the request goes out when
 * something subscribes to it.
 */
package com.ixvazo.android.api;

import com.ixvazo.android.entity.BalanceEntity;
import com.ixvazo.android.entity.BannerEntity;
import com.ixvazo.android.entity.CityEntity;
import com.ixvazo.android.entity.DetailEntity;
import com.ixvazo.android.entity.GroupEntity;
import com.ixvazo.android.entity.HomeListObjEntity;
import com.ixvazo.android.entity.NoticeEntity;
import com.ixvazo.android.entity.OrderEntity;
import com.ixvazo.android.entity.OrderStateEntity;
import com.ixvazo.android.entity.SubjectEntity;
import com.ixvazo.android.entity.TagEntity;
import com.ixvazo.android.entity.UpdateEntity;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.entity.WechatPayEntity;
import com.ixvazo.android.entity.base.PageEntity;
import com.ixvazo.android.entity.base.PatternArrayArrayEntity;
import com.ixvazo.android.entity.base.PatternArrayEntity;
import com.ixvazo.android.entity.base.PatternEntity;
import com.ixvazo.android.entity.base.PatternObjectEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations, so a new endpoint needs
 * only its annotation, return type and parameter. The paths begin with a slash, which Retrofit
 * resolves against the host of the client's base URL and drops any path the base URL carries. Only
 * getBanner adds request headers of its own; any other header has to come from the client these
 * calls run through.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant that
     * other code reads as ApiService.WX_PAY_CALLBACK. It shares the /v001/pay prefix with
     * weChartPayOrder and aliPaySign and, like them, is a path only, with no host.
     */
    String WX_PAY_CALLBACK = "/v001/pay/wxPayCallBack.do";

    /**
     * Same form as WX_PAY_CALLBACK, a host-less path under /v001/pay. As a String constant in an
     * interface it is inlined into every class that reads it, so changing the value means
     * recompiling those classes.
     */
    String ALI_PAY_CALLBACK = "/v001/pay/aliPayCallBack.do";

    /**
     * Returns PatternEntity<UserEntity>, the same wrapper and payload type as thirdLogin, so both
     * sign-in routes can feed the same handling of the signed-in user. The request fields are not
     * fixed here: the server receives whatever the caller writes into the RequestBody, and the
     * media type also comes from that RequestBody.
     */
    @POST("/v001/login.do")
    Observable<PatternEntity<UserEntity>> login(@Body RequestBody requestBody);

    /**
     * 密码重置
     * @param requestBody
     * @return
     */
    @POST("/v001/resetPassword.do")
    Observable<PatternObjectEntity<String>> resetPassword(@Body RequestBody requestBody);

    /**
     * 获取验证码
     * @param requestBody
     * @return
     */
    @POST("/v001/veriCode.json")
    Observable<PatternObjectEntity<String>> veriCode(@Body RequestBody requestBody);

    /**
     * 注册
     * @param requestBody
     * @return
     */
    @POST("/v001/regitster.do")
    Observable<PatternObjectEntity<String>> regitster(@Body RequestBody requestBody);

    /**
     * 第三方登陆
     * @param requestBody
     * @return
     */
    @POST("/v001/thirdLogin.do")
    Observable<PatternEntity<UserEntity>> thirdLogin(@Body RequestBody requestBody);

    /**
     * 签到
     * @param requestBody
     * @return
     */
    @POST("/v001/user/sign.do")
    Observable<PatternObjectEntity<String>> sign(@Body RequestBody requestBody);

    /**
     * 获取科目列表
     * @param requestBody
     * @return
     */
    @POST("/v001/subject/subjectList.json")
    Observable<PatternEntity<com.ixvazo.android.entity.base.PageEntity<SubjectEntity>>> subjectList(@Body RequestBody requestBody);

    /**
     * 获取签到状态
     * @param requestBody
     * @return
     */
    @POST("/v001/user/signState.json")
    Observable<PatternObjectEntity<String>> signState(@Body RequestBody requestBody);

    /**
     * 我的专栏
     * @param requestBody
     * @return
     */
    @POST("/v001/user/mySubscribe.json")
    Observable<PatternEntity<com.ixvazo.android.entity.base.PageEntity<HomeListObjEntity>>> mySubscribe(@Body RequestBody requestBody);

    /**
     * 添加订单
     * @param requestBody
     * @return
     */
    @POST("/v001/order/addOrder.do")
    Observable<PatternEntity<OrderEntity>> addOrder(@Body RequestBody requestBody);

    /**
     * 微信支付
     * @param requestBody
     * @return
     */
    @POST("/v001/pay/weChartPayOrder.do")
    Observable<PatternEntity<WechatPayEntity>> weChartPayOrder(@Body RequestBody requestBody);

    /**
     * 查看订单
     * @param requestBody
     * @return
     */
    @POST("/v001/order/orderInfo.json")
    Observable<PatternEntity<OrderEntity>> orderInfo(@Body RequestBody requestBody);

    /**
     * 更新用户头像
     * @param requestBody
     * @return
     */
    @POST("/v001/user/updateHeadImg.do")
    Observable<PatternObjectEntity<String>> updateHeadImg(@Body RequestBody requestBody);

    /**
     * 用户产品购买状态
     * @param requestBody
     * @return
     */
    @POST("/v001/order/userProductState.json")
    Observable<PatternEntity<OrderStateEntity>> userProductState(@Body RequestBody requestBody);

    /**
     * 我的活动
     * @param requestBody
     * @return
     */
    @POST("/v001/user/myActivity.json")
    Observable<PatternEntity<com.ixvazo.android.entity.base.PageEntity<HomeListObjEntity>>> myActivity(@Body RequestBody requestBody);


    /**
     * Same return shape as mySubscribe, myActivity and myCollection, a PatternEntity wrapping a
     * page of HomeListObjEntity, so one response handler can serve all four. The fully qualified
     * com.ixvazo.android.entity.base.PageEntity used here is the same class as the imported
     * PageEntity in contentList, so the two spellings can be swapped.
     */
    @POST("/v001/user/mySubject.json")
    Observable<PatternEntity<com.ixvazo.android.entity.base.PageEntity<HomeListObjEntity>>> mySubject(@Body RequestBody requestBody);

    /**
     * 我的收藏
     * @param requestBody
     * @return
     */
    @POST("/v001/user/myCollection.json")
    Observable<PatternEntity<com.ixvazo.android.entity.base.PageEntity<HomeListObjEntity>>> myCollection(@Body RequestBody requestBody);

    /**
     * 用户加入班级
     * @param requestBody
     * @return
     */
    @POST("/v001/user/joinClass.do")
    Observable<PatternObjectEntity<String>> joinClass(@Body RequestBody requestBody);

    /**
     * getBanner
     * @param requestBody
     * @return
     */
    @Headers({"Accept-Encoding: application/json","Accept: application/json"})
    @POST("/v001/common/getBanner.json")
    Observable<PatternArrayEntity<BannerEntity>> getBanner(@Body RequestBody requestBody);

    /**
     * 获取文章列表
     * @param requestBody
     * @return
     */
	@POST("/v001/content/contentList.json")
    Observable<PatternEntity<PageEntity<HomeListObjEntity>>> contentList(@Body RequestBody requestBody);

    /**
     * 添加收藏
     * @param requestBody
     * @return
     */
    @POST("/v001/user/collection.do")
    Observable<PatternObjectEntity<String>> collection(@Body RequestBody requestBody);

    /**
     * 查询账户信息
     * @param requestBody
     * @return
     */
    @POST("/v001/user/queryAccountInfo.json")
    Observable<PatternObjectEntity<String>> queryAccountInfo(@Body RequestBody requestBody);

    /**
     * 用户账单
     * @param requestBody
     * @return
     */
    @POST("/v001/user/userBills.json ")
    Observable<PatternEntity<PageEntity<BalanceEntity>> > userBills (@Body RequestBody requestBody);

    /**
     * 公告消息列表
     * @param requestBody
     * @return
     */
    @POST("/v001/msg/msgList.json")
    Observable<PatternEntity<com.ixvazo.android.entity.base.PageEntity<NoticeEntity>>> msgList(@Body RequestBody requestBody);

    /**
     * 文章详情
     * @param requestBody
     * @return
     */
    @POST("/v001/content/contentDetail.json")
    Observable<PatternEntity<DetailEntity>> contentDetail(@Body RequestBody requestBody);

    /**
     * 获取首页数据
     * @param requestBody
     * @return
     */
    @POST("/v001/content/index.json")
    Observable<PatternArrayArrayEntity<HomeListObjEntity>> index(@Body RequestBody requestBody);

    /**
     * Paged counterpart of index. index decodes a PatternArrayArrayEntity of HomeListObjEntity
     * (arrays of arrays), while this endpoint returns one PageEntity page of the same item type,
     * so callers of the two must unwrap them differently. subjectIndex and subjectIndexPage follow
     * the same pairing.
     */
    @POST("/v001/content/indexPage.json")
    Observable<PatternEntity<com.ixvazo.android.entity.base.PageEntity<HomeListObjEntity>>> indexPage(@Body RequestBody requestBody);

    /**
     * 首页分类情况
     * @param requestBody
     * @return
     */
    @POST("/v001/content/contentTypeList.json")
    Observable<PatternArrayEntity<TagEntity>> contentTypeList (@Body RequestBody requestBody);

    /**
     * 专栏文章列表
     * @param requestBody
     * @return
     */
    @POST("/v001/content/zhuanlanContentList.json")
    Observable<PatternEntity<PageEntity<HomeListObjEntity>>> zhuanlanContentList(@Body RequestBody requestBody);

    /**
     * 专栏列表
     * @param requestBody
     * @return
     */
    @POST("/v001/content/zhuanlanList.json")
    Observable<PatternEntity<PageEntity<HomeListObjEntity>>> zhuanlanList(@Body RequestBody requestBody);

    /**
     * 绑定第三方账号
     * @param requestBody
     * @return
     */
    @POST("/v001/user/bindThird.do")
    Observable<PatternObjectEntity<String>> bindThird (@Body RequestBody requestBody);

    /**
     * 绑定手机号
     * @param requestBody
     * @return
     */
    @POST("/v001/user/bindMobile.do")
    Observable<PatternObjectEntity<String>> bindMobile (@Body RequestBody requestBody);

    /**
     * 绑定用户
     * @param requestBody
     * @return
     */
    @POST("/v001/user/bindUser.do")
    Observable<PatternObjectEntity<String>> bindUser (@Body RequestBody requestBody);

    /**
     * 分级目录
     * @param requestBody
     * @return
     */
    @POST("/v001/msg/classList.json")
    Observable<PatternArrayEntity<GroupEntity>> classList (@Body RequestBody requestBody);

    /**
     * 用户报名活动
     * @param requestBody
     * @return
     */
    @POST("/v001/common/activitySignUp.do")
    Observable<PatternObjectEntity<String>> activitySignUp (@Body RequestBody requestBody);

    /**
     * 订阅
     * @param requestBody
     * @return
     */
    @POST("/v001/user/subscribe.do")
    Observable<PatternObjectEntity<String>> subscribe_ (@Body RequestBody requestBody);

    /**
     * 生成订单 后台生成签名并统一下单
     * @param requestBody
     * @return
     */
    @POST("/v001/pay/aliPaySign.do")
    Observable<PatternObjectEntity<String>> aliPaySign (@Body RequestBody requestBody);

    /**
     * 专栏详情
     * @param requestBody
     * @return
     */
    @POST("/v001/content/zhuanlanDetail.json")
    Observable<PatternEntity<DetailEntity>> zhuanlanDetail (@Body RequestBody requestBody);

    /**
     * 重置消息
     * @param requestBody
     * @return
     */
    @POST("/v001/msg/resetMsg.do")
    Observable<PatternObjectEntity<String>> resetMsg (@Body RequestBody requestBody);

    /**
     * 科目首页
     * @param requestBody
     * @return
     */
    @POST("/v001/content/subjectIndex.json")
    Observable<PatternArrayArrayEntity<HomeListObjEntity>> subjectIndex (@Body RequestBody requestBody);

    /**
     * 科目首页分页
     * @param requestBody
     * @return
     */
    @POST("/v001/content/subjectIndexPage.json")
    Observable<PatternEntity<com.ixvazo.android.entity.base.PageEntity<HomeListObjEntity>>> subjectIndexPage (@Body RequestBody requestBody);


    /**
     * 科目详情
     * @param requestBody
     * @return
     */
    @POST("/v001/subject/subjectDetail.json")
    Observable<PatternEntity<DetailEntity>> subjectDetail(@Body RequestBody requestBody);

    /**
     * 更新推送clientId
     * @param requestBody
     * @return
     */
    @POST("/v001/common/updateClientId.do")
    Observable<PatternObjectEntity<String>> updateClientId (@Body RequestBody requestBody);

    /**
     * 退出
     * @param requestBody
     * @return
     */
    @POST("/v001/logout.do")
    Observable<PatternObjectEntity<String>> logout (@Body RequestBody requestBody);

    /**
     * 查询账户绑定信息
     * @param requestBody
     * @return
     */
    @POST("/v001/user/bindInfo.json")
    Observable<PatternObjectEntity<String>> bindInfo (@Body RequestBody requestBody);


    /**
     * 版本升级检测
     * @param requestBody
     * @return
     */
    @POST("/v001/common/appUpdateInfo.json")
    Observable<PatternEntity<UpdateEntity>> appUpdateInfo (@Body RequestBody requestBody);

    /**
     * 用户意见反馈
     * @param requestBody
     * @return
     */
    @POST("/v001/user/userOpinion.do")
    Observable<PatternObjectEntity<String>> userOpinion (@Body RequestBody requestBody);

    /**
     * 修改用户信息
     * @param requestBody
     * @return
     */
    @POST("/v001/user/updateInfo.do")
    Observable<PatternObjectEntity<String>> updateInfo (@Body RequestBody requestBody);

    /**
     * 修改手机号码
     * @param requestBody
     * @return
     */
    @POST("/v001/user/updateBindMobile.do")
    Observable<PatternObjectEntity<String>> updateBindMobile (@Body RequestBody requestBody);

    /**
     * 用户分享奖励
     * @param requestBody
     * @return
     */
    @POST("/v001/common/sharedReward.do")
    Observable<PatternObjectEntity<String>> sharedReward (@Body RequestBody requestBody);

    /**
     * 获取开通城市
     * @param requestBody
     * @return
     */
    @POST("/v001/common/openCityList.json")
    Observable<PatternEntity<PageEntity<CityEntity>>> openCityList (@Body RequestBody requestBody);

    /**
     * 取消订单
     * @param requestBody
     * @return
     */
    @POST("/v001/order/cancelOrder.do")
    Observable<PatternObjectEntity<String>> cancelOrder (@Body RequestBody requestBody);

    /**
     * 获取用户余额
     * @param requestBody
     * @return
     */
    @POST("/v001/user/userBalance.json")
    Observable<PatternObjectEntity<Double>> userBalance (@Body RequestBody requestBody);
}
