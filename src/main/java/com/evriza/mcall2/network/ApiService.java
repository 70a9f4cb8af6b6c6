/*
 * Declares the client side of an HTTP API as a Retrofit interface, with a nested factory that
 * turns it into a working proxy. Nearly every method targets the same relative path,
 * ApiHome/ApiAction, so on the wire two such calls differ only in the query parameters or body the
 * caller supplies. The Java method chosen decides the HTTP verb, how inputs are encoded, and which
 * type Gson parses the reply into. One method streams a file from a caller-given URL instead.
 * Callers get an instance from ServiceFactory.createService(), then subscribe to the returned
 * Observables to send requests.
 */
package com.evriza.mcall2.network;

import io.reactivex.Observable;

import com.evriza.mcall2.entity.AuthenticateStateBean;
import com.evriza.mcall2.entity.bean.AccountStatus;
import com.evriza.mcall2.entity.bean.AllLuckyGiftBean;
import com.evriza.mcall2.entity.bean.AngleDiscount;
import com.evriza.mcall2.entity.bean.AngleManageBean;
import com.evriza.mcall2.entity.bean.AppCallConfig;
import com.evriza.mcall2.entity.bean.AppConfigBean;
import com.evriza.mcall2.entity.bean.ApplyAngelBean;
import com.evriza.mcall2.entity.bean.ApplyBean;
import com.evriza.mcall2.entity.bean.ApplyVolunteer;
import com.evriza.mcall2.entity.bean.Base.EndCallBean;
import com.evriza.mcall2.entity.bean.BlackListBean;
import com.evriza.mcall2.entity.bean.BlindBeginBean;
import com.evriza.mcall2.entity.bean.BoxStatusBean;
import com.evriza.mcall2.entity.bean.CallBean;
import com.evriza.mcall2.entity.bean.CallFailBean;
import com.evriza.mcall2.entity.bean.CallOrderDetail;
import com.evriza.mcall2.entity.bean.CallStatusBean;
import com.evriza.mcall2.entity.bean.CallTimeBean;
import com.evriza.mcall2.entity.bean.CallTimePage;
import com.evriza.mcall2.entity.bean.DetailMultiCallBean;
import com.evriza.mcall2.entity.bean.DoubleEndRoomInfo;
import com.evriza.mcall2.entity.bean.DoubleRoomNoticeBean;
import com.evriza.mcall2.entity.bean.DymanicSharebean;
import com.evriza.mcall2.entity.bean.DynamicCommentBean;
import com.evriza.mcall2.entity.bean.DynamicDetail;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.bean.DynamicRemindBean;
import com.evriza.mcall2.entity.bean.EvaluateBean;
import com.evriza.mcall2.entity.bean.FowardRemindBean;
import com.evriza.mcall2.entity.bean.FreeTimeBean;
import com.evriza.mcall2.entity.bean.FreeTimeCallPayBean;
import com.evriza.mcall2.entity.bean.GuardBean;
import com.evriza.mcall2.entity.bean.GuardRankBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.entity.bean.ImLimitBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.InterestTopicBean;
import com.evriza.mcall2.entity.bean.InvitationBean;
import com.evriza.mcall2.entity.bean.InvitationBillBean;
import com.evriza.mcall2.entity.bean.InvitationListBean;
import com.evriza.mcall2.entity.bean.InvitationRecordBean;
import com.evriza.mcall2.entity.bean.KnowPushBean;
import com.evriza.mcall2.entity.bean.LightAllBean;
import com.evriza.mcall2.entity.bean.LightBean;
import com.evriza.mcall2.entity.bean.LineCallBean;
import com.evriza.mcall2.entity.bean.LiveApplyMicBean;
import com.evriza.mcall2.entity.bean.LiveAtmGiftBean;
import com.evriza.mcall2.entity.bean.LiveAutoMicBean;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.LiveGiftBackBean;
import com.evriza.mcall2.entity.bean.LiveGiftRankBean;
import com.evriza.mcall2.entity.bean.LiveHistoryBean;
import com.evriza.mcall2.entity.bean.LiveInComeBean;
import com.evriza.mcall2.entity.bean.LiveIsSendGiftBean;
import com.evriza.mcall2.entity.bean.LiveItemBean;
import com.evriza.mcall2.entity.bean.LiveOnlineListBean;
import com.evriza.mcall2.entity.bean.LiveRoomGift;
import com.evriza.mcall2.entity.bean.LiveRoomLockBean;
import com.evriza.mcall2.entity.bean.LiveSettingBean;
import com.evriza.mcall2.entity.bean.LiveUserBean;
import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.LotteryBean;
import com.evriza.mcall2.entity.bean.LoveGodInfoBean;
import com.evriza.mcall2.entity.bean.LuckyGiftBean;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.MagicCallBean;
import com.evriza.mcall2.entity.bean.MessageConfig;
import com.evriza.mcall2.entity.bean.MessageDetailBean;
import com.evriza.mcall2.entity.bean.MoneyDetail;
import com.evriza.mcall2.entity.bean.MulCallDetailBean;
import com.evriza.mcall2.entity.bean.MulCallFeeaBean;
import com.evriza.mcall2.entity.bean.MyAccount;
import com.evriza.mcall2.entity.bean.MyAttentionBean;
import com.evriza.mcall2.entity.bean.MyFansBean;
import com.evriza.mcall2.entity.bean.MyIntegralBean;
import com.evriza.mcall2.entity.bean.MyLevelBean;
import com.evriza.mcall2.entity.bean.MyLikeBean;
import com.evriza.mcall2.entity.bean.MyTaskBean;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.bean.NewBoonBean;
import com.evriza.mcall2.entity.bean.NewExpertArticleBean;
import com.evriza.mcall2.entity.bean.NewUserHistoryBean;
import com.evriza.mcall2.entity.bean.NoticeWallBean;
import com.evriza.mcall2.entity.bean.OfferListBean;
import com.evriza.mcall2.entity.bean.OpenBoxActBean;
import com.evriza.mcall2.entity.bean.OpenBoxHistory;
import com.evriza.mcall2.entity.bean.PayBalanceBean;
import com.evriza.mcall2.entity.bean.PraiseListBean;
import com.evriza.mcall2.entity.bean.PraiseMeBean;
import com.evriza.mcall2.entity.bean.PrivateMsgStatusBean;
import com.evriza.mcall2.entity.bean.PrivateMsgTextBean;
import com.evriza.mcall2.entity.bean.PublishOfferBean;
import com.evriza.mcall2.entity.bean.PushLoveBean;
import com.evriza.mcall2.entity.bean.PushUserBean;
import com.evriza.mcall2.entity.bean.QuestionBean;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.entity.bean.RankTextBean;
import com.evriza.mcall2.entity.bean.ReceiveAtmGiftBean;
import com.evriza.mcall2.entity.bean.ReceiveGiftBean;
import com.evriza.mcall2.entity.bean.ReportBean;
import com.evriza.mcall2.entity.bean.RewardCommentBean;
import com.evriza.mcall2.entity.bean.RewardCommentList;
import com.evriza.mcall2.entity.bean.RewardDetailBean;
import com.evriza.mcall2.entity.bean.RewardMessageBean;
import com.evriza.mcall2.entity.bean.RewardSignBean;
import com.evriza.mcall2.entity.bean.RewardVoiceBean;
import com.evriza.mcall2.entity.bean.RewardVoiceDetail;
import com.evriza.mcall2.entity.bean.RewardVoiceItemBean;
import com.evriza.mcall2.entity.bean.RewardVoiceSignBean;
import com.evriza.mcall2.entity.bean.RotationNoticeBean;
import com.evriza.mcall2.entity.bean.SearchPositionBean;
import com.evriza.mcall2.entity.bean.SendGiftBean;
import com.evriza.mcall2.entity.bean.SetSpecialBean;
import com.evriza.mcall2.entity.bean.SignInBean;
import com.evriza.mcall2.entity.bean.SingleMsgBean;
import com.evriza.mcall2.entity.bean.SpecialBean;
import com.evriza.mcall2.entity.bean.SystemRedDot;
import com.evriza.mcall2.entity.bean.TicketBean;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.entity.bean.UpdateApk;
import com.evriza.mcall2.entity.bean.UserData;
import com.evriza.mcall2.entity.bean.UserLevelBean;
import com.evriza.mcall2.entity.bean.UserLevelList;
import com.evriza.mcall2.entity.bean.UserPhoto;
import com.evriza.mcall2.entity.bean.VipPayBean;
import com.evriza.mcall2.entity.bean.VisitorHistoryBean;

