package com.evriza.mcall2.network.api;

import com.evriza.mcall2.network.ApiService;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.UrlSigner;

import java.util.Map;

/**
 * 接口请求发送器
 */
public class ApiRequestSender {
    /**
     * Volatile so a reference written by one thread is seen fully by other threads reading this
     * shared field.
     */
    private static volatile ApiRequestSender instance;
    /**
     * Overwritten at the start of every request method, so it holds only the service built for the
     * latest call. Each method reads it on the very next line and never reuses an earlier value.
     */
    private ApiService service;

    /**
     * 获取礼物列表
     */
    public void getGiftList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Every request method keeps this order: build a service, sign the parameters, subscribe,
        // then attach the listener.
        service = ApiService.ServiceFactory.createService();
        // getRequestParams runs before the request is made. A null parm sends only the base fields
        // plus "sign"; a non-null parm is filled and sent as is.
        service.getGiftList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        // setListener runs only after subscribe has returned, so the listener is attached once the
        // request has started. subscriber is dereferenced here, so it must not be null.
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   // Despite the callback's name, it only forwards the code and success flag, with
                   // the same subscriber, to this request's result handler.
                   onGiftListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取守护列表
     */
    public void getGuardList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; a non-null parm is signed in place.
        service = ApiService.ServiceFactory.createService();
        service.getGuardList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onGuardListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取守护排行榜
     */
    public void getGuardRankList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; parm may be null.
        service = ApiService.ServiceFactory.createService();
        service.getGuardRankList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onGuardRankListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取H5规则
     */
    public void getH5Rule(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A non-null parm leaves this call holding the base fields and "sign".
        service = ApiService.ServiceFactory.createService();
        service.getH5Rule(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onH5RuleResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 查询用户拥有的坐骑列表
     */
    public void getHorseList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; the caller's map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getHorseList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onHorseListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 热门话题
     */
    public void getHotTopicList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // parm may be null; otherwise it gains "sign" before sending.
        service = ApiService.ServiceFactory.createService();
        service.getHotTopicList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onHotTopicListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取环信用户信息
     */
    public void getHxUserInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; the subscriber must not be null.
        service = ApiService.ServiceFactory.createService();
        service.getHxUserInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onHxUserInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取私信限制
     */
    public void getImMsgLimit(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A non-null parm is merged with base fields and signed in place.
        service = ApiService.ServiceFactory.createService();
        service.getImMsgLimit(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onImMsgLimitResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取首页数据
     */
    public void getIndexData(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; parm may be null.
        service = ApiService.ServiceFactory.createService();
        service.getIndexData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onIndexDataResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取资讯配置
     */
    public void getInformationConfig(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The caller's map, if any, carries "sign" after this returns.
        service = ApiService.ServiceFactory.createService();
        service.getInformationConfig(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onInformationConfigResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 邀请好友返利-邀请榜
     */
    public void getInvitationBillData(Map<String, String> parm, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        // The service method is invitationBillData, without the get prefix this wrapper has.
        service.invitationBillData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onInvitationBillDataResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 邀请好友返利-邀请好友列表
     */
    public void getInvitationData(Map<String, String> parm, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        // The service method is invitationData, without a get prefix.
        service.invitationData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   // Unlike the other methods, this handler also receives parm. It is the same map
                   // object getRequestParams filled, so by the time the callback fires it holds
                   // the merged base fields and "sign". If parm was null, null is passed on. parm
                   // must stay unassigned in this method for the anonymous class to capture it.
                   refreshWithParams(subscriber,parm,code,isSuccess);
            }
        });
    }

    /**
     * 邀请礼包列表
     */
    public void getInvitationPrizeListData(Map<String, String> parm, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        // The service method is invitationPrizeListData, without a get prefix.
        service.invitationPrizeListData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onInvitationPrizeListDataResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 邀请好友返利-邀请记录
     */
    public void getInvitationRecordData(Map<String, String> parm, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        // The service method is invitationRecordData, without a get prefix.
        service.invitationRecordData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onInvitationRecordDataResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 判断用户是否可以赠送礼物
     */
    public void getIsSendGift(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; a non-null parm is signed in place.
        service = ApiService.ServiceFactory.createService();
        service.getIsSendGift(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onIsSendGiftResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 等级列表
     */
    public void getLevelList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // parm may be null; base fields override clashing caller keys.
        service = ApiService.ServiceFactory.createService();
        service.getLevelList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLevelListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取全部亮说礼物
     */
    public void getLightGiftAllList(Map<String, String> parm, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        // The service method is spelled getLightGiftALlList, with a capital L, and is called as
        // spelled.
        service.getLightGiftALlList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLightGiftAllListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取亮说礼物列表
     */
    public void getLightGiftList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; the caller's map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getLightGiftList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLightGiftListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 直播间ATM机礼物信息
     */
    public void getLiveAtmGiftInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A non-null parm leaves this call holding the base fields and "sign".
        service = ApiService.ServiceFactory.createService();
        service.getLiveAtmGiftInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveAtmGiftInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取直播栏目
     */
    public void getLiveColumn(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; parm may be null.
        service = ApiService.ServiceFactory.createService();
        service.getLiveColumn(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveColumnResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 查询直播收益记录
     */
    public void getLiveInComeRecord(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Base fields override clashing keys in parm before signing.
        service = ApiService.ServiceFactory.createService();
        service.getLiveInComeRecord(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveInComeRecordResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 直播间人员
     */
    public void getLiveJoinUsers(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; the subscriber must not be null.
        service = ApiService.ServiceFactory.createService();
        service.getLiveJoinUsers(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveJoinUsersResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取直播列表
     */
    public void getLiveList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A non-null parm is merged and signed in place.
        service = ApiService.ServiceFactory.createService();
        service.getLiveList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取直播间排行榜
     */
    public void getLiveRank(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; parm may be null.
        service = ApiService.ServiceFactory.createService();
        service.getLiveRank(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveRankResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 排行榜获取显示列段
     */
    public void getLiveRankColumn(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The caller's map, if any, carries "sign" after this returns.
        service = ApiService.ServiceFactory.createService();
        service.getLiveRankColumn(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveRankColumnResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 直播间付费
     */
    public void getLiveRoomPay(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; a non-null parm is signed in place.
        service = ApiService.ServiceFactory.createService();
        service.getLiveRoomPay(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveRoomPayResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取直播轮播公告
     */
    public void getLiveRoomRotation(Map<String, String> parm, final ResultSubscriber subscriber) {
        // parm may be null; otherwise it gains "sign" before sending.
        service = ApiService.ServiceFactory.createService();
        service.getLiveRoomRotation(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveRoomRotationResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取直播基本设置
     */
    public void getLiveSetting(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; the caller's map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getLiveSetting(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveSettingResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取直播间用户信息
     */
    public void getLiveUserInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Base fields override clashing keys in parm before signing.
        service = ApiService.ServiceFactory.createService();
        service.getLiveUserInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLiveUserInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取直播间爱神弹框信息
     */
    public void getLoveGodDialogInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        // This wrapper calls the service's getLiveRoomLoveGod; no service method carries this
        // wrapper's name.
        service.getLiveRoomLoveGod(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLoveGodDialogInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取幸运宝藏信息
     */
    public void getLuckyTreasureInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; parm may be null.
        service = ApiService.ServiceFactory.createService();
        service.getLuckyTreasureInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onLuckyTreasureInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取更多最近通话
     */
    public void getMoreHistory(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A non-null parm leaves this call holding the base fields and "sign".
        service = ApiService.ServiceFactory.createService();
        service.getMoreHistory(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onMoreHistoryResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 查询多人通话最高收费标准
     */
    public void getMultiCallFeeAmount(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; the subscriber must not be null.
        service = ApiService.ServiceFactory.createService();
        service.getMultiCallFeeAmount(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onMultiCallFeeAmountResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 查询我的ATM机
     */
    public void getMyAtmGiftInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // parm may be null; otherwise it is merged and signed in place.
        service = ApiService.ServiceFactory.createService();
        service.getMyAtmGiftInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onMyAtmGiftInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 我的等级信息
     */
    public void getMyLevelInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; the caller's map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getMyLevelInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onMyLevelInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 查询任务列表
     */
    public void getMyTask(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Base fields override clashing keys in parm before signing.
        service = ApiService.ServiceFactory.createService();
        service.getMyTask(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onMyTaskResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取我(登录账号)的用户信息
     */
    public void getMyUserInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; parm may be null.
        service = ApiService.ServiceFactory.createService();
        service.getMyUserInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onMyUserInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 网络电话用户信息获取
     */
    public void getNetCallUserInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The caller's map, if any, carries "sign" after this returns.
        service = ApiService.ServiceFactory.createService();
        service.getNetCallUserInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onNetCallUserInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取网络连接异常提示信息
     */
    public void getNetWorkFailInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; a non-null parm is signed in place.
        service = ApiService.ServiceFactory.createService();
        service.getNetWorkFailInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onNetWorkFailInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取新的福利数据
     */
    public void getNewBoonData(Map<String, String> parm, final ResultSubscriber subscriber) {
        // parm may be null; otherwise it gains "sign" before sending.
        service = ApiService.ServiceFactory.createService();
        service.getNewBoonData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onNewBoonDataResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取新消息通知
     */
    public void getNewMessageNotice(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; the caller's map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getNewMessageNotice(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onNewMessageNoticeResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 未读消息列表
     */
    public void getNewUnReadMsgList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Base fields override clashing keys in parm before signing.
        service = ApiService.ServiceFactory.createService();
        service.getNewUnReadMsgList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onNewUnReadMsgListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 通话记录获取
     */
    public void getNewUserHistory(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; parm may be null.
        service = ApiService.ServiceFactory.createService();
        service.getNewUserHistory(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onNewUserHistoryResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 公告墙列表
     */
    public void getNoticeWallData(Map<String, String> parm, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        // This wrapper calls the service's getWallListData.
        service.getWallListData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onNoticeWallDataResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取支付信息列表
     */
    public void getPayInfoList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A non-null parm leaves this call holding the base fields and "sign".
        service = ApiService.ServiceFactory.createService();
        service.getPayInfoList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onPayInfoListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取点亮列表
     */
    public void getPraiseList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; the subscriber must not be null.
        service = ApiService.ServiceFactory.createService();
        service.getPraiseList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onPraiseListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取已设置的隐私项
     */
    public void getPrivacySetInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // parm may be null; otherwise it is merged and signed in place.
        service = ApiService.ServiceFactory.createService();
        service.getPrivacySetInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onPrivacySetInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取私信状态
     */
    public void getPrivateMsgStatus(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; the caller's map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getPrivateMsgStatus(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onPrivateMsgStatusResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取私信内容
     */
    public void getPrivateMsgText(Map<String, String> parm, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        // This wrapper calls the service's getPrivateMsgContent.
        service.getPrivateMsgContent(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onPrivateMsgTextResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 消息推送弹框数据
     */
    public void getPushDialogData(Map<String, String> parm, final ResultSubscriber subscriber) {
        service = ApiService.ServiceFactory.createService();
        // This wrapper calls the service's getPushData.
        service.getPushData(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onPushDialogDataResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 问题列表
     */
    public void getQuestionList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Base fields override clashing keys in parm before signing.
        service = ApiService.ServiceFactory.createService();
        service.getQuestionList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onQuestionListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 推荐人奖励活动信息
     */
    public void getRecommendRewardInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; parm may be null.
        service = ApiService.ServiceFactory.createService();
        service.getRecommendRewardInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRecommendRewardInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 推荐专题
     */
    public void getRecommendTopicList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // The caller's map, if any, carries "sign" after this returns.
        service = ApiService.ServiceFactory.createService();
        service.getRecommendTopicList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRecommendTopicListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 获取请求参数
     * @return Map类型请求参数，包含签名等信息
     */
    public Map<String, String> getRequestParams(Map<String, String> moreParams) {
        // When moreParams is given, this returns that same map, changed in place, not a copy.
        // Callers that passed a map will see the base fields and "sign" in it after the call.
        Map<String, String> requestParams;
        if (moreParams == null) {
            // With no extra parameters, only the map returned by buildRequestParams is signed and
            // returned.
            requestParams = buildRequestParams();
        } else {
            requestParams = moreParams;
            // Base parameters are copied in after the caller's entries, so on a key clash the base
            // value replaces the caller's. For example, caller "k"="1" and base "k"="2" gives
            // "k"="2" in what is signed and sent.
            requestParams.putAll(buildRequestParams());
        }
        //计算签名
        String sign = UrlSigner.getSignature(requestParams);
        // "sign" is put only after the signature is computed, so for a map without it the
        // signature covers every other entry. If a map that already went through here is passed
        // again, its old "sign" entry is part of the input to the new signature before being
        // replaced.
        requestParams.put("sign", sign);
        return requestParams;
    }

    /**
     * 悬赏评论
     */
    public void getRewardComment(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; a non-null parm is signed in place.
        service = ApiService.ServiceFactory.createService();
        service.getRewardComment(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardCommentResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 悬赏详情
     */
    public void getRewardDetail(Map<String, String> parm, final ResultSubscriber subscriber) {
        // parm may be null; otherwise it gains "sign" before sending.
        service = ApiService.ServiceFactory.createService();
        service.getRewardDetail(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardDetailResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 悬赏信息
     */
    public void getRewardInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; the caller's map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getRewardInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 悬赏列表
     */
    public void getRewardList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Base fields override clashing keys in parm before signing.
        service = ApiService.ServiceFactory.createService();
        service.getRewardList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 悬赏报名列表
     */
    public void getRewardSignList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; parm may be null.
        service = ApiService.ServiceFactory.createService();
        service.getRewardSignList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardSignListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 给我的悬赏列表
     */
    public void getRewardToMeList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // A non-null parm leaves this call holding the base fields and "sign".
        service = ApiService.ServiceFactory.createService();
        service.getRewardToMeList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardToMeListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 语音悬赏评论列表
     */
    public void getRewardVoiceCommentList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; the subscriber must not be null.
        service = ApiService.ServiceFactory.createService();
        service.getRewardVoiceCommentList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardVoiceCommentListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 语音悬赏详情
     */
    public void getRewardVoiceDetail(Map<String, String> parm, final ResultSubscriber subscriber) {
        // parm may be null; otherwise it is merged and signed in place.
        service = ApiService.ServiceFactory.createService();
        service.getRewardVoiceDetail(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardVoiceDetailResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 语音悬赏信息
     */
    public void getRewardVoiceInfo(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same order as getGiftList; the caller's map is changed in place.
        service = ApiService.ServiceFactory.createService();
        service.getRewardVoiceInfo(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardVoiceInfoResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 语音悬赏列表
     */
    public void getRewardVoiceList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Base fields override clashing keys in parm before signing.
        service = ApiService.ServiceFactory.createService();
        service.getRewardVoiceList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardVoiceListResult(subscriber,code,isSuccess);
            }
        });
    }

    /**
     * 语音悬赏报名列表
     */
    public void getRewardVoiceSignList(Map<String, String> parm, final ResultSubscriber subscriber) {
        // Same flow as getGiftList; parm may be null.
        service = ApiService.ServiceFactory.createService();
        service.getRewardVoiceSignList(getRequestParams(parm)).compose(ioMainTransformer()).subscribe(subscriber);
        subscriber.setListener(new ResultSubscriber.SubscriberListener() {
            @Override public void getLogOutUser(int code, boolean isSuccess) {
                   onRewardVoiceSignListResult(subscriber,code,isSuccess);
            }
        });
    }

}
