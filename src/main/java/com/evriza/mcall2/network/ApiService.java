package com.evriza.mcall2.network;

import c.a.x;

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

import e.ab;
import e.ad;

import g.a.a.h_2;
import g.c.f_2;
import g.c.o;
import g.c.u;
import g.c.w;
import g.n;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Every method points at the same path, "ApiHome/ApiAction", so the path never tells two calls
 * apart. Whatever selects the action has to travel in the map or ab body the caller passes.
 * Methods with identical signatures, such as lockMic and unlockMic, differ only in those contents.
 * Methods declared with a bare BaseResponse give callers no typed payload, only what BaseResponse
 * itself exposes.
 */
public interface ApiService {
    /**
     * 获取主界面信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<IndexBean>> getIndexData(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<NewUserHistoryBean>> getNewUserHistory(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<PushUserBean>> getPushData(@u Map<String, String> map);

    /**
     * 根据条件检索用户
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<IndexBean>> searchUserByCondition(@u Map<String, String> map);

    /**
     * 获取Question 列表
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<QuestionBean>> getQuestionList(@u Map<String, String> map);

    /**
     * 用户注册流程-填写注册信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> userRegisterBegin(@u Map<String, String> map);

    /**
     * 用户注册流程-提交注册信息
     *
     * @param body
     * @return
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> registBaseInfo(@g.c.a_2 ab body);

    /**
     * 用户登录
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LoginBean>> login(@u Map<String, String> map);

    /**
     * 忘记密码--检验手机号和验证码
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> validatePhoneAndCode(@u Map<String, String> map);

    /**
     * 忘记密码--修改密码
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> reSetPassword(@u Map<String, String> map);

    /**
     * 获取用户信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<UserData>> getMyUserInfo(@u Map<String, String> map);

    /**
     * 修改用户信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserInfoByType(@u Map<String, String> map);

    /**
     * 修改用户信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserInfo(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> uploadBankInfo(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MyAccount>> getUserAccontInfo(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserServiceTime(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<AuthenticateStateBean>> liveApplyValidate(@u Map<String, String> map);

    /**
     * 上传客服中心问题
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserSuggest(@u Map<String, String> map);

    /**
     * 修改用户密码
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> updatePassword(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<TicketBean>> getUserFreeTicketList(@u Map<String, String> map);

    /**
     * 查询正常消息发送条件
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<ImLimitBean>> getImMsgLimit(@u Map<String, String> map);

    /**
     * Returns VipPayBean, the same type as getVipPayList. The two differ only in the map they
     * send.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<VipPayBean>> getVipList(@u Map<String, String> map);

    /**
     * 更新用户设备ID等
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserPushInfo(@u Map<String, String> map);

    /**
     * Bare BaseResponse, so no prize details are typed here.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> getTaskPrize(@u Map<String, String> map);

    /**
     * Returns AccountStatus, the same type as getBindAccountStatus, so binding and querying the
     * binding share one bean.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<AccountStatus>> bindAccount(@u Map<String, String> map);

    /**
     * Same signature and bare result as logout. The map is the only thing that separates them.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> logoutAccount(@u Map<String, String> map);

    /**
     * Returns CallTimePage, a different type from the CallTimeBean that getUserCallTime returns,
     * so the two results are not interchangeable.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<CallTimePage>> answerSetPage(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RankBean>> getUserRank(@u Map<String, String> map);

    /**
     * 运行程序日志接口App
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setAppLog(@u Map<String, String> map);

    /**
     * 设置点赞和收藏
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setMyLike(@u Map<String, String> map);

    /**
     * 获取用户评价列表
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<EvaluateBean>> getUserEvaluateList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MyAttentionBean>> getAttentionList(@u Map<String, String> map);

    /**
     * 获取消息列表
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MessageDetailBean>> getSystemMessage(@u Map<String, String> map);

    /**
     * 获取与Angel 的聊天记录集合
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<PrivateMsgTextBean>> getPrivateMsgContent(@u Map<String, String> map);

    /**
     * 获取用户的粉丝列表
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MyFansBean>> getUserFansList(@u Map<String, String> map);


    /**
     * 删除粉丝列表中的自己
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delFans(@u Map<String, String> map);


    /**
     * 进入 Im 列表-获取用户信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<HXUserBean>> getHxUserInfo(@u Map<String, String> map);

    /**
     * 获取轮播图列表
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<NewBanner>> getBannerInfo(@u Map<String, String> map);

    /**
     * 添加用户到关注列表
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> addAttention(@u Map<String, String> map);

    /**
     * 获取任务中心列表
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<SignInBean>> getTaskCenter(@u Map<String, String> map);

    /**
     * 获取我的订单详情
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<CallOrderDetail>> getCallOrderDetail(@u Map<String, String> map);

    /**
     * Bare BaseResponse, while getTaskCenter reads sign-in data as SignInBean.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> sign(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MulCallFeeaBean>> getMultiCallFeeAmount(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setSocreImpre(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setJoinCallList(@u Map<String, String> map);

    /**
     * 获取免费通话，查询
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<FreeTimeBean>> getUserFreeCallInfo(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<FreeTimeCallPayBean>> getFreeCallPackages(@u Map<String, String> map);

    /**
     * 创建订单
     *
     * @param headMap
     * @param orderInfo
     * @return 金额支付
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> createPayOrder(@u Map<String, String> headMap, @g.c.a_2 Map<String, String> orderInfo);

    /**
     * 创建免费通话订单
     *
     * @param headMap
     * @param orderInfo
     * @return 金额支付
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> createFreeTimeOrder(@u Map<String, String> headMap, @g.c.a_2 Map<String, String> orderInfo);

    /**
     * 设置通话方式
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserCallType(@u Map<String, String> map);

    /**
     * 获取IM自动发送的消息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<SingleMsgBean>> sendMessage2Server(@u Map<String, String> map);

    /**
     * 确定开始电话咨询
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<CallBean>> beginCall(@u Map<String, String> map);

    /**
     * 快速电话咨询
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LineCallBean>> getTelCallStatus(@u Map<String, String> map);

    /**
     * 快速咨询，补充该咨询每分钟固定价的接口
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<AngleDiscount>> getFeeAmountEveryMinute(@u Map<String, String> map);

    /**
     * 获取提现列表
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<PayBalanceBean>> getPayInfoList(@u Map<String, String> map);

    /**
     * 服务中心,用户发起提现提交
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> uploadWithdrawCash(@u Map<String, String> map);

    /**
     * 直接检验通话状态是否可以正常通话时用
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> checkUserCallStatus(@u Map<String, String> map);

    /**
     * 自动拨打电话或者在电话咨询界面点击拨打电话进入页面
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<CallStatusBean>> showCallStatus(@u Map<String, String> map);


    /**
     * 设置用户的推送、标签
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setAttentionPushUser(@u Map<String, String> map);

    /**
     * 检验手机号是否已注册
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> isPhone(@u Map<String, String> map);


    /**
     * 盲盒检测是否开启
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<BoxStatusBean>> getBoxStatus(@u Map<String, String> map);


    /**
     * 注册第二步检验验证码
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> isPhoneCodeRight(@u Map<String, String> map);


    /**
     * 拨打电话时，检测通话状态
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<CallFailBean>> getNetWorkFailInfo(@u Map<String, String> map);


    /**
     * 用户端发送拨打电话连接失败时
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<EndCallBean>> refreshCallStatus(@u Map<String, String> map);


    /**
     * 获取系统消息红点
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<SystemRedDot>> getNewUnReadMsgList(@u Map<String, String> map);


    /**
     * Bare BaseResponse, so no refreshed amount is typed here.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> refreshTreasureMoney(@u Map<String, String> map);


    /**
     * 获取全局设置 audio2audioinfo  vedio2 videoInfo  免费通话小红点信息 欠费通知
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<AppCallConfig>> getInformationConfig(@u Map<String, String> map);


    /**
     * Bare BaseResponse, so a caller reading the rule gets no typed field for it.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> getH5Rule(@u Map<String, String> map);


    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserIsDisturb(@u Map<String, String> map);


    /**
     * 客服邀请好友相关接口
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<InvitationBean>> invitationData(@u Map<String, String> map);

    /**
     * 邀请好友列表相关接口
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<InvitationListBean>> invitationPrizeListData(@u Map<String, String> map);

    /**
     * 邀请好友父账户收益明细
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<InvitationBillBean>> invitationBillData(@u Map<String, String> map);

    /**
     * 邀请好友收益列表相关接口
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<InvitationRecordBean>> invitationRecordData(@u Map<String, String> map);


    /**
     * 分成记录详情
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MoneyDetail>> getUserMoneyDetail(@u Map<String, String> map);

    /**
     * 消息通知设置
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setNewMessageNotice(@u Map<String, String> map);

    /**
     * 检测消息是否打开
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MessageConfig>> getNewMessageNotice(@u Map<String, String> map);

    /**
     * 系统推送
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> pushPrivateMsg(@u Map<String, String> map);


    /**
     * 获取私信开关状态
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<PrivateMsgStatusBean>> getPrivateMsgStatus(@u Map<String, String> map);

    /**
     * 设置私信状态
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setPrivateMsgOPen(@u Map<String, String> map);


    /**
     * 多人咨询详情
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<DetailMultiCallBean>> checkMulCallOrder(@u Map<String, String> map);

    /**
     * 多人咨询初始化操作
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MulCallDetailBean>> beginMulCall(@u Map<String, String> map);


    /**
     * Takes the same map-only signature as setUserConnect. The map decides which action is taken.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> downUserConnect(@u Map<String, String> map);

    /**
     * 获取上线速配的人
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<ApplyBean>> getConnectList(@u Map<String, String> map);

    /**
     * 用户进入多人语音房进行上线下线
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserConnect(@u Map<String, String> map);


    /**
     * 「投诉处理」获取用户的投诉留言选项
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<ReportBean>> getComplainReason(@u Map<String, String> map);

    /**
     * Returns MagicCallBean. Its counterpart sendAwaken returns a bare BaseResponse.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MagicCallBean>> getAwakenList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserSpecialty(@u Map<String, String> map);

    /**
     * Returns SetSpecialBean, while getAngelSpecialtyList returns SpecialBean. Both read specialty
     * lists but need different handling.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<SetSpecialBean>> getUserSpecialtyList(@u Map<String, String> map);


    /**
     * 多人电话详情页查询
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<DoubleRoomNoticeBean>> getUserDoubleRoomInfo(@u Map<String, String> map);


    /**
     * 查询专业标签设置情况
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<SpecialBean>> getAngelSpecialtyList(@u Map<String, String> map);

    /**
     * 心动推送选择加入多人房间
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> acceptConnect(@u Map<String, String> map);

    /**
     * 获取等级说明
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<UserLevelList>> getLevelList(@u Map<String, String> map);

    /**
     * 我的等级查询接口
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<UserLevelBean>> myGrades(@u Map<String, String> map);


    /**
     * 是否已开启直播间
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> checlLiveIsClose(@u Map<String, String> map);


    /**
     * 上传用户直播封面信息
     *
     * @param body
     * @return
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> upLoadLiveCoverImage(@g.c.a_2 ab body);

    /**
     * 开始直播
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveDetailBean>> startLive(@u Map<String, String> map);


    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserIsHideOnline(@u Map<String, String> map);

    /**
     * Sets the per-minute fee that getFeeAmountEveryMinute reads back as AngleDiscount. This
     * setter returns no typed payload.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setFeeAmountEveryMinute(@u Map<String, String> map);

    /**
     * 主播端的主页信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MUserBean>> getUserCenterInfo(@u Map<String, String> map);

    /**
     * 电话咨询时间设置 ， 重新设置的页面
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<CallTimeBean>> getUserCallTime(@u Map<String, String> map);


    /**
     * Same path and return type as getVipList. Only the map contents separate the two.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<VipPayBean>> getVipPayList(@u Map<String, String> map);

    /**
     * 购买vip 创建订单
     *
     * @param headMap
     * @param orderInfo
     * @return 金额支付
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> createVipOrder(@u Map<String, String> headMap, @g.c.a_2 Map<String, String> orderInfo);

    /**
     * The parameter is named headMap, but it is the only argument and carries the same annotation
     * as the single map on the other methods. The result is a bare BaseResponse with no typed
     * payload.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> getUserInfoByAngel(@u Map<String, String> headMap);

    /**
     * 删除订单
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delCallOrder(@u Map<String, String> map);

    /**
     * 专栏页面的输入框， 检测是否符合要求
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> checkInputWord(@u Map<String, String> map);

    /**
     * 手机绑定
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> bindPhone(@u Map<String, String> map);

    /**
     * 发送验证码
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> sendPhoneCheckMessage(@u Map<String, String> map);


    /**
     * 直播间的图片上传
     *
     * @param body
     * @return
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> upLoadFile(@g.c.a_2 ab body);


    /**
     * 直播间的图片修改
     *
     * @return
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> upLoadLiveHead(@g.c.a_2 ab body);

    /**
     * 删除用户相册
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delUserPhoto(@u Map<String, String> map);

    /**
     * Same signature as logoutAccount. Only the map contents differ.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> logout(@u Map<String, String> map);

    /**
     * 开播前获取 信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveSettingBean>> getLiveSetting(@u Map<String, String> map);


    /*-----------------圆桌会议相关--------------*/