import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiConfig;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.Retrofit;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each method returns a cold Observable. Nothing is sent until it is subscribed, each new
 * subscription sends the request again, and disposing cancels the underlying OkHttp call. Because
 * the factory uses RxJava2CallAdapterFactory.create(), the exchange runs synchronously on the
 * subscribing thread, so callers must subscribe on a background scheduler. A non-2xx status
 * arrives in onError as an HttpException, and timeouts or connection failures arrive as
 * IOExceptions. Methods typed with raw BaseResponse give Gson no concrete type argument, so any
 * field declared with BaseResponse's type parameter is parsed as generic maps, lists, strings,
 * numbers or booleans.
 */
public interface ApiService {
    /**
     * 获取主界面信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<IndexBean>> getIndexData(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<NewUserHistoryBean>> getNewUserHistory(@QueryMap Map<String, String> map);

    /**
     * Parsed into PushUserBean, whereas getFirstPushData reads the same path into PushLoveBean.
     * The type argument only steers Gson: JSON that does not fit the chosen type fails with a
     * parse error, and fields absent from the JSON keep their Java defaults.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<PushUserBean>> getPushData(@QueryMap Map<String, String> map);

    /**
     * 根据条件检索用户
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<IndexBean>> searchUserByCondition(@QueryMap Map<String, String> map);

    /**
     * 获取Question 列表
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<QuestionBean>> getQuestionList(@QueryMap Map<String, String> map);

    /**
     * 用户注册流程-填写注册信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> userRegisterBegin(@QueryMap Map<String, String> map);

    /**
     * 用户注册流程-提交注册信息
     *
     * @param body
     * @return
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> registBaseInfo(@retrofit2.http.Body RequestBody body);

    /**
     * 用户登录
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LoginBean>> login(@QueryMap Map<String, String> map);

    /**
     * 忘记密码--检验手机号和验证码
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> validatePhoneAndCode(@QueryMap Map<String, String> map);

    /**
     * 忘记密码--修改密码
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> reSetPassword(@QueryMap Map<String, String> map);

    /**
     * 获取用户信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<UserData>> getMyUserInfo(@QueryMap Map<String, String> map);

    /**
     * 修改用户信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserInfoByType(@QueryMap Map<String, String> map);

    /**
     * 修改用户信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserInfo(@QueryMap Map<String, String> map);

    /**
     * All inputs travel only as URL query parameters of a GET, so there is no request body and
     * every value must already be a String. The reply is read as raw BaseResponse with no typed
     * payload.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> uploadBankInfo(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into MyAccount. Nothing in this interface adds fixed parameters, so the
     * caller's map must hold everything the request needs. The only step shared by every request
     * is the RequestInterceptor attached in buildClient.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MyAccount>> getUserAccontInfo(@QueryMap Map<String, String> map);

    /**
     * Same wire shape as the other raw setters: a GET whose content is defined entirely by the
     * map. A 2xx status only means the HTTP exchange succeeded; any application-level outcome sits
     * inside the BaseResponse the caller inspects.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserServiceTime(@QueryMap Map<String, String> map);

    /**
     * AuthenticateStateBean is the only response type imported from the entity package itself,
     * rather than from entity.bean or entity.bean.Base.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<AuthenticateStateBean>> liveApplyValidate(@QueryMap Map<String, String> map);

    /**
     * 上传客服中心问题
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserSuggest(@QueryMap Map<String, String> map);

    /**
     * 修改用户密码
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> updatePassword(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into TicketBean. The client is given no cache, so each subscription reaches the
     * server again, even for identical maps.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<TicketBean>> getUserFreeTicketList(@QueryMap Map<String, String> map);

    /**
     * 查询正常消息发送条件
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<ImLimitBean>> getImMsgLimit(@QueryMap Map<String, String> map);

    /**
     * Has the same verb, path and reply type (VipPayBean) as getVipPayList. For equal maps the two
     * produce identical requests, so any difference between them comes only from what callers put
     * in the map.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<VipPayBean>> getVipList(@QueryMap Map<String, String> map);

    /**
     * 更新用户设备ID等
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserPushInfo(@QueryMap Map<String, String> map);

    /**
     * Raw BaseResponse reply. Every resubscription of the returned Observable sends the GET again,
     * so callers that must send it once should subscribe once.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> getTaskPrize(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into AccountStatus, the same type getBindAccountStatus returns, so both replies
     * can be handled by the same code.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<AccountStatus>> bindAccount(@QueryMap Map<String, String> map);

    /**
     * Identical on the wire to logout apart from the map contents; both answer with raw
     * BaseResponse.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> logoutAccount(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into CallTimePage, while getUserCallTime reads the same path into the separate
     * CallTimeBean type. Their replies are not interchangeable.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<CallTimePage>> answerSetPage(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into RankBean. getLiveRankColumn and getLiveRank use RankTextBean and
     * LiveGiftRankBean instead, so these three ranking calls do not share a result type.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RankBean>> getUserRank(@QueryMap Map<String, String> map);

    /**
     * 运行程序日志接口App
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setAppLog(@QueryMap Map<String, String> map);

    /**
     * 设置点赞和收藏
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setMyLike(@QueryMap Map<String, String> map);

    /**
     * 获取用户评价列表
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<EvaluateBean>> getUserEvaluateList(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into MyAttentionBean. Any paging or filter values must be placed in the map by
     * the caller; none are added here.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MyAttentionBean>> getAttentionList(@QueryMap Map<String, String> map);

    /**
     * 获取消息列表
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MessageDetailBean>> getSystemMessage(@QueryMap Map<String, String> map);

    /**
     * 获取与Angel 的聊天记录集合
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<PrivateMsgTextBean>> getPrivateMsgContent(@QueryMap Map<String, String> map);

    /**
     * 获取用户的粉丝列表
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MyFansBean>> getUserFansList(@QueryMap Map<String, String> map);


    /**
     * 删除粉丝列表中的自己
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delFans(@QueryMap Map<String, String> map);


    /**
     * 进入 Im 列表-获取用户信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<HXUserBean>> getHxUserInfo(@QueryMap Map<String, String> map);

    /**
     * 获取轮播图列表
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<NewBanner>> getBannerInfo(@QueryMap Map<String, String> map);

    /**
     * 添加用户到关注列表
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> addAttention(@QueryMap Map<String, String> map);

    /**
     * 获取任务中心列表
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<SignInBean>> getTaskCenter(@QueryMap Map<String, String> map);

    /**
     * 获取我的订单详情
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<CallOrderDetail>> getCallOrderDetail(@QueryMap Map<String, String> map);

    /**
     * Raw BaseResponse. The request carries nothing beyond the caller's map and whatever
     * RequestInterceptor adds.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> sign(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into MulCallFeeaBean. The name is used as declared, and only this type decides
     * how Gson reads the payload.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MulCallFeeaBean>> getMultiCallFeeAmount(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET. The map alone defines the update, and the reply carries no typed payload.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setSocreImpre(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET with the same shape as the setter above. A resubscription repeats the request.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setJoinCallList(@QueryMap Map<String, String> map);

    /**
     * 获取免费通话，查询
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<FreeTimeBean>> getUserFreeCallInfo(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into FreeTimeCallPayBean. createFreeTimeOrder, by contrast, sends its second
     * map as a JSON body through Gson rather than as query text.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<FreeTimeCallPayBean>> getFreeCallPackages(@QueryMap Map<String, String> map);

    /**
     * 创建订单
     *
     * @param headMap
     * @param orderInfo
     * @return 金额支付
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> createPayOrder(@QueryMap Map<String, String> headMap, @retrofit2.http.Body Map<String, String> orderInfo);

    /**
     * 创建免费通话订单
     *
     * @param headMap
     * @param orderInfo
     * @return 金额支付
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> createFreeTimeOrder(@QueryMap Map<String, String> headMap, @retrofit2.http.Body Map<String, String> orderInfo);

    /**
     * 设置通话方式
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserCallType(@QueryMap Map<String, String> map);

    /**
     * 获取IM自动发送的消息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<SingleMsgBean>> sendMessage2Server(@QueryMap Map<String, String> map);

    /**
     * 确定开始电话咨询
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<CallBean>> beginCall(@QueryMap Map<String, String> map);

    /**
     * 快速电话咨询
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LineCallBean>> getTelCallStatus(@QueryMap Map<String, String> map);

    /**
     * 快速咨询，补充该咨询每分钟固定价的接口
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<AngleDiscount>> getFeeAmountEveryMinute(@QueryMap Map<String, String> map);

    /**
     * 获取提现列表
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<PayBalanceBean>> getPayInfoList(@QueryMap Map<String, String> map);

    /**
     * 服务中心,用户发起提现提交
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> uploadWithdrawCash(@QueryMap Map<String, String> map);

    /**
     * 直接检验通话状态是否可以正常通话时用
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> checkUserCallStatus(@QueryMap Map<String, String> map);

    /**
     * 自动拨打电话或者在电话咨询界面点击拨打电话进入页面
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<CallStatusBean>> showCallStatus(@QueryMap Map<String, String> map);


    /**
     * 设置用户的推送、标签
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setAttentionPushUser(@QueryMap Map<String, String> map);

    /**
     * 检验手机号是否已注册
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> isPhone(@QueryMap Map<String, String> map);


    /**
     * 盲盒检测是否开启
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<BoxStatusBean>> getBoxStatus(@QueryMap Map<String, String> map);


    /**
     * 注册第二步检验验证码
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> isPhoneCodeRight(@QueryMap Map<String, String> map);


    /**
     * 拨打电话时，检测通话状态
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<CallFailBean>> getNetWorkFailInfo(@QueryMap Map<String, String> map);


    /**
     * 用户端发送拨打电话连接失败时
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<EndCallBean>> refreshCallStatus(@QueryMap Map<String, String> map);


    /**
     * 获取系统消息红点
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<SystemRedDot>> getNewUnReadMsgList(@QueryMap Map<String, String> map);


    /**
     * Raw BaseResponse. Because it is a GET on the shared path, only the map separates this call
     * from every other raw-reply method.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> refreshTreasureMoney(@QueryMap Map<String, String> map);


    /**
     * 获取全局设置 audio2audioinfo  vedio2 videoInfo  免费通话小红点信息 欠费通知
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<AppCallConfig>> getInformationConfig(@QueryMap Map<String, String> map);


    /**
     * Declared with raw BaseResponse, so whatever the reply contains reaches the caller untyped
     * and must be read field by field.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> getH5Rule(@QueryMap Map<String, String> map);


    /**
     * Raw-reply GET. All settings travel in the URL query string.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserIsDisturb(@QueryMap Map<String, String> map);


    /**
     * 客服邀请好友相关接口
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<InvitationBean>> invitationData(@QueryMap Map<String, String> map);

    /**
     * 邀请好友列表相关接口
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<InvitationListBean>> invitationPrizeListData(@QueryMap Map<String, String> map);

    /**
     * 邀请好友父账户收益明细
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<InvitationBillBean>> invitationBillData(@QueryMap Map<String, String> map);

    /**
     * 邀请好友收益列表相关接口
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<InvitationRecordBean>> invitationRecordData(@QueryMap Map<String, String> map);


    /**
     * 分成记录详情
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MoneyDetail>> getUserMoneyDetail(@QueryMap Map<String, String> map);

    /**
     * 消息通知设置
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setNewMessageNotice(@QueryMap Map<String, String> map);

    /**
     * 检测消息是否打开
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MessageConfig>> getNewMessageNotice(@QueryMap Map<String, String> map);

    /**
     * 系统推送
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> pushPrivateMsg(@QueryMap Map<String, String> map);


    /**
     * 获取私信开关状态
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<PrivateMsgStatusBean>> getPrivateMsgStatus(@QueryMap Map<String, String> map);

    /**
     * 设置私信状态
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setPrivateMsgOPen(@QueryMap Map<String, String> map);


    /**
     * 多人咨询详情
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<DetailMultiCallBean>> checkMulCallOrder(@QueryMap Map<String, String> map);

    /**
     * 多人咨询初始化操作
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MulCallDetailBean>> beginMulCall(@QueryMap Map<String, String> map);


    /**
     * Raw-reply GET on the shared path. Its effect is determined entirely by the map the caller
     * builds.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> downUserConnect(@QueryMap Map<String, String> map);

    /**
     * 获取上线速配的人
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<ApplyBean>> getConnectList(@QueryMap Map<String, String> map);

    /**
     * 用户进入多人语音房进行上线下线
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserConnect(@QueryMap Map<String, String> map);


    /**
     * 「投诉处理」获取用户的投诉留言选项
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<ReportBean>> getComplainReason(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into MagicCallBean. Its name does not follow the method's, and only the
     * declared type matters to Gson.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MagicCallBean>> getAwakenList(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET. Multiple values have to be joined into single String values by the caller,
     * since a Map allows one value per key.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserSpecialty(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into SetSpecialBean, while getAngelSpecialtyList uses SpecialBean. The two
     * reads do not return the same type.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<SetSpecialBean>> getUserSpecialtyList(@QueryMap Map<String, String> map);


    /**
     * 多人电话详情页查询
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<DoubleRoomNoticeBean>> getUserDoubleRoomInfo(@QueryMap Map<String, String> map);


    /**
     * 查询专业标签设置情况
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<SpecialBean>> getAngelSpecialtyList(@QueryMap Map<String, String> map);

    /**
     * 心动推送选择加入多人房间
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> acceptConnect(@QueryMap Map<String, String> map);

    /**
     * 获取等级说明
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<UserLevelList>> getLevelList(@QueryMap Map<String, String> map);

    /**
     * 我的等级查询接口
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<UserLevelBean>> myGrades(@QueryMap Map<String, String> map);


    /**
     * 是否已开启直播间
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> checlLiveIsClose(@QueryMap Map<String, String> map);


    /**
     * 上传用户直播封面信息
     *
     * @param body
     * @return
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> upLoadLiveCoverImage(@retrofit2.http.Body RequestBody body);

    /**
     * 开始直播
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveDetailBean>> startLive(@QueryMap Map<String, String> map);


    /**
     * Raw-reply GET. The whole change is expressed as query parameters.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserIsHideOnline(@QueryMap Map<String, String> map);

    /**
     * Writes through the same path that getFeeAmountEveryMinute reads from, but returns raw
     * BaseResponse, whereas that method returns AngleDiscount.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setFeeAmountEveryMinute(@QueryMap Map<String, String> map);

    /**
     * 主播端的主页信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MUserBean>> getUserCenterInfo(@QueryMap Map<String, String> map);

    /**
     * 电话咨询时间设置 ， 重新设置的页面
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<CallTimeBean>> getUserCallTime(@QueryMap Map<String, String> map);


    /**
     * Twin of getVipList: same verb, path and VipPayBean reply type. Identical maps give identical
     * requests.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<VipPayBean>> getVipPayList(@QueryMap Map<String, String> map);

    /**
     * 购买vip 创建订单
     *
     * @param headMap
     * @param orderInfo
     * @return 金额支付
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> createVipOrder(@QueryMap Map<String, String> headMap, @retrofit2.http.Body Map<String, String> orderInfo);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> getUserInfoByAngel(@QueryMap Map<String, String> headMap);

    /**
     * 删除订单
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delCallOrder(@QueryMap Map<String, String> map);

    /**
     * 专栏页面的输入框， 检测是否符合要求
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> checkInputWord(@QueryMap Map<String, String> map);

    /**
     * 手机绑定
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> bindPhone(@QueryMap Map<String, String> map);

    /**
     * 发送验证码
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> sendPhoneCheckMessage(@QueryMap Map<String, String> map);


    /**
     * 直播间的图片上传
     *
     * @param body
     * @return
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> upLoadFile(@retrofit2.http.Body RequestBody body);


    /**
     * 直播间的图片修改
     *
     * @return
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> upLoadLiveHead(@retrofit2.http.Body RequestBody body);

    /**
     * 删除用户相册
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delUserPhoto(@QueryMap Map<String, String> map);

    /**
     * Same wire shape as logoutAccount: a GET with a raw BaseResponse reply. Only the caller's map
     * tells the two apart.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> logout(@QueryMap Map<String, String> map);

    /**
     * 开播前获取 信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveSettingBean>> getLiveSetting(@QueryMap Map<String, String> map);


    /*-----------------圆桌会议相关--------------*/

    /**
     * 开直播初始化
     *
     * @param body
     * @return
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> beginLiveSetting(@retrofit2.http.Body RequestBody body);

    /**
     * 设置直播间的封面
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setLiveTrailerInfo(@QueryMap Map<String, String> map);

    /**
     * 用户端获取栏目
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveColumnList>> getLiveColumn(@QueryMap Map<String, String> map);

    /**
     * 设置栏目
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setLiveTheme(@QueryMap Map<String, String> map);


    /**
     * 获取贡献榜数据
     * {
     * score_type:Week
     * score_type:All
     * }
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RankTextBean>> getLiveRankColumn(@QueryMap Map<String, String> map);


    /**
     * Reply parsed into LiveItemBean. Paging, if any, must be expressed through map entries.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveItemBean>> getLiveList(@QueryMap Map<String, String> map);

    /**
     * 上麦权限检测
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> microOperation(@QueryMap Map<String, String> map);


    /**
     * 申请联麦
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveApplyMicBean>> applyConnect(@QueryMap Map<String, String> map);

    /**
     * 在线观众
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveOnlineListBean>> getLiveJoinUsers(@QueryMap Map<String, String> map);

    /**
     * 直播间礼物
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveRoomGift>> getGiftList(@QueryMap Map<String, String> map);

    /**
     * 用户送给的礼物
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<ReceiveGiftBean>> loadReceiveGiftList(@QueryMap Map<String, String> map);

    /**
     * 加载更多的礼物
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LightAllBean>> getLightGiftALlList(@QueryMap Map<String, String> map);

    /**
     * 用户礼物排行榜--显示多少数据
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveGiftRankBean>> getLiveRank(@QueryMap Map<String, String> map);

    /**
     * 送礼物
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<SendGiftBean>> sendLiveGift(@QueryMap Map<String, String> map);

    /**
     * 盲盒功能
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<BlindBeginBean>> beginBlind(@QueryMap Map<String, String> map);

    /**
     * 盲盒相关功能
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<BlindBeginBean>> nextBlind(@QueryMap Map<String, String> map);

    /**
     * 盲盒功能
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> addTimeBlind(@QueryMap Map<String, String> map);

    /**
     * 再来一次
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> againBlind(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into RewardMessageBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RewardMessageBean>> getRewardToMeList(@QueryMap Map<String, String> map);

    /**
     * 选择盲盒
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> choiceBlind(@QueryMap Map<String, String> map);

    /**
     * 开启宝箱活动
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<OpenBoxActBean>> getBoxActivityInfo(@QueryMap Map<String, String> map);

    /**
     * 开启宝箱
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> openBox(@QueryMap Map<String, String> map);

    /**
     * 宝箱相关的信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<OpenBoxHistory>> getMoreHistory(@QueryMap Map<String, String> map);


    /**
     * 检测直播间是否已密封
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveRoomLockBean>> getLiveRoomPay(@QueryMap Map<String, String> map);

    /**
     * 购买解锁
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> buyLiveLock(@QueryMap Map<String, String> map);

    /**
     * 检测直播间密码是否输入正确
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> liveEncryptOperation(@QueryMap Map<String, String> map);

    /**
     * 用户离开直播间
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> userLeaveLiveRoom(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET. A failure arrives in onError and is not retried by this interface.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> userLiveClose(@QueryMap Map<String, String> map);

    /**
     * 获取幸运宝箱相关信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LuckyTreasureBean>> getLuckyTreasureInfo(@QueryMap Map<String, String> map);

    /**
     * 参加幸运宝箱抽奖
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LotteryBean>> joinTreasure(@QueryMap Map<String, String> map);

    /**
     * lockMic and unlockMic are separate GETs with no client-side state between them. If both are
     * in flight at once, nothing here orders them relative to each other.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> lockMic(@QueryMap Map<String, String> map);

    /**
     * Counterpart GET to lockMic with the same raw BaseResponse reply. Only the map contents
     * differ on the wire.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> unlockMic(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET. All content goes in the query string.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setLiveNotive(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into LiveUserBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveUserBean>> getLiveUserInfo(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into ReceiveAtmGiftBean, which differs from the LiveAtmGiftBean returned by
     * getLiveAtmGiftInfo and sendAtmGift.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<ReceiveAtmGiftBean>> getAtmGift(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into LiveAtmGiftBean, the same type sendAtmGift returns, so both replies can be
     * handled alike.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveAtmGiftBean>> getLiveAtmGiftInfo(@QueryMap Map<String, String> map);

    /**
     * 获取我的自己的甲壳信息
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveGiftBackBean>> getMyAtmGiftInfo(@QueryMap Map<String, String> map);

    /**
     * Sends the caller's RequestBody unchanged. Retrofit's built-in converters handle RequestBody
     * before the Gson factory, so the body's own content type, for example multipart or form, is
     * what goes over the wire.
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> upLoadLiveReason(@retrofit2.http.Body RequestBody body);

    /**
     * 下载文件
     *
     * @param fileUrl
     * @return
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@retrofit2.http.Url String fileUrl);


    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> sendDoubleMessage(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into NoticeWallBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<NoticeWallBean>> getWallListData(@QueryMap Map<String, String> map);

    //我的访客历史
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<VisitorHistoryBean>> getVisitorHistory(@QueryMap Map<String, String> map);

    //我的访客设置权限
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setHideWall(@QueryMap Map<String, String> map);

    //幸运礼物赠送
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LuckyGiftBean>> sendLuckyGift(@QueryMap Map<String, String> map);

    //幸运礼物赠送
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<AllLuckyGiftBean>> sendAllMicLuckyGift(@QueryMap Map<String, String> map);


    //全局设置的隐藏权限 直播和活动权限
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<AppConfigBean>> getAppConfig(@QueryMap Map<String, String> map);

    //群发礼物
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<SendGiftBean>> sendAllMicGift(@QueryMap Map<String, String> map);

    //禁止用户进入直播间
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> LiveForbidUser(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into MyLevelBean, unlike myGrades, which returns UserLevelBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MyLevelBean>> getMyLevelInfo(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET. The map alone identifies what is being updated.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setAuditFailDynamicIgnore(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into MyIntegralBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MyIntegralBean>> getScoreDetail(@QueryMap Map<String, String> map);

    /**
     * 获取任务中心
     *
     * @param map
     * @return
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MyTaskBean>> getMyTask(@QueryMap Map<String, String> map);

    /**
     * The capitalised method name has no effect on the request, which is defined only by the
     * annotations and the map. The reply is parsed into MyLikeBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<MyLikeBean>> GetItemList(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into FowardRemindBean. The names are used exactly as declared.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<FowardRemindBean>> aboutFoward(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into DynamicRemindBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<DynamicRemindBean>> aboutMeComment(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into PraiseMeBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<PraiseMeBean>> aboutMeLike(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET. Repeated subscriptions send the request again.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> addBlackUser(@QueryMap Map<String, String> map);

    /**
     * Sends the query map and returns raw BaseResponse. alipayAuthenticationQuery below has the
     * identical shape, so only the map distinguishes them.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> alipayAuthentication(@QueryMap Map<String, String> map);

    /**
     * Same verb, path and raw reply as alipayAuthentication.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> alipayAuthenticationQuery(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET, although ApplyVolunteer is imported as the reply type of
     * getApplyVolunteerInfo.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> applyVolunteer(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> assignReward(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> assignRewardVoice(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into LiveAutoMicBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveAutoMicBean>> autoConnectMic(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET. The request consists only of the map.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> buyHorse(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> cancelApplyConnect(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> checkBoxActivityStatus(@QueryMap Map<String, String> map);

    /**
     * Posts a caller-built RequestBody as is. Its encoding and content type are fixed when the
     * caller creates it, not by Gson.
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> commentDynamic(@retrofit2.http.Body RequestBody body);

    /**
     * Same body handling as commentDynamic: the RequestBody bypasses Gson and is sent unchanged.
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> commentReward(@retrofit2.http.Body RequestBody body);

    /**
     * Posts a caller-built RequestBody unchanged, like the other comment methods above.
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> commentRewardVoice(@retrofit2.http.Body RequestBody body);

    /**
     * Raw-reply GET. Each resubscription repeats the request.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delDynamic(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delDynamicComment(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delLiveHead(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delReward(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delRewardComment(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delRewardVoiceComment(@QueryMap Map<String, String> map);

    /**
     * Unlike the neighbouring del methods, which use GET with a query map, this one posts a
     * RequestBody, so its inputs must be packed into that body.
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> delRewardVoiceSign(@retrofit2.http.Body RequestBody body);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delSoundReward(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> delUserArticle(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> dynamicPraiseOperate(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET on the shared path.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> endBlind(@QueryMap Map<String, String> map);

    /**
     * TopicShowBean is also the reply type of getHotTopicList, getRecommendTopicList,
     * getTopicDetail and getTopicList, so these five calls share one result type.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<TopicShowBean>> getAllTopicList(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into ApplyAngelBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<ApplyAngelBean>> getAngelApplyData(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into ApplyVolunteer.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<ApplyVolunteer>> getApplyVolunteerInfo(@QueryMap Map<String, String> map);

    /**
     * Returns AccountStatus, as bindAccount does.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<AccountStatus>> getBindAccountStatus(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into DoubleEndRoomInfo, distinct from the DoubleRoomNoticeBean of
     * getUserDoubleRoomInfo.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<DoubleEndRoomInfo>> getDoubleRoomEndInfo(@QueryMap Map<String, String> map);

    /**
     * DynamicListBean is shared with getDynamicList and getUserDynamicList, so all three list
     * calls can fill the same list type.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<DynamicListBean>> getDynamicByTopicList(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into DynamicCommentBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<DynamicCommentBean>> getDynamicCommentList(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into DynamicDetail.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<DynamicDetail>> getDynamicDetail(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<DynamicListBean>> getDynamicList(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into PushLoveBean, not the PushUserBean of getPushData.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<PushLoveBean>> getFirstPushData(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into GuardBean; the rank variant below uses GuardRankBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<GuardBean>> getGuardList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<GuardRankBean>> getGuardRankList(@QueryMap Map<String, String> map);

    /**
     * HorseListBean is also returned by getUserHorseList.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<HorseListBean>> getHorseList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<TopicShowBean>> getHotTopicList(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into LiveIsSendGiftBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveIsSendGiftBean>> getIsSendGift(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into LightBean, while getLightGiftALlList returns LightAllBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LightBean>> getLightGiftList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveInComeBean>> getLiveInComeRecord(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LoveGodInfoBean>> getLiveRoomLoveGod(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RotationNoticeBean>> getLiveRoomRotation(@QueryMap Map<String, String> map);

    /**
     * Raw BaseResponse reply, so any payload arrives untyped.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> getNetCallUserInfo(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<NewBoonBean>> getNewBoonData(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<PraiseListBean>> getPraiseList(@QueryMap Map<String, String> map);

    /**
     * Returns UserLevelBean, the same type as myGrades. Gson fills only the fields that type
     * declares.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<UserLevelBean>> getPrivacySetInfo(@QueryMap Map<String, String> map);

    /**
     * Raw BaseResponse reply, so any payload arrives untyped.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> getRecommendRewardInfo(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<TopicShowBean>> getRecommendTopicList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RewardCommentBean>> getRewardComment(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RewardDetailBean>> getRewardDetail(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<PublishOfferBean>> getRewardInfo(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<OfferListBean>> getRewardList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RewardSignBean>> getRewardSignList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RewardCommentList>> getRewardVoiceCommentList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RewardVoiceDetail>> getRewardVoiceDetail(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RewardVoiceBean>> getRewardVoiceInfo(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RewardVoiceItemBean>> getRewardVoiceList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<RewardVoiceSignBean>> getRewardVoiceSignList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<SearchPositionBean>> getSearchPosition(@QueryMap Map<String, String> map);

    /**
     * Raw BaseResponse reply, so any payload arrives untyped.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> getSendScoreRule(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into DymanicSharebean; the type name is used exactly as declared.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<DymanicSharebean>> getShareInfo(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<TopicShowBean>> getTopicDetail(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<TopicShowBean>> getTopicList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<NewExpertArticleBean>> getUserArticleList(@QueryMap Map<String, String> map);

    /**
     * Reply parsed into BlackListBean.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<BlackListBean>> getUserBlackList(@QueryMap Map<String, String> map);

    /**
     * Returns IndexBean, like getIndexData and searchUserByCondition. All three are GETs on the
     * same path, so only their maps separate them on the wire.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<IndexBean>> getUserCallList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<DynamicListBean>> getUserDynamicList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<HorseListBean>> getUserHorseList(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveHistoryBean>> getUserLiveRecord(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<KnowPushBean>> getUserPushList(@QueryMap Map<String, String> map);

    /**
     * Returns LiveDetailBean, the same type as startLive.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveDetailBean>> joinLiveRoom(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<AngleManageBean>> levelManage(@QueryMap Map<String, String> map);

    /**
     * Posts a caller-built RequestBody unchanged.
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> liveSendMessage(@retrofit2.http.Body RequestBody body);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<InterestTopicBean>> loadInterest(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<UserPhoto>> loadUserAlbum(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET. Everything the request needs comes from the map.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> machineRegistration(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> openActive(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> playDynamicAudio(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> praiseOperate(@QueryMap Map<String, String> map);

    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> publicRewardVoice(@retrofit2.http.Body RequestBody body);

    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> publishDynamic(@retrofit2.http.Body RequestBody body);

    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> publishReward(@retrofit2.http.Body RequestBody body);

    /**
     * The only method whose reply type is a nested class, LoginBean.CurrentUserInfBean. Gson
     * parses into that nested type directly.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LoginBean.CurrentUserInfBean>> refreshUserData(@QueryMap Map<String, String> map);

    /**
     * Posts a caller-built RequestBody unchanged. Its content type is set by the caller.
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> report(@retrofit2.http.Body RequestBody body);

    /**
     * Raw BaseResponse. Any text sent through this call is percent-encoded into the URL by
     * Retrofit.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> searchByTxt(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> selectRoomType(@QueryMap Map<String, String> map);

    /**
     * Returns LiveAtmGiftBean, as getLiveAtmGiftInfo does.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<LiveAtmGiftBean>> sendAtmGift(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> sendAwaken(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> sendScore(@QueryMap Map<String, String> map);

    /**
     * setHideBrowseType and the four setHide methods that follow share one shape: a GET with a
     * query map and a raw BaseResponse reply. Only the map distinguishes them.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setHideBrowseType(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setHideCallType(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setHideCharmType(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setHideWealthLevelType(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setHideWealthType(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setInterest(@QueryMap Map<String, String> map);

    /**
     * Raw-reply GET. The value goes in the query string.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setSex(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> setUserHorse(@QueryMap Map<String, String> map);

    /**
     * Posts a caller-built RequestBody unchanged.
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> signReward(@retrofit2.http.Body RequestBody body);

    /**
     * Reply parsed into UpdateApk. The file transfer itself is done by downloadFile, which takes a
     * full URL.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse<UpdateApk>> updateApp(@QueryMap Map<String, String> map);

    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> updateShareNum(@QueryMap Map<String, String> map);

    /**
     * Posts a caller-built RequestBody unchanged, for example multipart content assembled by the
     * caller.
     */
    @POST("ApiHome/ApiAction")
    Observable<BaseResponse> uploadApplyAngelInfo(@retrofit2.http.Body RequestBody body);