    /**
     * 开直播初始化
     *
     * @param body
     * @return
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> beginLiveSetting(@g.c.a_2 ab body);

    /**
     * 设置直播间的封面
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setLiveTrailerInfo(@u Map<String, String> map);

    /**
     * 用户端获取栏目
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveColumnList>> getLiveColumn(@u Map<String, String> map);

    /**
     * 设置栏目
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setLiveTheme(@u Map<String, String> map);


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
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RankTextBean>> getLiveRankColumn(@u Map<String, String> map);


    /**
     * Returns LiveItemBean, separate from the LiveDetailBean that startLive and joinLiveRoom
     * return.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveItemBean>> getLiveList(@u Map<String, String> map);

    /**
     * 上麦权限检测
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> microOperation(@u Map<String, String> map);


    /**
     * 申请联麦
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveApplyMicBean>> applyConnect(@u Map<String, String> map);

    /**
     * 在线观众
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveOnlineListBean>> getLiveJoinUsers(@u Map<String, String> map);

    /**
     * 直播间礼物
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveRoomGift>> getGiftList(@u Map<String, String> map);

    /**
     * 用户送给的礼物
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<ReceiveGiftBean>> loadReceiveGiftList(@u Map<String, String> map);

    /**
     * 加载更多的礼物
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LightAllBean>> getLightGiftALlList(@u Map<String, String> map);

    /**
     * 用户礼物排行榜--显示多少数据
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveGiftRankBean>> getLiveRank(@u Map<String, String> map);

    /**
     * 送礼物
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<SendGiftBean>> sendLiveGift(@u Map<String, String> map);

    /**
     * 盲盒功能
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<BlindBeginBean>> beginBlind(@u Map<String, String> map);

    /**
     * 盲盒相关功能
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<BlindBeginBean>> nextBlind(@u Map<String, String> map);

    /**
     * 盲盒功能
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> addTimeBlind(@u Map<String, String> map);

    /**
     * 再来一次
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> againBlind(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RewardMessageBean>> getRewardToMeList(@u Map<String, String> map);

    /**
     * 选择盲盒
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> choiceBlind(@u Map<String, String> map);

    /**
     * 开启宝箱活动
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<OpenBoxActBean>> getBoxActivityInfo(@u Map<String, String> map);

    /**
     * 开启宝箱
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> openBox(@u Map<String, String> map);

    /**
     * 宝箱相关的信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<OpenBoxHistory>> getMoreHistory(@u Map<String, String> map);


    /**
     * 检测直播间是否已密封
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveRoomLockBean>> getLiveRoomPay(@u Map<String, String> map);

    /**
     * 购买解锁
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> buyLiveLock(@u Map<String, String> map);

    /**
     * 检测直播间密码是否输入正确
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> liveEncryptOperation(@u Map<String, String> map);

    /**
     * 用户离开直播间
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> userLeaveLiveRoom(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> userLiveClose(@u Map<String, String> map);

    /**
     * 获取幸运宝箱相关信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LuckyTreasureBean>> getLuckyTreasureInfo(@u Map<String, String> map);

    /**
     * 参加幸运宝箱抽奖
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LotteryBean>> joinTreasure(@u Map<String, String> map);

    /**
     * Same signature as unlockMic. The map alone decides which of the two the server performs.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> lockMic(@u Map<String, String> map);

    /**
     * Counterpart of lockMic with an identical signature.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> unlockMic(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setLiveNotive(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveUserBean>> getLiveUserInfo(@u Map<String, String> map);

    /**
     * Returns ReceiveAtmGiftBean. sendAtmGift and getLiveAtmGiftInfo both return LiveAtmGiftBean
     * instead.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<ReceiveAtmGiftBean>> getAtmGift(@u Map<String, String> map);

    /**
     * Shares LiveAtmGiftBean with sendAtmGift.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveAtmGiftBean>> getLiveAtmGiftInfo(@u Map<String, String> map);

    /**
     * 获取我的自己的甲壳信息
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveGiftBackBean>> getMyAtmGiftInfo(@u Map<String, String> map);

    /**
     * Sends its data as an ab body, like the other upload methods, not as a string map.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> upLoadLiveReason(@g.c.a_2 ab body);

    /**
     * 下载文件
     *
     * @param fileUrl
     * @return
     */
    @f_2
    @w
    x<ad> downloadFile(@g.c.x String fileUrl);