    /**
     * Raw-reply GET on the shared path, like most of the interface.
     */
    @GET("ApiHome/ApiAction")
    Observable<BaseResponse> voiceCommentPraiseOperate(@QueryMap Map<String, String> map);

    /**
     * Builds ApiService proxies. It holds no fields, so nothing is cached between calls.
     */
    class ServiceFactory {
        /**
         * Returns a new proxy backed by a new Retrofit and a new OkHttpClient on every call, so
         * separate instances share no connection pool or dispatcher. Gson is the only converter
         * factory added, but Retrofit's built-in converters run first. That is why RequestBody
         * parameters and the ResponseBody of downloadFile pass through untouched, while Map bodies
         * and BaseResponse replies go through Gson.
         */
        public static ApiService createService() {
            // Relative paths without a leading slash, such as ApiHome/ApiAction, are resolved
            // against ApiConfig.baseUrl while keeping its path: a base path of /api/ yields
            // /api/ApiHome/ApiAction. baseUrl throws IllegalArgumentException at build time when
            // the base's path does not end in a slash. The @Url in downloadFile replaces the base
            // when given an absolute URL.
            return new Retrofit.Builder().
                    baseUrl(ApiConfig.baseUrl).client(buildClient()).
                    addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }

        /**
         * Package-private helper. The client it returns has no cache configured, so OkHttp stores
         * no replies and every GET reaches the network.
         */
        static okhttp3.OkHttpClient buildClient() {
            // The 10 s read timeout applies to each wait for bytes from the server, not to the
            // whole call; the 15 s connect timeout applies to opening the socket. The write
            // timeout and retryOnConnectionFailure keep OkHttp's defaults, and there is no overall
            // call timeout. A stream that keeps delivering bytes, as in downloadFile, is therefore
            // never cut off by these settings.
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient().newBuilder()
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .connectTimeout(15L, TimeUnit.SECONDS);
            // Adds RequestInterceptor as an application interceptor. It runs once per call on the
            // request Retrofit built, before OkHttp's own retry, redirect and network handling,
            // and it sees the final reply after those steps.
            return builder.addInterceptor(new RequestInterceptor()).build();

        }
    }
}