    /**
     * Carries the same method annotation as the methods that take an ab body. It has no ab
     * parameter, though, and its map carries the same annotation as the map on the map-based
     * methods.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> sendDoubleMessage(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<NoticeWallBean>> getWallListData(@u Map<String, String> map);

    //我的访客历史
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<VisitorHistoryBean>> getVisitorHistory(@u Map<String, String> map);

    //我的访客设置权限
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setHideWall(@u Map<String, String> map);

    //幸运礼物赠送
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LuckyGiftBean>> sendLuckyGift(@u Map<String, String> map);

    //幸运礼物赠送
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<AllLuckyGiftBean>> sendAllMicLuckyGift(@u Map<String, String> map);


    //全局设置的隐藏权限 直播和活动权限
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<AppConfigBean>> getAppConfig(@u Map<String, String> map);

    //群发礼物
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<SendGiftBean>> sendAllMicGift(@u Map<String, String> map);

    //禁止用户进入直播间
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> LiveForbidUser(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MyLevelBean>> getMyLevelInfo(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setAuditFailDynamicIgnore(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MyIntegralBean>> getScoreDetail(@u Map<String, String> map);

    /**
     * 获取任务中心
     *
     * @param map
     * @return
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MyTaskBean>> getMyTask(@u Map<String, String> map);

    /**
     * Parsed as MyLikeBean. The name is kept as declared, with a capital G.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<MyLikeBean>> GetItemList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<FowardRemindBean>> aboutFoward(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<DynamicRemindBean>> aboutMeComment(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<PraiseMeBean>> aboutMeLike(@u Map<String, String> map);

    /**
     * Adds to the list that getUserBlackList returns as BlackListBean. This call itself returns no
     * typed payload.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> addBlackUser(@u Map<String, String> map);

    /**
     * Bare BaseResponse, so any authentication result is not typed here.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> alipayAuthentication(@u Map<String, String> map);

    /**
     * Bare BaseResponse, so the query result is not typed here either.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> alipayAuthenticationQuery(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> applyVolunteer(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> assignReward(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> assignRewardVoice(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveAutoMicBean>> autoConnectMic(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> buyHorse(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> cancelApplyConnect(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> checkBoxActivityStatus(@u Map<String, String> map);

    /**
     * Comments are sent as an ab body, while the matching deletes, delDynamicComment,
     * delRewardComment and delRewardVoiceComment, send a string map.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> commentDynamic(@g.c.a_2 ab body);

    /**
     * Sent as an ab body, like commentDynamic.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> commentReward(@g.c.a_2 ab body);

    /**
     * Sent as an ab body, like the other comment methods.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> commentRewardVoice(@g.c.a_2 ab body);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delDynamic(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delDynamicComment(@u Map<String, String> map);

    /**
     * Deletes through a string map, while upLoadLiveHead sends an ab body.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delLiveHead(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delReward(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delRewardComment(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delRewardVoiceComment(@u Map<String, String> map);

    /**
     * The only del method here that takes an ab body instead of a string map.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> delRewardVoiceSign(@g.c.a_2 ab body);

    /**
     * Deletes through a string map, like delReward.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delSoundReward(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> delUserArticle(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> dynamicPraiseOperate(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> endBlind(@u Map<String, String> map);

    /**
     * All topic reads, getAllTopicList, getHotTopicList, getRecommendTopicList, getTopicList and
     * getTopicDetail, share TopicShowBean, including the single-topic detail.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<TopicShowBean>> getAllTopicList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<ApplyAngelBean>> getAngelApplyData(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<ApplyVolunteer>> getApplyVolunteerInfo(@u Map<String, String> map);

    /**
     * Same AccountStatus type that bindAccount returns.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<AccountStatus>> getBindAccountStatus(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<DoubleEndRoomInfo>> getDoubleRoomEndInfo(@u Map<String, String> map);

    /**
     * getDynamicByTopicList, getDynamicList and getUserDynamicList all return DynamicListBean and
     * differ only in the map.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<DynamicListBean>> getDynamicByTopicList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<DynamicCommentBean>> getDynamicCommentList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<DynamicDetail>> getDynamicDetail(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<DynamicListBean>> getDynamicList(@u Map<String, String> map);

    /**
     * Returns PushLoveBean, which is not the PushUserBean that getPushData returns, so the two
     * results cannot be swapped.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<PushLoveBean>> getFirstPushData(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<GuardBean>> getGuardList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<GuardRankBean>> getGuardRankList(@u Map<String, String> map);

    /**
     * Shares HorseListBean with getUserHorseList.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<HorseListBean>> getHorseList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<TopicShowBean>> getHotTopicList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveIsSendGiftBean>> getIsSendGift(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LightBean>> getLightGiftList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveInComeBean>> getLiveInComeRecord(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LoveGodInfoBean>> getLiveRoomLoveGod(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RotationNoticeBean>> getLiveRoomRotation(@u Map<String, String> map);

    /**
     * Despite the get prefix, the result has no typed payload.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> getNetCallUserInfo(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<NewBoonBean>> getNewBoonData(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<PraiseListBean>> getPraiseList(@u Map<String, String> map);

    /**
     * The response is parsed as UserLevelBean, the same type myGrades uses, so both results go
     * through the same bean.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<UserLevelBean>> getPrivacySetInfo(@u Map<String, String> map);

    /**
     * Bare BaseResponse, so the reward info is not typed here.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> getRecommendRewardInfo(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<TopicShowBean>> getRecommendTopicList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RewardCommentBean>> getRewardComment(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RewardDetailBean>> getRewardDetail(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<PublishOfferBean>> getRewardInfo(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<OfferListBean>> getRewardList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RewardSignBean>> getRewardSignList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RewardCommentList>> getRewardVoiceCommentList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RewardVoiceDetail>> getRewardVoiceDetail(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RewardVoiceBean>> getRewardVoiceInfo(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RewardVoiceItemBean>> getRewardVoiceList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<RewardVoiceSignBean>> getRewardVoiceSignList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<SearchPositionBean>> getSearchPosition(@u Map<String, String> map);

    /**
     * Bare BaseResponse, like getH5Rule, so the rule it fetches is not typed here.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> getSendScoreRule(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<DymanicSharebean>> getShareInfo(@u Map<String, String> map);

    /**
     * A single topic is parsed into the same TopicShowBean as the topic lists.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<TopicShowBean>> getTopicDetail(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<TopicShowBean>> getTopicList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<NewExpertArticleBean>> getUserArticleList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<BlackListBean>> getUserBlackList(@u Map<String, String> map);

    /**
     * Returns IndexBean, like getIndexData and searchUserByCondition. The three differ only in the
     * map they send.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<IndexBean>> getUserCallList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<DynamicListBean>> getUserDynamicList(@u Map<String, String> map);

    /**
     * Same HorseListBean type as getHorseList.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<HorseListBean>> getUserHorseList(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveHistoryBean>> getUserLiveRecord(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<KnowPushBean>> getUserPushList(@u Map<String, String> map);

    /**
     * Returns LiveDetailBean, the same type startLive returns, so joining a room and starting one
     * yield the same bean.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveDetailBean>> joinLiveRoom(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<AngleManageBean>> levelManage(@u Map<String, String> map);

    /**
     * Messages are sent as an ab body, not as a string map.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> liveSendMessage(@g.c.a_2 ab body);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<InterestTopicBean>> loadInterest(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse<UserPhoto>> loadUserAlbum(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> machineRegistration(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> openActive(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> playDynamicAudio(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> praiseOperate(@u Map<String, String> map);

    /**
     * Publishing sends an ab body, like publishDynamic and publishReward.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> publicRewardVoice(@g.c.a_2 ab body);

    /**
     * Sent as an ab body.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> publishDynamic(@g.c.a_2 ab body);

    /**
     * Sent as an ab body.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> publishReward(@g.c.a_2 ab body);

    /**
     * Parsed into the nested LoginBean.CurrentUserInfBean, not a full LoginBean. Callers get only
     * the inner user part that login's result also contains.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LoginBean.CurrentUserInfBean>> refreshUserData(@u Map<String, String> map);

    /**
     * Sent as an ab body, while getComplainReason reads its options with a string map.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> report(@g.c.a_2 ab body);

    /**
     * Search results come back as a bare BaseResponse, not a typed list.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> searchByTxt(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> selectRoomType(@u Map<String, String> map);

    /**
     * Returns LiveAtmGiftBean, the same type as getLiveAtmGiftInfo.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<LiveAtmGiftBean>> sendAtmGift(@u Map<String, String> map);

    /**
     * Bare BaseResponse, unlike getAwakenList, which is typed.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> sendAwaken(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> sendScore(@u Map<String, String> map);

    /**
     * setHideBrowseType, setHideCallType, setHideCharmType, setHideWealthLevelType and
     * setHideWealthType share one signature and a bare result. The map alone separates them.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setHideBrowseType(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setHideCallType(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setHideCharmType(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setHideWealthLevelType(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setHideWealthType(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setInterest(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setSex(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> setUserHorse(@u Map<String, String> map);

    /**
     * Sent as an ab body, like the other reward writes.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> signReward(@g.c.a_2 ab body);

    /**
     * The update check is parsed into UpdateApk.
     */
    @f_2("ApiHome/ApiAction")
    x<BaseResponse<UpdateApk>> updateApp(@u Map<String, String> map);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> updateShareNum(@u Map<String, String> map);

    /**
     * Application data goes in an ab body, while getAngelApplyData reads with a map and returns
     * ApplyAngelBean.
     */
    @o("ApiHome/ApiAction")
    x<BaseResponse> uploadApplyAngelInfo(@g.c.a_2 ab body);

    @f_2("ApiHome/ApiAction")
    x<BaseResponse> voiceCommentPraiseOperate(@u Map<String, String> map);

    /**
     * Declared inside an interface, so it is implicitly public and static. createService is the
     * only way shown to obtain an ApiService.
     */
    class ServiceFactory {
        /**
         * Each call builds a new client and a new service, and nothing here caches either. Callers
         * that want one shared instance must keep the result themselves. The relative path used by
         * every method, "ApiHome/ApiAction", is resolved against ApiConfig.baseUrl.
         */
        public static ApiService createService() {
            // Exactly one converter factory and one call adapter factory are registered. Every
            // return type declared on this interface, x<BaseResponse<...>> and x<ad>, has to be
            // one these two can handle.
            return new n.a_2().
                    baseUrl(ApiConfig.baseUrl).client(buildClient()).
                    addConverterFactory(g.b.a.a_2.create()).addCallAdapterFactory(h_2.create())
                    .build()
                    .create(ApiService.class);
        }

        /**
         * Builds the HTTP client behind one service instance. The read timeout is 10 seconds and
         * the connect timeout is 15 seconds, so a host that never accepts the connection is given
         * up on after 15 s, and a connected server that goes silent after 10 s. No write timeout
         * or overall call limit is set here, so those keep the builder's defaults.
         */
        static e.x buildClient() {
            // Starts from a fresh default instance and takes its builder, so the settings begin
            // from defaults and inherit nothing from any other client.
            e.x.a_2 builder = new e.x().newBuilder()
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .connectTimeout(15L, TimeUnit.SECONDS);
            // RequestInterceptor is the only interceptor added. A new one is created for every
            // client, so no instance is shared between services built by separate createService
            // calls.
            return builder.addInterceptor(new RequestInterceptor()).build();

        }
    }
}
